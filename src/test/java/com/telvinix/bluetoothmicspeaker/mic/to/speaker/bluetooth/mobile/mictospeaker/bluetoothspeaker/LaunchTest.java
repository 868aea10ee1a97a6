/*
 * Drives the app's launch path under Robolectric. The content providers a device starts are
 * brought up first, then SplashActivity runs on a paused main looper that the tests advance by
 * fixed steps, and the activity it finishes into is read back. The first test follows a first run
 * through the intro pages to StartActivity, then checks that the stored flag sends the next launch
 * straight there. The second test fakes a Play Store install source and expects the same home
 * screen.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.core.app.ApplicationProvider;

import com.facebook.internal.FacebookInitProvider;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.IntroSlider.ZoomAnimation;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.MyPref;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.SplashActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Each authority is this prefix plus the provider's suffix, so it must equal the app package
     * for the providers to register under the names the app uses.
     */
    private static final String PKG = "com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker";
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void startProviders() {
        // What a device starts from the merged manifest before the first screen.
        Robolectric.setupContentProvider(FacebookInitProvider.class, PKG + ".FacebookInitProvider");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, PKG + ".lifecycle-process");
    }

    @After
    public void resetStatics() {
        // Both flags are static and could carry from one test into the next in the same run unless
        // they are reset here.
        EUGeneralHelper.is_show_open_ad = false;
        EUGeneralHelper.is_ad_closed = false;
    }

    /** Runs the launcher through its 1000 ms, 5000 ms and 3000 ms steps; returns what it started. */
    private Intent launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The looper clock moves in the same steps the launcher uses; after these two, 6000 ms
        // have passed and, as asserted next, no activity has been started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        // peek leaves the queue as it is, so the started intent is still there for the read after
        // the final 3000 ms step.
        assertNull("nothing before the last step", shadowOf(splash).peekNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        // get removes the intent from the queue, so a second launch() in the same test returns
        // only its own target.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsIntroThenHome_nextRunGoesHome() {
        Intent intro = launch();
        assertEquals(ZoomAnimation.class.getName(), intro.getComponent().getClassName());
        assertEquals("SPLASH", intro.getStringExtra("FROM_WHERE"));

        ZoomAnimation zoom = Robolectric.buildActivity(ZoomAnimation.class, intro).setup().get();
        View next = zoom.findViewById(R.id.next);
        View done = zoom.findViewById(R.id.done);
        // Three clicks move from page 1 to page 4, where next is hidden and done is the way
        // forward.
        for (int page = 1; page < 4; page++) {
            next.performClick();
        }
        assertEquals(View.GONE, next.getVisibility());
        done.performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(zoom).getNextStartedActivity().getComponent().getClassName());
        // Finishing the intro stores true under this key, and the second launch below relies on it
        // to skip ZoomAnimation.
        assertTrue(new MyPref(app).getPref("IS_USER_FIRST_TIME", false));

        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void playUserOnline_failedConsentAndAdStillReachHome() {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(PKG, "com.android.vending", "com.android.vending");
        // Robolectric created the Application before the install source was set, so onCreate runs
        // again to make it read the new installer.
        app.onCreate(); // the Application stores the installer at process start
        assertTrue(FireBaseInitializeApp.IsGooglePlayUser());
        // With the intro marked as done, StartActivity is the only expected target, even though
        // consent and the ad do not come through.
        new MyPref(app).setPref("IS_USER_FIRST_TIME", true);

        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void md5IsLowerHexWithTwoDigitsPerByte() {
        // The digest of empty input is fixed, so this checks only the format: 16 bytes become 32
        // lowercase hex characters, and a byte below 0x10 still takes two digits, such as 0f.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", SplashActivity.md5(""));
    }
}
