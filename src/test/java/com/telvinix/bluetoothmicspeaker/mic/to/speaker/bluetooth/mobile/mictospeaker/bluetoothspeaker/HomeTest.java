package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void resetStatics() {
        EUGeneralHelper.is_show_open_ad = false;
    }

    @Test
    public void buttonsOpenTheirScreens_rateShowsDialog_backOpensRateExit() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        int[] buttons = {R.id.ll_record_audio, R.id.ll_hold_to_record, R.id.ll_music_list, R.id.ll_live_microphone,
                R.id.ll_setting, R.id.iv_setting, R.id.img_ad_free};
        Class<?>[] screens = {RecordAudioActivity.class, HoldToSpeakActivity.class, MusicListActivity.class,
                MicActivity.class, Setting_Activity.class, Setting_Activity.class, Setting_Activity.class};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(home.findViewById(buttons[i]).performClick());
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.iv_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.dialog_conform_btn_yes));
        rate.dismiss();

        home.onBackPressed();
        assertEquals(RateExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
