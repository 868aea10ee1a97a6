/*
 * Robolectric tests drive the settings and rate/exit screens through clicks and check what each
 * click starts: intents, dialogs, toasts, saved preferences and view visibility. Tests share
 * process-wide state: the static ad flags in EUGeneralHelper, FastSave preferences and the
 * installer recorded by the Application. So playUser must run before a screen is built, and
 * preferences must be saved before settings() creates the screen that reads them. Billing answers
 * come from a client that ends every purchase flow unpaid, so buying ad-free never succeeds here.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.appizona.yehiahd.fastsave.FastSave;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.PrivacyPolicyActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.RateExitActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.Setting_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Lookups of the package name and the rate link both go through this context.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The expected Play Store link: the rate URL prefix followed by the package name, checked in
     * share text and in rate intents.
     */
    private final String storeLink = EUGeneralHelper.rate_url + app.getPackageName();

    /**
     * These flags are static, so they are set back to false after each test to keep one test's ad
     * state out of the next.
     */
    @After
    public void resetStatics() {
        EUGeneralHelper.is_show_open_ad = false;
        EUGeneralHelper.is_ad_closed = false;
    }

    private void playUser() {
        // Marks the Play Store as both installer and initiating installer, which the app reads to
        // decide whether this is a Play user.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        app.onCreate(); // the Application stores the installer at process start
    }

    private static Setting_Activity settings() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // Runs work posted to the main looper during setup, such as billing answers, before the
        // test checks the screen.
        shadowOf(getMainLooper()).idle();
        return settings;
    }

    /** Presses the rate dialog's "Rate now" and returns what it started. */
    private static Intent rateNow(Activity activity) {
        // The rate dialog is expected to be the latest one shown when this is called.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertFalse(rate.isShowing());
        // Consumes the started intent, so a second call would return the next one or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareRatePrivacyAndLicenceRowsAct() {
        Setting_Activity settings = settings();
        settings.findViewById(R.id.rl_share_app).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(storeLink));

        settings.findViewById(R.id.rl_rate).performClick();
        Intent store = rateNow(settings);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(storeLink, store.getDataString());

        settings.findViewById(R.id.rl_privacy_policy).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        // Starts the privacy page with the intent the row sent, so its WebView shows which URL it
        // loaded.
        Activity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(EUGeneralHelper.privacy_policy_url, shadowOf(web).getLastLoadedUrl());

        // The rate dialog is still the latest here; a different latest dialog after the click
        // proves the licence row opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.rl_licenses).performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consentRowOnlyForEeaAndResets_goAdFreeEndsUnpaid() {
        playUser();
        // A Play user who is not flagged EEA does not see the consent row.
        assertEquals(View.GONE, settings().findViewById(R.id.setting_rel_user_consent).getVisibility());

        FastSave.getInstance().saveBoolean("EEA_USER", true);
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
        Setting_Activity settings = settings();
        View consent = settings.findViewById(R.id.setting_rel_user_consent);
        assertEquals(View.VISIBLE, consent.getVisibility());
        consent.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick(); // "Reset"
        // The default is true, so reading false proves the reset wrote false rather than the key
        // being absent.
        assertFalse(FastSave.getInstance().getBoolean("ADS_CONSENT_SET", true));
        assertEquals("GDPR Consent reset successfully!", ShadowToast.getTextOfLatestToast());

        View adFree = settings.findViewById(R.id.rel_ad_free);
        adFree.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_conform_btn_yes).performClick(); // "Purchase"
        // Lets the billing client's posted USER_CANCELED answer reach the purchase listener before
        // the checks.
        shadowOf(getMainLooper()).idle();
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
        // The ad-free row stays visible because no purchase went through.
        assertEquals(View.VISIBLE, adFree.getVisibility());
    }

    @Test
    public void adsOnlyForPlayUsersOnline_failedLoadsHideTheContainer() {
        // not a Play user: the screen's own check (settings) and AdNetworkClass's (rate/exit)
        assertEquals(View.GONE, settings().findViewById(R.id.ad_layout).getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(RateExitActivity.class).setup().get()
                .findViewById(R.id.ad_layout).getVisibility());

        playUser();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the device offline; the saved info restores the online state
        // further down.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, settings().findViewById(R.id.ad_layout).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        Setting_Activity settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rel_ad_free).getVisibility());
        // Even online for a Play user, the test expects the ad container hidden, since the ad load
        // fails and a failed load hides it.
        assertEquals(View.GONE, settings.findViewById(R.id.ad_layout).getVisibility());
    }

    @Test
    public void rateExitRatesThroughTheDialogAndExitFinishesTheTask() {
        RateExitActivity rateExit = Robolectric.buildActivity(RateExitActivity.class).setup().get();
        rateExit.findViewById(R.id.btn_rate_now).performClick();
        assertEquals(storeLink, rateNow(rateExit).getDataString());

        rateExit.findViewById(R.id.btn_exit).performClick();
        // The exit button finishes the screen.
        assertTrue(rateExit.isFinishing());
    }
}
