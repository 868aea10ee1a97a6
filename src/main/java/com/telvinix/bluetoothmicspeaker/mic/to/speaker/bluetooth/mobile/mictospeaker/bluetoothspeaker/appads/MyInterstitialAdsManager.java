/*
 * Loads one full-screen interstitial ad when an instance is created and shows it later on request.
 * The loaded ad sits in a static field, so every instance and subclass shares it. Nothing loads if
 * ads were purchased, the user is not a Google Play user, or the device is offline. The
 * constructor must run first, because it starts the load that ShowInterstitialAd later depends on.
 * Subclasses learn the outcome through onSuccessInterstitialAd and onFailedInterstitialAd, which
 * are called from the load and display callbacks or directly when no ad should be shown.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.FireBaseInitializeApp;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class MyInterstitialAdsManager {

   /**
    * Set when a load succeeds, and set back to null once the ad is shown or a load fails, so a
    * non-null value means an ad is ready and has not been shown yet.
    */
   public static InterstitialAd mInterstitialAd;

    /**
     * In the three skipped cases (purchased, non-Play user, offline) nothing is loaded and neither
     * abstract callback runs from here.
     */
    public MyInterstitialAdsManager(Context context) {
        if (FireBaseInitializeApp.IsAdPurchased()) return;

        if (FireBaseInitializeApp.IsGooglePlayUser()) {
            if (EUGeneralClass.isOnline(context))
                LoadInterstitialAd(context);
        }
    }

    private void LoadInterstitialAd(Context context) {

        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous, so the constructor returns first and the result arrives later
        // in onAdLoaded or onAdFailedToLoad.
        InterstitialAd.load(context, EUGeneralHelper.ad_mob_interstitial_ad_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                Log.e("InterstitialAdsManager", "Interstitial Ad Loaded!");
                mInterstitialAd = interstitialAd;
                // Registering the callback on each newly loaded ad routes its dismissal and show
                // failure to this instance's abstract methods.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.e("TAG", "The ad was dismissed.");
                        // A dismissal is reported as success, so the caller continues its normal
                        // flow once the user closes the ad.
                        onSuccessInterstitialAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.e("TAG", "The ad failed to show.");
                        onFailedInterstitialAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("TAG", "The ad was shown.");
                        // Clearing the field as soon as the ad appears means a later
                        // ShowInterstitialAd call finds null and cannot show the same ad object
                        // again.
                        mInterstitialAd = null;
                    }

                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                mInterstitialAd = null;
                onFailedInterstitialAd();

            }
        });
    }

    /**
     * Worked cases: purchased gives success at once; a non-Play user gives success at once; a Play
     * user with a loaded ad and the app at least STARTED sees the ad, and the result comes from
     * its callbacks; a loaded ad while the app is in the background gives success without showing.
     */
    public void ShowInterstitialAd(Activity activity) {
        if (FireBaseInitializeApp.IsAdPurchased()) {
            onSuccessInterstitialAd();
            return;
        }

        if (FireBaseInitializeApp.IsGooglePlayUser()) {
            if (mInterstitialAd != null) {
                // ProcessLifecycleOwner reports the state of the whole app process, so the ad is
                // shown only while some activity is in the foreground.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd(activity);
                } else onSuccessInterstitialAd();

            }
        } else onSuccessInterstitialAd();
    }

    private void DisplayInterstitialAd(Activity activity) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
        // This shared flag is cleared on every display attempt, whether or not an ad was present.
        EUGeneralHelper.is_show_open_ad = false;
    }

    /**
     * Called after the ad is dismissed, or instead of showing when ads are purchased, the user is
     * not on Google Play, or the app is in the background.
     */
    public abstract void onSuccessInterstitialAd();

    /**
     * Called when the load fails or the loaded ad fails to show.
     */
    public abstract void onFailedInterstitialAd();


}
