/*
 * Checks StartActivity, the home screen, under Robolectric: the screen each button starts, the
 * rate dialog, the exit screen on back, the microphone permission flow of the hold-to-record row,
 * and when the ad-free entry is shown. Each started screen is read from the shadow's queue of
 * started intents, and every getNextStartedActivity call removes one. Teardown clears the static
 * EUGeneralHelper.is_show_open_ad flag because static fields keep their value across tests in one
 * process.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.appizona.yehiahd.fastsave.FastSave;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.HoldToSpeakActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.MicActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.RateExitActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.RecordAudioActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.Setting_Activity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.StartActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.MusicListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void resetStatics() {
        // Without this reset, a value set while one test runs would reach the next test.
        EUGeneralHelper.is_show_open_ad = false;
    }

    @Test
    public void buttonsOpenTheirScreens_rateShowsDialog_backOpensRateExit() {
        // The host's part: the user has already let the app use the microphone.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // buttons and screens are parallel arrays: the button at index i must start screens[i].
        // Three of them, the settings row, the settings icon and the ad-free image, all lead to
        // Setting_Activity.
        int[] buttons = {R.id.ll_record_audio, R.id.ll_hold_to_record, R.id.ll_music_list, R.id.ll_live_microphone,
                R.id.ll_setting, R.id.iv_setting, R.id.img_ad_free};
        Class<?>[] screens = {RecordAudioActivity.class, HoldToSpeakActivity.class, MusicListActivity.class,
                MicActivity.class, Setting_Activity.class, Setting_Activity.class, Setting_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            // performClick returns true only when a click listener ran, so a button without one
            // fails here.
            assertTrue(home.findViewById(buttons[i]).performClick());
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The rate dialog is recognised by its yes button, then dismissed before back is pressed.
        home.findViewById(R.id.iv_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.dialog_conform_btn_yes));
        rate.dismiss();

        // Back on the home screen opens RateExitActivity instead of simply closing.
        home.onBackPressed();
        assertEquals(RateExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recorderRow_asksForTheMicrophone_opensOnlyOnceGranted() {
        // No permission is granted here, unlike the first test, so the row has to ask.
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.ll_hold_to_record).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        // Only the system's permission dialog opens.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The answer is fed back by hand, with the request code and permissions the request used.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // Denied: nothing starts, and a toast reports it.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        // Granted with the same request code: only now does the hold-to-speak screen start.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(HoldToSpeakActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adFree_showsOnlyWhereSettingsSellsIt() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // Visibility is set on the image's parent, so the test checks that container rather than
        // the image.
        View adFree = (View) controller.get().findViewById(R.id.img_ad_free).getParent();
        // The Play-user flag has not been saved yet, so the entry stays hidden.
        assertEquals(View.GONE, adFree.getVisibility());

        // A Play user, online (Robolectric's default network) and without the purchase.
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true);
        // Pausing and resuming makes the screen read the flag again, so visibility is not decided
        // only at creation.
        controller.pause().resume();
        assertEquals(View.VISIBLE, adFree.getVisibility());
    }
}
