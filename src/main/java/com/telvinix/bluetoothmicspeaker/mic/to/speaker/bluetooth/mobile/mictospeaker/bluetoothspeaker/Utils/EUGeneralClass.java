package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;

/**
 * Helpers shared by the screens: connectivity, navigation bar colour, sharing the app and the
 * rate dialog.
 */
public class EUGeneralClass {

    /**
     * True when the connectivity service reports a connected active network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void BottomNavigationColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, R.color.bottom_color));
    }

    /**
     * Sends the app's store link through the system chooser.
     */
    public static void ShareApp(Activity activity) {
        String app_name = activity.getResources().getString(R.string.app_name);
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        share_intent.setType("text/plain");
        share_intent.putExtra(Intent.EXTRA_SUBJECT, app_name);
        share_intent.putExtra(Intent.EXTRA_TEXT, app_name + "\n" + EUGeneralHelper.rate_url + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share_intent, activity.getResources().getString(R.string.share_app)));
    }

    /**
     * Yes opens the store page (rate_url + package name), No closes the dialog. When the calling
     * screen has an iv_transparent overlay, it is shown while the dialog is up.
     */
    public static void ConformRateDialog(final Activity mContext) {
        final Dialog conform_dialog = new Dialog(mContext, R.style.TransparentBackground);
        // The no-title feature must be requested before setContentView.
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);

        CardView btnYes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        CardView btnNo = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        final View iv_transparent = mContext.findViewById(R.id.iv_transparent);
        if (iv_transparent != null) {
            // Cancelling also dismisses, so the dismiss listener hides the overlay in both cases.
            conform_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    iv_transparent.setVisibility(View.GONE);
                }
            });

            conform_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    iv_transparent.setVisibility(View.VISIBLE);
                }
            });
        }

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(EUGeneralHelper.rate_url + mContext.getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(myAppLinkToMarket);
                    EUGeneralHelper.is_show_open_ad = true;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                conform_dialog.dismiss();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });

        conform_dialog.show();
    }
}
