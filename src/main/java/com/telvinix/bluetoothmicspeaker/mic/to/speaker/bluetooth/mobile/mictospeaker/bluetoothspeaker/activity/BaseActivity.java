/*
 * Fetches a remote text configuration each time the activity resumes and stores ad unit ids and
 * display switches through MyPref. onResume first checks connectivity with
 * EUGeneralClass.isOnline. When offline, it shows a blocking dialog whose buttons close the app.
 * When online, it starts a worker thread that calls getTextFromWeb and posts the returned lines
 * back to the UI thread for parsing. Only the first line of the response is used, and nothing is
 * written unless that line splits into at least seven '@' sections.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.MyPref;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Because the refresh lives in onResume, a subclass that overrides onResume must call
 * super.onResume to keep the fetch and the offline check.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Created anew on every onResume, so it is null until the first resume. The UI-thread parser
     * reads this field when it runs, so it writes through whichever instance is current at that
     * moment.
     */
    MyPref myPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that calls setContentView after super.onCreate replaces this layout.
        setContentView(R.layout.activity_base);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set before the worker thread starts, so the posted parser below finds it non-null.
        myPref = new MyPref(this);
        // When offline, no fetch starts and the stored settings from the last successful parse
        // stay as they were.
        if (!EUGeneralClass.isOnline(this)) {
            NoInternetDialog();
        } else {

            // The download runs off the main thread because Android rejects network calls on it. A
            // new thread starts on every resume, so coming back to this screen repeats the fetch.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Blocks this worker until the whole body is read. If an exception occurs, the
                    // result is null.
                    final List<String> configLines = getTextFromWeb(EUGeneralHelper.file_url);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result from a failed fetch and an empty body both fall
                            // through without touching any setting.
                            if (configLines != null) {
                                if (configLines.size() > 0) {
                                    Log.d("debugis", "" + configLines.get(0));
                                    // First line: sections separated by '@', ad unit ids within a section by '::'
                                    String[] total_split = configLines.get(0).split("@");
                                    // String.split drops trailing empty strings, so
                                    // "a::b@c::d@1@1@1@0@" yields six sections and the method
                                    // returns here with no setting changed. "a@b@1@1@1@0@x" yields
                                    // seven and parsing continues. Sections past the seventh are
                                    // ignored.
                                    if (total_split.length < 7) {
                                        return;
                                    }
                                    // Section 0 holds the ADX ids and section 1 the ADMOB ids.
                                    // Each is expected to list fourteen entries in the fixed order
                                    // of the keys below.
                                    String[] adx_split = total_split[0].split("::");

                                    Log.d("ADX", "" + adx_split.toString());

                                    String[] admob_split = total_split[1].split("::");
                                    Log.d("ADMOB", "" + admob_split.toString());

                                    String decide = total_split[2];
                                    Log.d("Decide", decide);

                                    String INTER_APPOPEN = total_split[3];
                                    Log.d("INTER_APPOPEN", INTER_APPOPEN);

                                    String Splash_Exit_Ads = total_split[4];
                                    Log.d("Splash_Exit_Ads", Splash_Exit_Ads);

                                    String Check_R0_N1_RN2_NR3 = total_split[5];
                                    Log.d("Check_R0_N1_RN2_NR3", Check_R0_N1_RN2_NR3);

                                    String SPLASH_BANNER = total_split[6];
                                    Log.d("SPLASH_BANNER", SPLASH_BANNER);


                                    // With fewer than fourteen entries the ADX keys keep their
                                    // previous values, and entries after the fourteenth are
                                    // ignored. Inner empty entries are kept, so "a::::b" gives
                                    // "a", "" and "b", and an empty id is stored as an empty
                                    // string.
                                    if (adx_split.length >= 14) {

                                        myPref.setPref("ADX_banner", adx_split[0]);
                                        myPref.setPref("ADX_SplashActivity_Inter", adx_split[1]);
                                        myPref.setPref("ADX_native", adx_split[2]);
                                        myPref.setPref("ADX_rewarded", adx_split[3]);
                                        myPref.setPref("ADX_appopen", adx_split[4]);
                                        myPref.setPref("ADX_rectangle_banner", adx_split[5]);
                                        myPref.setPref("ADX_banner_splash", adx_split[6]);
                                        myPref.setPref("ADX_HoldToSpeakActivity_Inter", adx_split[7]);
                                        myPref.setPref("ADX_LiveMicrophoneActivity_Inter", adx_split[8]);
                                        myPref.setPref("ADX_RateExitActivity_Inter", adx_split[9]);
                                        myPref.setPref("ADX_RecordAudioActivity_Inter", adx_split[10]);
                                        myPref.setPref("ADX_Setting_Activity_Inter", adx_split[11]);
                                        myPref.setPref("ADX_StartActivity_Inter", adx_split[12]);
                                        myPref.setPref("ADX_MusicListActivity_Inter", adx_split[13]);

                                    }
                                    // Checked separately from the ADX block, so one group can
                                    // update while the other keeps older values.
                                    if (admob_split.length >= 14) {

                                        myPref.setPref("ADMOB_banner", admob_split[0]);
                                        myPref.setPref("ADMOB_SplashActivity_Inter", admob_split[1]);
                                        myPref.setPref("ADMOB_native", admob_split[2]);
                                        myPref.setPref("ADMOB_rewarded", admob_split[3]);
                                        myPref.setPref("ADMOB_appopen", admob_split[4]);

                                        myPref.setPref("ADMOB_rectangle_banner", admob_split[5]);
                                        myPref.setPref("ADMOB_banner_splash", admob_split[6]);
                                        myPref.setPref("ADMOB_HoldToSpeakActivity_Inter", admob_split[7]);
                                        myPref.setPref("ADMOB_LiveMicrophoneActivity_Inter", admob_split[8]);
                                        myPref.setPref("ADMOB_RateExitActivity_Inter", admob_split[9]);
                                        myPref.setPref("ADMOB_RecordAudioActivity_Inter", admob_split[10]);
                                        myPref.setPref("ADMOB_Setting_Activity_Inter", admob_split[11]);
                                        myPref.setPref("ADMOB_StartActivity_Inter", admob_split[12]);
                                        myPref.setPref("ADMOB_MusicListActivity_Inter", admob_split[13]);

                                    }
                                    // These five values are written whatever the id counts were,
                                    // as long as the seven-section check passed.
                                    myPref.setPref("decide", decide);
                                    myPref.setPref("INTER_APPOPEN", INTER_APPOPEN);
                                    myPref.setPref("Splash_Exit_Ads", Splash_Exit_Ads);
                                    myPref.setPref("Check_R0_N1_RN2_NR3", Check_R0_N1_RN2_NR3);
                                    myPref.setPref("SPLASH_BANNER", SPLASH_BANNER);

                                    // Reads back the value stored just above, so it equals the
                                    // sixth section. The comparison ignores case but needs the
                                    // whole string to be one of "0" to "4". Any other value, such
                                    // as " 1" with a space, leaves the seven per-screen keys as
                                    // set by an earlier run. For "2", every key gets "r" except
                                    // ExitDialog, which gets "n"; "3" is the reverse.
                                    if (myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("0")) {

                                        myPref.setPref("SplashActivity", "r");
                                        myPref.setPref("StartActivity", "r");
                                        myPref.setPref("Setting_Activity", "r");
                                        myPref.setPref("RateExitActivity", "r");
                                        myPref.setPref("HomeActivity", "r");
                                        myPref.setPref("RecordAudioActivity", "r");
                                        myPref.setPref("ExitDialog", "r");

                                    } else if (myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("1")) {

                                        myPref.setPref("SplashActivity", "n");
                                        myPref.setPref("StartActivity", "n");
                                        myPref.setPref("Setting_Activity", "n");
                                        myPref.setPref("RateExitActivity", "n");
                                        myPref.setPref("HomeActivity", "n");
                                        myPref.setPref("RecordAudioActivity", "n");
                                        myPref.setPref("ExitDialog", "n");

                                    } else if (myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("2")) {

                                        myPref.setPref("SplashActivity", "r");
                                        myPref.setPref("StartActivity", "r");
                                        myPref.setPref("Setting_Activity", "r");
                                        myPref.setPref("RateExitActivity", "r");
                                        myPref.setPref("HomeActivity", "r");
                                        myPref.setPref("RecordAudioActivity", "r");
                                        myPref.setPref("ExitDialog", "n");

                                    } else if (myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("3")) {

                                        myPref.setPref("SplashActivity", "n");
                                        myPref.setPref("StartActivity", "n");
                                        myPref.setPref("Setting_Activity", "n");
                                        myPref.setPref("RateExitActivity", "n");
                                        myPref.setPref("HomeActivity", "n");
                                        myPref.setPref("RecordAudioActivity", "n");
                                        myPref.setPref("ExitDialog", "r");


                                    } else if (myPref.getPref("Check_R0_N1_RN2_NR3","").equalsIgnoreCase("4")) {

                                        // "4" sets all seven keys to empty strings rather than
                                        // removing them.
                                        myPref.setPref("SplashActivity", "");
                                        myPref.setPref("StartActivity", "");
                                        myPref.setPref("Setting_Activity", "");
                                        myPref.setPref("RateExitActivity", "");
                                        myPref.setPref("HomeActivity", "");
                                        myPref.setPref("RecordAudioActivity", "");
                                        myPref.setPref("ExitDialog", "");
                                    }


                                }
                            }
                        }
                    });
                }
            }
            ).start();


        }
    }


    /**
     * Reads the whole response at urlString as UTF-8 and returns it as lines without their
     * terminators. A body with no lines gives an empty list. Any exception, from a malformed URL
     * to a failed read, gives null. It does blocking network I/O, so Android will not allow it on
     * the main thread.
     */
    public List<String> getTextFromWeb(String urlString) {
        List<String> line_list = new ArrayList<String>();
        try {
            URL url = new URL(urlString);
            URLConnection urlConnection = url.openConnection();
            InputStream in = urlConnection.getInputStream();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line = null;
                // readLine ends a line at "\n", "\r" or "\r\n", so the caller sees the same first
                // line whichever ending the server sends.
                while ((line = reader.readLine()) != null) {
                    line_list.add(line);
                }
            } finally {
                // Closed on a failed read too, so the connection is not left open.
                in.close();
            }
        } catch (Exception e) {
            // The stack trace goes to the log and any partly filled list is dropped, so callers
            // never receive a truncated result.
            e.printStackTrace();
            return null;
        }
        return line_list;
    }


    public void NoInternetDialog() {
        final Dialog conform_dialog = new Dialog(BaseActivity.this, R.style.TransparentBackground);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the next one.
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_nointernet);
        // Not cancelable, so back presses and outside taps do nothing and the two buttons are the
        // only way out.
        conform_dialog.setCancelable(false);
        // Both ids must exist in dialog_nointernet. Otherwise findViewById returns null and
        // setting the listener throws.
        Button yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                conform_dialog.dismiss();
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity. This closes the app's stack rather than only this
                // screen.
                finishAffinity();

            }

        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same action as the yes button, so either choice closes the app.
                conform_dialog.dismiss();
                finishAffinity();


            }
        });
        // Each onResume while offline builds and shows a new dialog instance.
        conform_dialog.show();
    }


}
