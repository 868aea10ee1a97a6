package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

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

    // The recorder screens, in the order of their rows; the index is the permission request code.
    private static final Class<?>[] RECORDERS = {RecordAudioActivity.class, HoldToSpeakActivity.class, MicActivity.class};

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
                            OpenRecorder(0);
                        } else if (v == binding.llHoldToRecord) {
                            OpenRecorder(1);
                        } else if (v == binding.llMusicList) {
                            NextScreen(MusicListActivity.class);
                        } else if (v == binding.llLiveMicrophone) {
                            OpenRecorder(2);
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
        // on return. It shows only where Settings sells the purchase (Setting_Activity.AdMobConsent).
        boolean sellsAdFree = !FireBaseInitializeApp.IsAdPurchased() && EUGeneralClass.isOnline(StartActivity.this)
                && FireBaseInitializeApp.IsGooglePlayUser();
        ((View) binding.imgAdFree.getParent()).setVisibility(sellsAdFree ? View.VISIBLE : View.GONE);
    }

    /**
     * The recorders need the microphone (and, on API 29 and lower, storage for their files): the
     * screen opens at once when granted, else after the user grants it.
     */
    private void OpenRecorder(int which) {
        String[] permissions = Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(StartActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(StartActivity.this, permissions, which);
                return;
            }
        }
        NextScreen(RECORDERS[which]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request answers with no results: nothing was granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            NextScreen(RECORDERS[requestCode]);
        } else {
            Toast.makeText(StartActivity.this, "Permission denied", Toast.LENGTH_SHORT).show();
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
