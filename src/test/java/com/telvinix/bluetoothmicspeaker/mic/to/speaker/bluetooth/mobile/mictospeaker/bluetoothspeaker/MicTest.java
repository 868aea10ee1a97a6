/*
 * Exercises MicActivity's two capture modes against Robolectric's recorder shadow: tapping start
 * records into the RA folder, pressing and holding start2 records into HTS, and each mode's
 * history button opens that mode's list. The host setup comes from RecordAudioTest, so io work
 * runs in place and the ready cue has a known length. The recorder is reached through the private
 * recorder field of the AudioRecorder singleton, whose shadow exposes the output path and the
 * state. Other tests check that switching modes or pressing back is refused while recording, and
 * that destroying the screen releases the recorder.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.MicActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListHoldToSpeakActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListRecordAudioActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.regex.Pattern;

/** Job 5: the mic screen's record and hold modes. */
@RunWith(RobolectricTestRunner.class)
public class MicTest {
    private ActivityController<MicActivity> controller;
    private MicActivity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, so the scheduler hooks and the cue's media info are
        // in place from the screen's first lifecycle call.
        RecordAudioTest.host();
        controller = Robolectric.buildActivity(MicActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // One test destroys the screen itself; this check keeps it from being destroyed a second
        // time.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Undoes the scheduler handlers that host() installed, so they cannot reach later tests.
        RxJavaPlugins.reset();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action) {
        // The event has zero times and coordinates; DOWN starts a take and UP ends it, as the
        // first test asserts.
        view(R.id.start2).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts the shared recorder writes into Music/<app_name>/<folder>, then keeps the take. */
    private void assertRecordsInto(String folder) {
        MediaRecorder r = ReflectionHelpers.getField(AudioRecorder.getInstance(), "recorder");
        String path = shadowOf(r).getOutputPath();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                activity.getString(R.string.app_name) + "/" + folder);
        // Matches a path such as .../Music/<app_name>/RA/Rec_42_RA.mp3: the digits vary per take
        // and the folder name repeats as the file's suffix.
        assertTrue(path, Pattern.matches(Pattern.quote(dir.getPath()) + "/Rec_\\d+_" + folder + "\\.mp3", path));
        // The state is PREPARED, not RECORDING: recording starts only after the 500 ms ready cue,
        // and this helper does not wait for it.
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, shadowOf(r).getState());
    }

    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachModeRecordsToItsFolderAndHistoryOpensItsList() {
        assertEquals(View.VISIBLE, view(R.id.recordView).getVisibility());
        click(R.id.start);
        assertRecordsInto("RA");
        click(R.id.start);
        // The second tap stops the take and raises the keep-or-discard dialog; OK keeps the take.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        click(R.id.iv_history);
        assertEquals(RecordingListRecordAudioActivity.class.getName(), nextStarted());

        click(R.id.holdToSpeak);
        assertEquals(View.GONE, view(R.id.recordView).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tapToSpeak).getVisibility());
        touch(MotionEvent.ACTION_DOWN);
        assertRecordsInto("HTS");
        touch(MotionEvent.ACTION_UP);
        // Releasing the press ends the take and shows the same dialog that tap mode shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        click(R.id.iv_history);
        assertEquals(RecordingListHoldToSpeakActivity.class.getName(), nextStarted());

        click(R.id.recordAudio);
        assertEquals(View.VISIBLE, view(R.id.recordView).getVisibility());
        assertEquals(View.GONE, view(R.id.tapToSpeak).getVisibility());
    }

    @Test
    public void holdModeRefusedWhileRecordingKeepsRecordMode() {
        click(R.id.start);
        click(R.id.holdToSpeak);
        // This toast reads "Stop recording" with a lowercase r, unlike the back-press toast; both
        // strings are asserted exactly.
        assertEquals("Stop recording", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.recordView).getVisibility());

        click(R.id.start);
        // Cancel discards the take; the screen never left record mode, so history still opens the
        // RA list.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        click(R.id.iv_history);
        assertEquals(RecordingListRecordAudioActivity.class.getName(), nextStarted());
    }

    @Test
    public void leavingWhileRecordingStopsTheRecorder() {
        click(R.id.start);
        MediaRecorder r = ReflectionHelpers.getField(AudioRecorder.getInstance(), "recorder");
        // Waiting out the cue's 500 ms lets the recorder move from PREPARED to RECORDING before
        // the screen is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RecordAudioTest.CUE_MS));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(r).getState());

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(r).getState());
    }

    @Test
    public void backWhileRecordingStaysOnTheScreen() {
        click(R.id.start);
        activity.onBackPressed();
        assertEquals("Stop Recording", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
