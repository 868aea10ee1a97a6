/*
 * Drives HoldToSpeakActivity by sending touch events to its hold button and clicks to save, play
 * and history, and inspects its MediaRecorder through Robolectric's shadow. A press starts or
 * resumes a take under Music/<app name>/HTS, a release pauses it, and save asks through a dialog
 * whose ok keeps the file. Every MediaPlayer created is collected by a shadow listener so a test
 * can reach the one used for playback. Teardown destroys the activity only if the test has not
 * already done so.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.HoldToSpeakActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListHoldToSpeakActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/** Job 4: the hold-to-speak screen and its MediaRecorder. */
@RunWith(RobolectricTestRunner.class)
public class HoldToSpeakTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<HoldToSpeakActivity> controller;
    private HoldToSpeakActivity activity;

    @Before
    public void setUp() {
        // Registered before setup so that players created during onCreate are captured as well.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(HoldToSpeakActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // One test destroys the activity itself, so the lifecycle is finished here only when it is
        // still running.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private void touch(int action) {
        // Only the action matters here: time and coordinates are all zero. Idling runs what the
        // touch posted to the main thread, such as toasts, before the test checks.
        activity.findViewById(R.id.iv_hold_to_speak).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MediaRecorder recorder() {
        // The recorder is a private field read by its name, so renaming the field in the activity
        // breaks these tests.
        return ReflectionHelpers.getField(activity, "mediaRecorder");
    }

    /** Saves the take and answers the dialog with ok or cancel. */
    private void save(int answer) {
        click(R.id.ivSave);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // answer is the view id of the dialog's ok or cancel button, and either one must close the
        // dialog.
        dialog.findViewById(answer).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void holdRecordsToHtsReleasePausesSaveAsksAndHistoryOpensList() {
        touch(MotionEvent.ACTION_DOWN);
        ShadowMediaRecorder rec = shadowOf(recorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
        File hts = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                activity.getString(R.string.app_name) + "/HTS");
        // The output is Rec_<digits>_HTS.mp3 directly inside the HTS folder. Quoting the folder
        // path keeps its dots and slashes literal in the pattern.
        assertTrue(rec.getOutputPath(), Pattern.matches(Pattern.quote(hts.getPath()) + "/Rec_\\d+_HTS\\.mp3", rec.getOutputPath()));

        touch(MotionEvent.ACTION_UP);
        assertEquals("Recording Paused!", ShadowToast.getTextOfLatestToast());
        save(R.id.ok);
        // Saving with ok releases the recorder, so a later press needs a new one.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());

        click(R.id.iv_history);
        assertEquals(RecordingListHoldToSpeakActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pressAfterReleaseResumesTakeAndKeptTakeIsNotOverwrittenByNextHold() throws Exception {
        touch(MotionEvent.ACTION_DOWN);
        MediaRecorder first = recorder();
        File kept = new File(shadowOf(first).getOutputPath());
        assertTrue(kept.createNewFile()); // host part: MediaRecorder writes no file here
        touch(MotionEvent.ACTION_UP);
        touch(MotionEvent.ACTION_DOWN);
        // The second press reuses the same recorder, so the take resumes instead of starting a new
        // file.
        assertSame(first, recorder());
        touch(MotionEvent.ACTION_UP);

        // Gives the shadow player a 3000 ms media for this file with no preparation delay, so
        // preparing and playing the kept take succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(kept).toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        save(R.id.ok);
        // The player created last is the one the save set up for playback.
        MediaPlayer playback = players.get(players.size() - 1);
        click(R.id.play);
        assertTrue(playback.isPlaying());

        touch(MotionEvent.ACTION_DOWN);
        // Once a take has been kept, the next press must write to a new path so the kept file is
        // left alone.
        assertNotEquals(kept.getPath(), shadowOf(recorder()).getOutputPath());
        touch(MotionEvent.ACTION_UP);
        save(R.id.cancel);
        // Cancelling the second take leaves the first saved file on disk.
        assertTrue(kept.exists());
    }

    /** The Timer threads alive now ("Timer-" is java.util.Timer's own name for its thread). */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void leavingWithoutSaveLetsGoOfTheTakeAndEveryPressTimer() throws Exception {
        // Timer threads already alive are set aside, so only those started by the three presses
        // are checked.
        Set<Thread> before = timerThreads();
        for (int i = 0; i < 3; i++) {
            touch(MotionEvent.ACTION_DOWN);
            touch(MotionEvent.ACTION_UP);
        }
        ShadowMediaRecorder rec = shadowOf(recorder());

        // Leaving without saving must release the recorder and stop every timer the presses
        // started.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        for (Thread timer : started) {
            // Each new timer thread gets 2 s to end. One still alive means a press timer was never
            // cancelled.
            timer.join(2000);
            assertFalse(timer.getName(), timer.isAlive());
        }
    }

    @Test
    public void nothingRecordedYetIsReportedBySaveAndPlay() {
        // With nothing recorded, save shows a toast and no dialog.
        click(R.id.ivSave);
        assertEquals("Audio is not recorded yet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // Clearing toasts makes the next check rest on play's own toast, not on the one left by
        // save.
        ShadowToast.reset();
        click(R.id.play);
        assertEquals("Audio is not recorded yet", ShadowToast.getTextOfLatestToast());
    }
}
