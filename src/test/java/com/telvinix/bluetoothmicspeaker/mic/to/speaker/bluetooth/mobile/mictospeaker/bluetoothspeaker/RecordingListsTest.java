/*
 * Checks the three recording list screens and MusicListActivity against files written under
 * Music/<app_name>/RA, HTS and MIC. The fixtures show that a folder lists a file only if it is an
 * .mp3 whose name ends in that folder's tag, and that the screens delete empty files instead of
 * listing them. Rows are read by laying the RecyclerView out at a fixed size and collecting each
 * child's title. The share, ringtone and delete items in a row's menu are each confirmed through a
 * dialog. MusicPlayerTest.host() and MediaIndex give every test the same storage, FileProvider,
 * permission and media-index state.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.LiveMicrophoneAudioActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.MusicListActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListHoldToSpeakActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListRecordAudioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Job 6 (the recording lists) and the lists' size and name filters. */
@RunWith(RobolectricTestRunner.class)
public class RecordingListsTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void host() throws Exception {
        MusicPlayerTest.host();
        // Installs MediaIndex under MediaStore's authority, so the lists' lookups and deletes
        // reach it.
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
    }

    /**
     * The device's media index as the lists meet it: no row for the test's files (no scanner runs),
     * so a lookup finds nothing and a delete matches nothing and answers 0, as MediaProvider does.
     * Robolectric's own fake throws a SecurityException for a delete by selection on a collection.
     */
    public static class MediaIndex extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns an empty cursor with the requested columns, or just _ID when none are
            // requested, so callers always see zero rows.
            return new MatrixCursor(projection != null ? projection : new String[]{MediaStore.MediaColumns._ID});
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Reports no rows removed for any delete.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Of the four files only the two .mp3 files tagged _RA are listed: Rec_3_RA.wav fails on the
     * extension and Rec_4_HTS.mp3 on the tag.
     */
    @Test
    public void recordAudioList_listsRecordings_searchNarrows_rowsShareRingtoneDelete() throws Exception {
        File a = recording("RA", "Rec_1_RA.mp3");
        File b = recording("RA", "Rec_2_RA.mp3");
        recording("RA", "Rec_3_RA.wav");
        recording("RA", "Rec_4_HTS.mp3");
        Activity screen = Robolectric.buildActivity(RecordingListRecordAudioActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals(set("Rec_1_RA.mp3", "Rec_2_RA.mp3"), rows(list));
        // Robolectric decodes no audio: the row shows the registered 65 s.
        assertEquals("01:05", ((TextView) row(list, "Rec_1_RA.mp3").findViewById(R.id.total_time)).getText().toString());

        // rec_2 matches Rec_2_RA.mp3, so case does not block a match, and the empty query brings
        // both rows back.
        assertEquals(set("Rec_2_RA.mp3"), search(screen, list, "rec_2", 1));
        assertEquals(set("Rec_1_RA.mp3", "Rec_2_RA.mp3"), search(screen, list, "", 2));

        shareRingtoneDelete(list, a);
        assertEquals(set("Rec_2_RA.mp3"), rows(list));
        // Deleting one row's file leaves the other file on disk.
        assertTrue(b.exists());
    }

    @Test
    public void holdToSpeakAndMicLists_listTheirFolders_rowsShareRingtoneDelete() throws Exception {
        File hts = recording("HTS", "Rec_1_HTS.mp3");
        recording("HTS", "Rec_2_HTS.mp3");
        recording("HTS", "notes.txt");
        File mic = recording("MIC", "Rec_1_MIC.mp3");
        recording("MIC", "Rec_2_MIC.m4a");

        Activity holdList = Robolectric.buildActivity(RecordingListHoldToSpeakActivity.class).setup().get();
        RecyclerView list = holdList.findViewById(R.id.list);
        // notes.txt is skipped, and the MIC folder's files do not appear in the HTS list.
        assertEquals(set("Rec_1_HTS.mp3", "Rec_2_HTS.mp3"), rows(list));
        assertEquals(set("Rec_2_HTS.mp3"), search(holdList, list, "2_HTS", 1));
        search(holdList, list, "", 2);
        shareRingtoneDelete(list, hts);
        assertEquals(set("Rec_2_HTS.mp3"), rows(list));

        Activity micList = Robolectric.buildActivity(LiveMicrophoneAudioActivity.class).setup().get();
        list = micList.findViewById(R.id.list);
        // Rec_2_MIC.m4a is left out, so the MIC list also shows only .mp3 files.
        assertEquals(set("Rec_1_MIC.mp3"), rows(list));
        shareRingtoneDelete(list, mic);
        assertEquals(set(), rows(list));
        // With its last row gone, the list shows the no_audio view.
        assertEquals(View.VISIBLE, micList.findViewById(R.id.no_audio).getVisibility());
    }

    @Test
    public void musicList_menuShowsEachSet_searchNarrows_deleteStaysInTheSet() throws Exception {
        recording("MIC", "Rec_1_MIC.mp3");
        File ra = recording("RA", "Rec_2_RA.mp3");
        recording("RA", "Rec_5_RA.mp3");
        recording("HTS", "Rec_3_HTS.mp3");
        // Files of another tag in a folder are not that folder's recordings.
        recording("RA", "Rec_4_HTS.mp3");
        recording("HTS", "Rec_6_RA.mp3");
        Activity screen = Robolectric.buildActivity(MusicListActivity.class).setup().get();

        // All four matching files across the three folders appear in list_all; the two files with
        // mismatched tags do not.
        assertEquals(set("Rec_1_MIC.mp3", "Rec_2_RA.mp3", "Rec_5_RA.mp3", "Rec_3_HTS.mp3"), rows(screen.findViewById(R.id.list_all)));
        // Index 1 picks the MIC set in list, 2 the RA set in list_ar under the title Record audio,
        // and 3 the HTS set in list_hts.
        pickSet(screen, 1);
        assertEquals(set("Rec_1_MIC.mp3"), rows(screen.findViewById(R.id.list)));
        pickSet(screen, 3);
        assertEquals(set("Rec_3_HTS.mp3"), rows(screen.findViewById(R.id.list_hts)));
        pickSet(screen, 2);
        RecyclerView list = screen.findViewById(R.id.list_ar);
        assertEquals("Record audio", ((TextView) screen.findViewById(R.id.tv_list)).getText().toString());
        assertEquals(set("Rec_2_RA.mp3", "Rec_5_RA.mp3"), rows(list));
        assertEquals(set("Rec_5_RA.mp3"), search(screen, list, "5_ra", 1));
        search(screen, list, "", 2);

        shareRingtoneDelete(list, ra);
        // After the delete, the RA list stays in view with its remaining row.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(set("Rec_5_RA.mp3"), rows(list));
    }

    @Test
    public void musicList_searchInASectionWithoutRecordings_showsNothing() {
        Activity screen = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        ((SearchView) screen.findViewById(R.id.search)).setQuery("rec", true);
        // With no files anywhere, a submitted query still leaves list_all without rows.
        assertEquals(set(), rows(screen.findViewById(R.id.list_all)));
    }

    @Test
    public void everyList_removesEmptyRecordings_andListsTheRest() throws Exception {
        // Each pair is a folder and the tag that its files' names end with.
        String[][] cases = {{"RA", "_RA"}, {"HTS", "_HTS"}, {"MIC", "_MIC"}};
        List<File> empty = new ArrayList<>();
        for (String[] c : cases) {
            // An empty take has no duration to read: it must go before any is asked for.
            empty.add(file(c[0], "Rec_0" + c[1] + ".mp3", 0));
            recording(c[0], "Rec_9" + c[1] + ".mp3");
            // A take whose length can't be read is listed as 00:00 and ends no scan.
            file(c[0], "Rec_8" + c[1] + ".mp3", 2048);
        }
        Activity ra = Robolectric.buildActivity(RecordingListRecordAudioActivity.class).setup().get();
        // Rec_0 is gone from every folder and is not listed; Rec_8 has no registered duration but
        // is listed.
        assertEquals(set("Rec_9_RA.mp3", "Rec_8_RA.mp3"), rows(ra.findViewById(R.id.list)));
        // Without readable metadata the row's duration is 00:00.
        assertEquals("00:00", ((TextView) row(ra.findViewById(R.id.list), "Rec_8_RA.mp3").findViewById(R.id.total_time)).getText().toString());
        Activity hts = Robolectric.buildActivity(RecordingListHoldToSpeakActivity.class).setup().get();
        assertEquals(set("Rec_9_HTS.mp3", "Rec_8_HTS.mp3"), rows(hts.findViewById(R.id.list)));
        Activity mic = Robolectric.buildActivity(LiveMicrophoneAudioActivity.class).setup().get();
        assertEquals(set("Rec_9_MIC.mp3", "Rec_8_MIC.mp3"), rows(mic.findViewById(R.id.list)));
        for (File f : empty) {
            assertFalse(f.getName(), f.exists());
        }

        // The music list's own filter, on new empty takes in every folder.
        for (String[] c : cases) {
            empty.add(file(c[0], "Rec_1" + c[1] + ".mp3", 0));
        }
        // The earlier lists have already removed the Rec_0 files, so here the music list has to
        // delete the new empty Rec_1 files itself.
        Activity all = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        assertEquals(set("Rec_9_RA.mp3", "Rec_9_HTS.mp3", "Rec_9_MIC.mp3", "Rec_8_RA.mp3", "Rec_8_HTS.mp3", "Rec_8_MIC.mp3"),
                rows(all.findViewById(R.id.list_all)));
        for (File f : empty) {
            assertFalse(f.getName(), f.exists());
        }
    }

    // ---- the user's part ----

    /** Share, set as ringtone and delete through the row's menu and each dialog's OK. */
    private void shareRingtoneDelete(RecyclerView list, File file) {
        // Item ids: 1 shares, 3 sets the ringtone and 2 deletes; delete comes last because it
        // removes the row the other two need.
        rowMenu(list, file.getName(), 1);
        Intent chooser = lastStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertEquals(file.getName(), uri.getLastPathSegment());

        // Without the "Modify system settings" grant the honest outcome is the failure toast, and the
        // system screen for the grant opens.
        rowMenu(list, file.getName(), 3);
        assertEquals("Failed to set ringtone.", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        rowMenu(list, file.getName(), 2);
        // The success toast comes with the file gone from disk, as asserted next, and its row gone
        // from the list.
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
        assertFalse(rows(list).contains(file.getName()));
    }

    /**
     * Opens a row's overflow menu, hands the item with the given id straight to the popup's click
     * listener, then confirms the dialog it raises; fails if no dialog shows or if the dialog
     * stays open.
     */
    private void rowMenu(RecyclerView list, String title, int item) {
        row(list, title).findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /** Opens the screen's set menu (menu_main) and picks its item at the index. */
    private void pickSet(Activity screen, int index) {
        // The set menu appears as a popup window whose items sit in a ListView inside its content
        // view.
        screen.findViewById(R.id.rl_spinner).performClick();
        idle();
        ListView items = find(shadowOf(app).getLatestPopupWindow().getContentView(), ListView.class);
        // A null view with a position selects the item by its position alone.
        items.performItemClick(null, index, 0);
        idle();
    }

    /**
     * Sets the query without submitting it and polls every 20 ms, up to 250 times (about 5 s),
     * until the adapter holds the expected count. Rows are returned either way, so a timeout shows
     * up as a wrong set in the caller's assertion.
     */
    private Set<String> search(Activity screen, RecyclerView list, String text, int expected) throws InterruptedException {
        ((SearchView) screen.findViewById(R.id.search)).setQuery(text, false);
        // The adapter's filter runs on its own thread and posts the result to the main looper.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(20);
            idle();
        }
        return rows(list);
    }

    /**
     * Empties the app's queue of started intents and returns the last one, or null when there are
     * none, so the next getNextStartedActivity sees only later starts.
     */
    private Intent lastStartedActivity() {
        Intent last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    // ---- views ----

    private static Set<String> rows(RecyclerView list) {
        // Runs pending main-looper work first, so the adapter holds its latest data.
        idle();
        Set<String> titles = new HashSet<>();
        // A hidden list, or a list without an adapter, counts as empty.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return titles;
        }
        // Measuring and laying out at 1080 by 4000 px makes the RecyclerView bind its rows as
        // children; rows beyond that height would not be counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /**
     * Lays the list out through rows() and returns the child whose title matches exactly; if none
     * matches, the test fails.
     */
    private static View row(RecyclerView list, String title) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Searches depth-first and returns the first view of the given type, or null when there is
     * none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- files: the host's part ----

    /** A recording in Music/<app_name>/<folder>, with the duration a device would decode from it. */
    private File recording(String folder, String name) throws IOException {
        // The 2048 bytes keep the file non-empty, so the lists' removal of empty files leaves it
        // alone.
        File f = file(folder, name, 2048);
        // Registers 65000 ms as this path's duration, which a row shows as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(f.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        return f;
    }

    /**
     * A size of 0 makes an empty take that the lists delete; any other size gives zero bytes that
     * are never read as audio.
     */
    private File file(String folder, String name, int size) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                getString(R.string.app_name) + File.separator + folder);
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    private String getString(int id) {
        return app.getString(id);
    }

    private static Set<String> set(String... titles) {
        return new HashSet<>(Arrays.asList(titles));
    }
}
