/*
 * Opens MusicPlayerActivity the way a list row does, with the recording's absolute path in the
 * audioPath extra, and checks what the screen shows and does. Robolectric decodes no audio, so
 * each test writes a file of zero bytes and registers a duration or a failure for its path with
 * ShadowMediaPlayer before building the activity. The share and ringtone actions each pass a
 * confirmation dialog, after which the test reads the intents the application was asked to start.
 * host() is also called by RecordingListsTest, which needs the same storage, FileProvider and
 * permission setup.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.MusicPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** Job 7: the player opened from a list row with the recording's path. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @Before
    public void setUp() throws Exception {
        host();
    }

    /**
     * The host as a device first has it: Music/ lies in the external storage root that
     * res/xml/file_paths.xml names (Robolectric keeps the two in separate temp dirs); each test
     * starts like a new process, without the roots FileProvider cached for an earlier test's dirs;
     * the user has not granted "Modify system settings" (Robolectric allows every app op).
     */
    static void host() throws Exception {
        // Music's parent becomes the external storage root, so paths under Music fall inside the
        // root that file_paths.xml maps and FileProvider can build a URI for them.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getParentFile().toPath());
        // The cache is private and static; it is cleared after the storage root is set, so
        // FileProvider resolves its roots again against this test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Application app = ApplicationProvider.getApplicationContext();
        // MODE_ERRORED makes the write-settings app op read as refused for this app's uid and
        // package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void player_showsTitleAndLength_playPauseToggles_shareAndRingtoneAct() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                app.getString(R.string.app_name) + File.separator + "RA");
        dir.mkdirs();
        File take = new File(dir, "Rec_7_RA.mp3");
        // The 2048 zero bytes are never read; the file only has to exist with some size.
        Files.write(take.toPath(), new byte[2048]);
        // The host's part: Robolectric decodes no audio, so the 65 s take is described to it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(65000, 0));

        Intent open = new Intent(app, MusicPlayerActivity.class).putExtra("audioPath", take.getAbsolutePath());
        Activity player = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup().get();
        // The title is the file name without its .mp3 extension.
        assertEquals("Rec_7_RA", text(player, R.id.fileName));
        // 65000 ms is 65 s, shown as minutes and seconds: 01:05.
        assertEquals("01:05", text(player, R.id.totalTime));

        player.findViewById(R.id.playPause).performClick();
        // After 2500 ms of play the elapsed time reads 00:02, with the half second dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", text(player, R.id.current_time));
        player.findViewById(R.id.playPause).performClick();
        // While paused, three more seconds pass and the shown time stays at 00:02.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", text(player, R.id.current_time));

        player.findViewById(R.id.ivShare).performClick();
        confirm();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's FileProvider authority (package name plus
        // .provider), and its last segment is the file's name.
        assertEquals("content://" + app.getPackageName() + ".provider", uri.getScheme() + "://" + uri.getAuthority());
        assertEquals(take.getName(), uri.getLastPathSegment());

        // Without the "Modify system settings" grant the honest outcome is the failure toast, and the
        // system screen for the grant opens.
        player.findViewById(R.id.ivSetRingtone).performClick();
        confirm();
        assertEquals("Failed to set ringtone.", ShadowToast.getTextOfLatestToast());
        Intent grant = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        // The grant screen opens for this package only, through a package: data URI.
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
    }

    @Test
    public void player_showsTheHoursOfARecordingOfAnHourOrMore() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // This file sits directly in Music, outside the app's folders; the player takes whatever
        // path the extra gives it.
        File take = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Rec_long_RA.mp3");
        take.getParentFile().mkdirs();
        Files.write(take.toPath(), new byte[2048]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3725000, 0));

        Intent open = new Intent(app, MusicPlayerActivity.class).putExtra("audioPath", take.getAbsolutePath());
        Activity player = Robolectric.buildActivity(MusicPlayerActivity.class, open).setup().get();
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s; at an hour or more the hours come first without
        // padding, giving 1:02:05.
        assertEquals("1:02:05", text(player, R.id.totalTime));
    }

    @Test
    public void player_refusesAFileItCannotOpen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "Rec_broken_RA.mp3");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), new byte[2048]);
        // Using this path as a data source throws this IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getAbsolutePath()), new IOException("not audio"));

        Activity player = Robolectric.buildActivity(MusicPlayerActivity.class,
                new Intent(app, MusicPlayerActivity.class).putExtra("audioPath", broken.getAbsolutePath())).setup().get();
        // On that failure the screen shows a toast and disables both play/pause and the seek bar.
        assertEquals("Unable to play this audio", ShadowToast.getTextOfLatestToast());
        assertFalse(player.findViewById(R.id.playPause).isEnabled());
        assertFalse(player.findViewById(R.id.seekbar).isEnabled());
    }

    /**
     * Presses OK on the newest dialog, runs the posted work, and fails if the dialog is still
     * showing.
     */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
