/*
 * Runs BaseActivity under Robolectric against a local HTTP server that serves one ad configuration
 * line, then checks which preference keys it stores. The config is split on "@" into seven
 * sections: two lists of 14 ids joined by "::" (ADX first, then AdMob), then the values for
 * decide, INTER_APPOPEN, Splash_Exit_Ads, Check_R0_N1_RN2_NR3 and SPLASH_BANNER. The mode in the
 * fourth section also sets the SplashActivity and ExitDialog keys. Setup points the static
 * EUGeneralHelper.file_url at the server and teardown puts back the value read at construction, so
 * other tests see the default again.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.MyPref;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static final String IDS_14 = "i0::i1::i2::i3::i4::i5::i6::i7::i8::i9::i10::i11::i12::i13";
    private static final String IDS_13 = "i0::i1::i2::i3::i4::i5::i6::i7::i8::i9::i10::i11::i12";
    private final Application app = ApplicationProvider.getApplicationContext();
    private final MyPref pref = new MyPref(app);
    private final String defaultUrl = EUGeneralHelper.file_url;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile String body;
    private HttpServer server;

    @Before
    public void serveConfig() throws Exception {
        // Port 0 lets the system pick a free port on loopback. The real port is read back below to
        // build file_url.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ad_config.txt", exchange -> {
            // body is read on the server's thread at request time, hence the volatile field. It
            // must be set before the activity starts.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // The count rises only after the answer is fully written, so fetch can tell that
            // exactly one download completed.
            requests.incrementAndGet();
        });
        server.start();
        EUGeneralHelper.file_url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort()
                + "/ad_config.txt";
    }

    @After
    public void stopServer() {
        server.stop(0);
        EUGeneralHelper.file_url = defaultUrl;
    }

    /** Opens BaseActivity with this config served and waits for its download thread and answer. */
    private void fetch(String config) throws InterruptedException {
        // Only the first line carries the config. The extra line checks that later lines never
        // reach the stored values.
        body = config + "\nsecond line is ignored\n";
        int before = requests.get();
        // Threads alive before setup are noted so that only threads started by the activity with
        // Java's default "Thread-" name are joined, each for up to 10 s.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(BaseActivity.class).setup();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!running.contains(t) && t.getName().startsWith("Thread-")) t.join(10000);
        }
        // Idling the main looper runs any work the download thread queued for the main thread
        // before the stored keys are read.
        shadowOf(getMainLooper()).idle();
        // Exactly one request per fetch, so a config fetched twice, or not at all, fails here.
        assertEquals(before + 1, requests.get());
    }

    @Test
    public void servedConfigLineIsStored() throws Exception {
        // The "x" and "i" prefixes show which id list feeds which provider: index 0 maps to the
        // banner key and index 13 to the MusicListActivity interstitial key.
        fetch(IDS_14.replace("i", "x") + "@" + IDS_14 + "@d@io@se@0@sb");
        assertEquals("x0", pref.getPref("ADX_banner", null));
        assertEquals("x13", pref.getPref("ADX_MusicListActivity_Inter", null));
        assertEquals("i0", pref.getPref("ADMOB_banner", null));
        assertEquals("i13", pref.getPref("ADMOB_MusicListActivity_Inter", null));
        assertEquals("d|io|se|0|sb", pref.getPref("decide", null) + "|" + pref.getPref("INTER_APPOPEN", null) + "|"
                + pref.getPref("Splash_Exit_Ads", null) + "|" + pref.getPref("Check_R0_N1_RN2_NR3", null) + "|"
                + pref.getPref("SPLASH_BANNER", null));
        // Mode "0" sets both screen keys to "r".
        assertEquals("r", pref.getPref("SplashActivity", null));
        assertEquals("r", pref.getPref("ExitDialog", null));
    }

    @Test
    public void offlineShowsTheNoInternetDialogWhoseButtonsCloseTheTask() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity treats the device as offline and never contacts the
        // server.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity base = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so its buttons are the only way out, and yes finishes
        // the activity.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.dialog_conform_btn_yes).performClick();
        assertTrue(base.isFinishing());
        assertEquals(0, requests.get());
    }

    @Test
    public void fewerThanSevenSectionsStoresNothing() throws Exception {
        // Six sections fail the count check, so neither the shared values nor the id keys are
        // written.
        fetch(IDS_14 + "@" + IDS_14 + "@d@io@se@0@"); // the trailing empty section is dropped by split
        assertNull(pref.getPref("decide", null));
        assertNull(pref.getPref("ADMOB_banner", null));
    }

    @Test
    public void fewerThan14IdsSkipsOnlyThatProvider() throws Exception {
        // With 13 ADX ids the ADX keys stay unset, while the AdMob keys and the shared values are
        // still stored.
        fetch(IDS_13 + "@" + IDS_14 + "@d@io@se@0@sb");
        assertNull(pref.getPref("ADX_banner", null));
        assertEquals("i0", pref.getPref("ADMOB_banner", null));
        assertEquals("d", pref.getPref("decide", null));
    }

    @Test
    public void modesSetTheScreenKeys_otherValuesLeaveThem() throws Exception {
        // "7" follows mode 3, so the keys it must leave hold mode 3's non-empty values.
        String[][] cases = {{"1", "n", "n"}, {"2", "r", "n"}, {"3", "n", "r"}, {"7", "n", "r"}, {"4", "", ""}};
        // All cases share one preference store within this test, so each case starts from what the
        // previous one wrote. Mode 4 writes empty strings to both keys.
        for (String[] c : cases) {
            fetch(IDS_14 + "@" + IDS_14 + "@d@io@se@" + c[0] + "@sb");
            assertEquals("mode " + c[0], c[1], pref.getPref("SplashActivity", null));
            assertEquals("mode " + c[0], c[2], pref.getPref("ExitDialog", null));
        }
    }
}
