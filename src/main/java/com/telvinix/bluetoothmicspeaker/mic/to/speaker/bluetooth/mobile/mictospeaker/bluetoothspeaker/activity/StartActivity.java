package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.FireBaseInitializeApp;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.AppConstants;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding.ActivityStartBinding;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.MusicListActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim;

/**
 * Home screen. Each row opens its screen; Back opens the rate/exit screen instead of leaving.
 */
public class StartActivity extends Activity {

    ActivityStartBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor(StartActivity.this);

        PushDownAnim.setPushDownAnimTo(binding.llRecordAudio, binding.llHoldToRecord, binding.llMusicList,
                binding.llLiveMicrophone, binding.llSetting, binding.ivSetting, binding.ivRate, binding.imgAdFree)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v == binding.llRecordAudio) {
                            NextScreen(RecordAudioActivity.class);
                        } else if (v == binding.llHoldToRecord) {
                            NextScreen(HoldToSpeakActivity.class);
                        } else if (v == binding.llMusicList) {
                            NextScreen(MusicListActivity.class);
                        } else if (v == binding.llLiveMicrophone) {
                            NextScreen(MicActivity.class);
                        } else if (v == binding.llSetting || v == binding.ivSetting || v == binding.imgAdFree) {
                            // The ad-free purchase lives on the settings screen.
                            NextScreen(Setting_Activity.class);
                        } else if (v == binding.ivRate) {
                            EUGeneralClass.ConformRateDialog(StartActivity.this);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a purchase made in settings hides the button, with its label,
        // on return.
        if (FireBaseInitializeApp.IsAdPurchased()) {
            ((View) binding.imgAdFree.getParent()).setVisibility(View.GONE);
        }
    }

    private void NextScreen(Class<?> screen) {
        startActivity(new Intent(StartActivity.this, screen));
        AppConstants.overridePendingTransitionEnter(StartActivity.this);
    }

    /**
     * Back does not leave the home screen: it opens RateExitActivity, whose exit button closes the app.
     */
    @Override
    public void onBackPressed() {
        NextScreen(RateExitActivity.class);
    }
}
