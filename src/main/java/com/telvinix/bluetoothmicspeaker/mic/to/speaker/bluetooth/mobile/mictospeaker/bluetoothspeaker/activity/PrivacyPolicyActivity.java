/*
 * Shows the privacy policy page inside the app. onCreate binds the layout, sets the shared open-ad
 * flag and the navigation bar colour, and loads the policy address once. The back icon and system
 * back share one exit path, so both play the same slide-out transition.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.AppConstants;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding.ActivityPrivacyPolicyBinding;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim;

/**
 * Shows the privacy policy at EUGeneralHelper.privacy_policy_url in a WebView.
 */
public class PrivacyPolicyActivity extends Activity {

    ActivityPrivacyPolicyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor(PrivacyPolicyActivity.this);

        // Keeps the page and its redirects inside this WebView instead of handing them to a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        // The address is read from the static setting at this moment, so it must be set before
        // this screen opens.
        binding.webView.loadUrl(EUGeneralHelper.privacy_policy_url);

        PushDownAnim.setPushDownAnimTo(binding.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so that the icon also gets the exit animation.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has finished the activity, so the slide applies to this
        // screen closing.
        AppConstants.overridePendingTransitionExit(PrivacyPolicyActivity.this);
    }
}
