/*
 * Drives RecordAudioActivity through whole takes. A tap on iv_recording plays a ready cue, and the
 * recorder starts once the cue ends. A tap on rlStopRecording raises a keep-or-discard dialog, and
 * a kept take gets a player for the play button. Every MediaPlayer that Robolectric creates goes
 * into players, so the last entry belongs to the most recent kept take. host() and CUE_MS are
 * shared with MicTest.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.RecordAudioActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListRecordAudioActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Job 3: the record-audio screen, through the AudioRecorder/RxAudioPlayer replacements. */
@RunWith(RobolectricTestRunner.class)
public class RecordAudioTest {
    /**
     * The length in ms given to the ready cue; idling the looper this long brings the cue to its
     * end.
     */
    static final int CUE_MS = 500;
    /**
     * Filled in creation order by the create listener that setUp registers.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<RecordAudioActivity> controller;
    private RecordAudioActivity activity;

    @Before
    public void setUp() {
        host();
        // Registered before the activity is built, so no player the screen creates is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        controller = Robolectric.buildActivity(RecordAudioActivity.class).setup();
        activity = controller.get();
    }

    /** Host part: io work runs in place, the amplitude ticker stays still, the cue has a duration. */
    static void host() {
        // trampoline runs io work on the calling thread, so a take's setup is finished when a
        // click's idle() returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Each request gets a new TestScheduler that nothing advances, so periodic ticks on the
        // computation scheduler never fire.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        Context app = ApplicationProvider.getApplicationContext();
        // The cue is addressed by its android.resource URI and raw resource id; its 500 ms length
        // is what lets idleFor(CUE_MS) finish it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.audio_record_ready),
                new ShadowMediaPlayer.MediaInfo(CUE_MS, 0));
    }

    @After
    public void tearDown() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Removes the scheduler handlers that host() installed.
        RxJavaPlugins.reset();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowMediaRecorder recorder() {
        // The recorder is a private field of the AudioRecorder singleton, read by reflection.
        MediaRecorder r = ReflectionHelpers.getField(AudioRecorder.getInstance(), "recorder");
        return shadowOf(r);
    }

    /** Starts a take, lets the cue finish and returns its file (created here: MediaRecorder writes none). */
    private File recordTake() throws Exception {
        click(R.id.iv_recording);
        ShadowMediaRecorder rec = recorder();
        File take = new File(rec.getOutputPath());
        // The recorder stays PREPARED while the cue is still playing.
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, rec.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CUE_MS));
        // Recording begins only after the cue's 500 ms have passed.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
        assertTrue(take.createNewFile());
        click(R.id.rlStopRecording);
        return take;
    }

    @Test
    public void startPlaysCueThenRecordsToRaAndSavedTakePlays() throws Exception {
        File take = recordTake();
        File ra = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                activity.getString(R.string.app_name) + "/RA");
        assertTrue(take.getPath(), Pattern.matches(Pattern.quote(ra.getPath()) + "/Rec_\\d+_RA\\.mp3", take.getPath()));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(take).toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(take.exists());

        // The last player created is the one OK set up for this take.
        MediaPlayer playback = players.get(players.size() - 1);
        click(R.id.play);
        assertTrue(playback.isPlaying());
        click(R.id.play);
        assertFalse(playback.isPlaying());
    }

    @Test
    public void keepingTheNextTakeReleasesThePlayerOfTheLastOne() throws Exception {
        File first = recordTake();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(first).toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        MediaPlayer firstPlayer = players.get(players.size() - 1);

        File second = recordTake();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Uri.fromFile(second).toString()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // END is the shadow's state after release(), so keeping the second take freed the first
        // take's player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(firstPlayer).getState());
    }

    @Test
    public void leavingWhileRecordingStopsTheTakeAndItsTicker() {
        click(R.id.iv_recording);
        ShadowMediaRecorder rec = recorder();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CUE_MS));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
        TextView timer = activity.findViewById(R.id.tvTimer);

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
        String shown = timer.getText().toString();
        // Once the recorder is released the timer text stops changing, even three seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, timer.getText().toString());
    }

    @Test
    public void discardedTakeIsDeletedAndLeavesNothingToPlay() throws Exception {
        // Before any take exists, play only shows a toast.
        click(R.id.play);
        assertEquals("Audio is not recorded yet", ShadowToast.getTextOfLatestToast());

        File take = recordTake();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Cancel deletes the take's file from disk.
        assertFalse(take.exists());
    }

    @Test
    public void historyOpensRaListButNotWhileRecording() {
        click(R.id.iv_recording);
        click(R.id.iv_history);
        // While recording, history is refused with a toast and no activity is started.
        assertEquals("Stop Recording", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        click(R.id.rlStopRecording);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        click(R.id.iv_history);
        assertEquals(RecordingListRecordAudioActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
