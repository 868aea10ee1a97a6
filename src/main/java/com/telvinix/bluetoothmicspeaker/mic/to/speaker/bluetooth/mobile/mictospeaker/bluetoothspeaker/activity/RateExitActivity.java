/*
 * Shows a closing screen with two choices: the rate button opens the rating dialog, and the exit
 * button finishes the whole task. The top back icon and the system back go through onBackPressed,
 * which shows the interstitial when one is prepared and otherwise calls BackScreen. Each onResume
 * loads a rectangle banner into ad_layout and creates a fresh interstitial manager. Its success
 * callback finishes this screen, so the manager in use is always the one from the latest resume.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.AdNetworkClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.MyInterstitialAdsManager;

public class RateExitActivity extends Activity implements View.OnClickListener {

    Button btn_rate_now, btn_exit;
    AppCompatImageView iv_back;
    ImageView iv_transparent;

    MyInterstitialAdsManager interstitialAdManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_exit);

        EUGeneralClass.BottomNavigationColor(RateExitActivity.this);

        EUGeneralHelper.is_show_open_ad = true;


        iv_transparent = findViewById(R.id.iv_transparent);
        btn_rate_now = findViewById(R.id.btn_rate_now);
        btn_rate_now.setOnClickListener(this);
        btn_exit = findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(this);

        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The clicked view is identified by its resource id. Any other view that uses this
        // listener falls through to default and is ignored.
        switch (view.getId()) {
            case R.id.btn_rate_now:
                try {
                    // An ActivityNotFoundException from the rating flow is only printed, so the
                    // screen stays open instead of crashing.
                    EUGeneralClass.ConformRateDialog(RateExitActivity.this);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_exit:
                // Unlike back and BackScreen, which set is_show_open_ad true, exit clears it
                // before finishAffinity. finishAffinity closes this activity and the ones below it
                // in the task that share its affinity.
                EUGeneralHelper.is_show_open_ad = false;
                finishAffinity();
                break;

            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Ads are requested on every resume, with no purchase or connectivity check on this
        // screen.
        AdMobConsent();
    }

    private void AdMobConsent() {

        LoadBannerRectangleAd();
        LoadInterstitialAd();

    }


    private void LoadInterstitialAd() {

        interstitialAdManager = new MyInterstitialAdsManager(RateExitActivity.this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {
            }
        };
    }

    @Override
    public void onBackPressed() {
        // When no manager exists yet, BackScreen finishes directly. In both cases the default back
        // handling follows, and the transition animation is suppressed.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else BackScreen();
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }


    /**
     * The rectangle banner goes into the ad_layout container from the rate screen's layout.
     */
    private void LoadBannerRectangleAd() {
        RelativeLayout adContainer = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerRectangleAd(RateExitActivity.this, adContainer);
    }
}
