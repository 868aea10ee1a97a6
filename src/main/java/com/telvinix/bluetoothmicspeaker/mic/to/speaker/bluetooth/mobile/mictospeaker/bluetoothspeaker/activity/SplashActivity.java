/*
 * Runs the startup sequence behind a system splash screen, then opens either ZoomAnimation or
 * StartActivity, sometimes after a consent form and a full-screen ad. onCreate schedules SetView
 * after one second. SetView waits five more seconds, then sends the user either to the no-ads path
 * or to the consent check. From there the consent callbacks, ErrorProcess and ContinueAdsProcess
 * each lead to an interstitial load or to ContinueWithoutAdsProcess. The Ad_Show flag is shared by
 * the load callbacks and two delayed fallbacks: whichever runs first while it is still set opens
 * the next screen, and the others then do nothing. Persistent FastSave flags such as REMOVE_ADS
 * and ADS_CONSENT_SET record outcomes that later launches read.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.FireBaseInitializeApp;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.IntroSlider.ZoomAnimation;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.MyPref;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends Activity {

    String TAG = "SplashActivity :";
    ConsentInformation mConsentInformation;
    ConsentForm mConsentForm;
    MyPref myPref;
    /**
     * Seconds the no-ads path waits before opening the next screen; ContinueWithoutAdsProcess
     * turns 3 into 3000 ms.
     */
    int waiting_second = 3;
    /**
     * One-shot navigation guard. LoadAdMobInterstitialAd sets it, and HomeScreen or
     * HomeScreenWithoutFinish clears it, so later timers and callbacks skip navigation.
     */
    boolean Ad_Show = false;
    /**
     * Purchase state, captured once in SetView before its five-second wait.
     */
    boolean in_app_check = false;
    AdRequest interstitial_adRequest;

    InterstitialAd ad_mob_interstitial;

    /**
     * The splash screen's keep-on condition returns this value. Only LoadConsentForm clears it,
     * just before showing a required consent form, so otherwise the system splash stays up.
     */
    private boolean keepSplashOn = true;

    /**
     * Milliseconds between onCreate and the first step of the sequence.
     */
    private final int SPLASH_API_DELAY = 1000;

    /**
     * Posted once from onCreate. It clears the shared open-ad flag and then starts the routing in
     * SetView.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            EUGeneralHelper.is_show_open_ad = false;

            SetView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installSplashScreen has to be called before super.onCreate so the splash theme is
        // replaced correctly.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // The condition is re-evaluated as frames are drawn, so changing keepSplashOn is enough to
        // release the splash.
        splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
            @Override
            public boolean shouldKeepOnScreen() {
                return keepSplashOn;
            }
        });

        // Make call for API's and user-preferences after showing the splash screen.
        new Handler().postDelayed(mRunnable, SPLASH_API_DELAY);


        // Created before mRunnable fires one second later; HomeScreen and HomeScreenWithoutFinish
        // both read it.
        myPref = new MyPref(this);


        EUGeneralClass.BottomNavigationColor(this);

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        // Sends this named app event through the Facebook SDK on every creation of the splash.
        logger.logEvent("fb_mobile_purchase");
    }

    private void SetView() {
        in_app_check = FireBaseInitializeApp.IsAdPurchased();

        // On the no-ads path the next screen opens no sooner than 1000 + 5000 + 3000 = 9000 ms
        // after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                if (in_app_check) {
                    FastSave.getInstance().saveBoolean("REMOVE_ADS", true);
                    ContinueWithoutAdsProcess();
                } else {
                    // Only online Google Play users go through consent; offline or other users
                    // skip ads entirely.
                    if (EUGeneralClass.isOnline(SplashActivity.this)) {
                        if (FireBaseInitializeApp.IsGooglePlayUser()) {
                            DoConsentProcess();
                        } else {
                            ContinueWithoutAdsProcess();
                        }
                    } else {
                        ContinueWithoutAdsProcess();
                    }
                }
            }
        }, 5000);

    }

    private void DoConsentProcess() {
        // Consent is requested with the user tagged as not under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        mConsentInformation = UserMessagingPlatform.getConsentInformation(this);
        mConsentInformation.requestConsentInfoUpdate(
                this,
                params,
                (ConsentInformation.OnConsentInfoUpdateSuccessListener) () -> {

                    // EEA_USER becomes false only when the platform reports consent as not
                    // required.
                    if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                        FastSave.getInstance().saveBoolean("EEA_USER", false);
                        Log.e(TAG, "User Consent not required!");
                    } else {
                        FastSave.getInstance().saveBoolean("EEA_USER", true);
                        Log.e(TAG, "User Consent required!");
                    }

                    // An available form forces EEA_USER to true even after a NOT_REQUIRED status.
                    // Once ADS_CONSENT_SET is stored, later launches skip the form.
                    if (mConsentInformation.isConsentFormAvailable()) {
                        Log.e(TAG, "Consent Form needed!");
                        FastSave.getInstance().saveBoolean("EEA_USER", true);
                        if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                            Log.e(TAG, "Consent already set!");
                            ContinueAdsProcess();
                        } else {
                            LoadConsentForm();
                        }
                    } else {
                        Log.e(TAG, "Consent From not needed!");
                        ContinueAdsProcess();
                    }
                },
                (ConsentInformation.OnConsentInfoUpdateFailureListener) formError -> {
                    // A failed consent update does not block startup; ErrorProcess still chooses a
                    // path.
                    Log.e(TAG, "Consent From Failure!");
                    ErrorProcess();
                });
    }

    public void LoadConsentForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                (UserMessagingPlatform.OnConsentFormLoadSuccessListener) consentForm -> {
                    mConsentForm = consentForm;
                    // The form is shown only when consent status is REQUIRED.
                    if (mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        // Releases the system splash so the consent form is visible above it.
                        keepSplashOn = false;
                        mConsentForm.show(
                                SplashActivity.this,
                                (ConsentForm.OnConsentFormDismissedListener) loadAndShowError -> {
                                    // The dismissal's error argument is ignored. The form is
                                    // reloaded, the consent flag stored and the ads path
                                    // continued, whatever the outcome.
                                    LoadConsentForm();
                                    FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
                                    ContinueAdsProcess();
                                });
                    } else if (!FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        // No form to show (consent obtained or unknown): the splash moves on. The
                        // reload after a dismissal finds the flag set and leaves it to the dismissal.
                        ContinueAdsProcess();
                    }
                },
                (UserMessagingPlatform.OnConsentFormLoadFailureListener) formError -> {
                    Log.e(TAG, "Consent From Failure!");
                    ErrorProcess();
                });
    }

    /**
     * Ads are still attempted after a consent failure unless REMOVE_ADS was stored. In this class
     * that flag is only written when SetView sees a purchase.
     */
    private void ErrorProcess() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            ContinueAdsProcess();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    /**
     * Returns the MD5 digest of s as lowercase hex, two characters per byte, so 16 bytes give 32
     * characters. The bytes come from getBytes in the platform default charset.
     */
    public static final String md5(final String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF stops sign extension: byte -1 becomes 255 and then "ff"
                // instead of "ffffffff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single-digit values, so 0x0A gives "a" and then "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; callers then receive an empty string.
        return "";
    }

    private void ContinueAdsProcess() {
        Log.e("SplashScreen", "Continue Ads process call!");
        // With the stored flag absent (default false), the ads path falls through to the no-ads
        // path.
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            // A 15 s fallback opens the next screen if no load callback has navigated by then.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Ad_Show) {
                        HomeScreen();
                    }
                }
            }, 15000);

            // The timer is posted before the load starts, so a load that never calls back still
            // cannot keep the user on the splash.
            LoadAdMobInterstitialAd();
        } else {
            ContinueWithoutAdsProcess();
        }
    }

    private void ContinueWithoutAdsProcess() {
        // Marks the ad as closed before the delayed navigation.
        EUGeneralHelper.is_ad_closed = true;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeScreen();
            }
        }, (waiting_second * 1000));

    }

    private void LoadAdMobInterstitialAd() {
        interstitial_adRequest = new AdRequest.Builder().build();
        // Set before the load so both callbacks and the 15 s fallback see it.
        Ad_Show = true;
        InterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(final InterstitialAd ad) {
                ad_mob_interstitial = ad;
                if (Ad_Show) {
                    // The ad is shown only while the app process is at least started. Otherwise
                    // Ad_Show stays set and the 15 s fallback navigates instead.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        // The next screen is started beneath the ad. The splash stays alive to
                        // host the ad and finishes when the ad is dismissed.
                        HomeScreenWithoutFinish();
                        Ad_Show = false;

                        DisplayInterstitialAd();

                        overridePendingTransition(0, 0);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                ad_mob_interstitial = null;
                EUGeneralHelper.is_ad_closed = true;
                // After a failed load the next screen opens 3 s later, unless the 15 s fallback
                // already did.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Ad_Show) {
                            HomeScreen();
                        }
                    }
                }, 3000);
            }

        });

    }

    private void DisplayInterstitialAd() {
        if (ad_mob_interstitial != null) {
            // All three callbacks assume the next screen is already started, so they only finish
            // the splash and update the shared flags.
            ad_mob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.e("TAG", "The ad was dismissed.");

                    finish();
                    overridePendingTransition(0, 0);
                    EUGeneralHelper.is_ad_closed = true;
                    EUGeneralHelper.is_show_open_ad = true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("TAG", "The ad failed to show.");
                    // The next screen is already open, so the splash goes as on a dismissal.
                    finish();
                    overridePendingTransition(0, 0);
                    EUGeneralHelper.is_ad_closed = true;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The ad object can be shown once, so the reference is dropped as soon as it
                    // appears.
                    ad_mob_interstitial = null;
                    Log.e("TAG", "The ad was shown.");
                }
            });
        }
        ad_mob_interstitial.show(this);
        EUGeneralHelper.is_show_open_ad = false;
    }

    private void HomeScreenWithoutFinish() {
        Ad_Show = false;
        // With the preference absent (default false), the user goes to ZoomAnimation tagged as
        // coming from SPLASH; otherwise to StartActivity.
        if (!myPref.getPref("IS_USER_FIRST_TIME", false)) {
            Intent main = new Intent(SplashActivity.this, ZoomAnimation.class);
            main.putExtra("FROM_WHERE", "SPLASH");
            startActivity(main);
            overridePendingTransition(0, 0);
        } else {
            Intent main = new Intent(SplashActivity.this, StartActivity.class);
            startActivity(main);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Same routing as HomeScreenWithoutFinish, but it finishes the splash because no ad is
     * pending.
     */
    private void HomeScreen() {
        Ad_Show = false;
        if (!myPref.getPref("IS_USER_FIRST_TIME", false)) {
            Intent main = new Intent(SplashActivity.this, ZoomAnimation.class);
            main.putExtra("FROM_WHERE", "SPLASH");
            startActivity(main);
            finish();
            overridePendingTransition(0, 0);
        } else {
            Intent main = new Intent(SplashActivity.this, StartActivity.class);
            startActivity(main);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back press does not just close the splash: ExitApp ends the whole process.
        ExitApp();
    }

    private void ExitApp() {
        // The task is sent to the background and the activity finished before the process is
        // killed, so the system does not bring the task straight back.
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
