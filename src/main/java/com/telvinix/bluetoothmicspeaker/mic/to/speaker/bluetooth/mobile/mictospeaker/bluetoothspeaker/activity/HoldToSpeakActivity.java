/*
 * Records microphone audio only while the hold button is pressed: releasing pauses the take, and
 * the next press resumes it into the same file. The Save button ends the take and asks whether to
 * keep or delete it, and a kept take can be played back. State is shared through mediaRecorder,
 * is_start, cnt and mAudioFile. startRecording builds a new recorder only while is_start is true,
 * PauseButtonRecording sets it false, and stopRecording releases the recorder and sets it true
 * again. A one-second CountDownTimer drives the elapsed-time label and the amplitude bars, and
 * each onResume decides which ads to load.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.FireBaseInitializeApp;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.AdNetworkClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.MyInterstitialAdsManager;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding.ActivityHoldToSpeakBinding;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListHoldToSpeakActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.visualizer.amplitude.AudioRecordView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HoldToSpeakActivity extends Activity {


    private static final String TAG = "HoldToSpeakActivity";


    private MediaRecorder mediaRecorder;

    /**
     * True means the next press must create a new recorder and a new file. False means a paused
     * recorder exists and the press only resumes it. It is set false on release and true again by
     * stopRecording.
     */
    boolean is_start = true;
    /**
     * Set only while a finger is down on the hold button. Back and history refuse to act while it
     * is true.
     */
    private boolean mIsRecording = false;

    public MyInterstitialAdsManager interstitialAdManager;

    ActivityHoldToSpeakBinding binding;

    AudioRecordView audioRecordView;

    RelativeLayout rel_main, rel_main_layout, ad_layout, rel_banner, rel_header;
    FrameLayout frame_native_layout;
    /**
     * Holds the output folder at first, then the path of the current take. startRecording derives
     * every new file from this file's parent, so it must always point inside the recordings
     * folder.
     */
    File mAudioFile;

    TimerTask timerTask;
    Timer timer = new Timer();
    CountDownTimer countDownTimer;
    MediaPlayer mediaPlayer;

    /**
     * Seconds counted by countdown ticks. It is reset for a new take and on stop, but kept across
     * a pause so a resumed take continues its count.
     */
    int cnt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hold_to_speak);
        binding = ActivityHoldToSpeakBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor(HoldToSpeakActivity.this);

        rel_main = findViewById(R.id.rel_main);
        rel_header = findViewById(R.id.rel_header);
        rel_main_layout = findViewById(R.id.main_layout);
        ad_layout = findViewById(R.id.ad_layout);
        rel_banner = findViewById(R.id.rel_banner);
        frame_native_layout = findViewById(R.id.native_ad_layout);


        // Recordings go to the public Music folder, under a subfolder named after the app and then
        // "HTS". The mkdirs result is not checked.
        mAudioFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                + File.separator
                + getResources().getString(R.string.app_name)
                + File.separator
                + "HTS");

        if (!mAudioFile.exists()) {
            mAudioFile.mkdirs();
        }

        // Nothing is recorded under this name. startRecording builds a fresh nanoTime-based name
        // in the same folder for every new take, so only this file's parent is used.
        String fileName = "Rec_" + System.nanoTime() + "_HTS" + ".mp3";
        mAudioFile = new File(mAudioFile + File.separator + fileName);

        audioRecordView = findViewById(R.id.audioRecordView);

        audioRecordView.setChunkAlignTo(AudioRecordView.AlignTo.CENTER);
        audioRecordView.setChunkRoundedCorners(true);
        audioRecordView.setChunkSoftTransition(true);
        audioRecordView.setDirection(AudioRecordView.Direction.LeftToRight);

        // The volume keys control the music stream, and speakerphone is forced on so output uses
        // the loudspeaker.
        HoldToSpeakActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);


        binding.ivHoldToSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecording();
            }
        });

        // On Android 12 and later the communication device is chosen explicitly. is_set is
        // tri-state: true means the speaker was already selected or was just set, and false means
        // every matching device refused.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // route communication audio to the built-in speaker
            ArrayList<Integer> targetTypes = new ArrayList<>();
            targetTypes.add(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);

            // null means no matching device was found
            Boolean is_set = null;

            // check currently setCommunicationDevice
            AudioDeviceInfo deviceInfo = am.getCommunicationDevice();
            if (deviceInfo != null) {
                for (Integer targetType : targetTypes) {
                    if (targetType == deviceInfo.getType()) {
                        Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType ALREADY SET UP!!");
                        is_set = true;
                        break;
                    }
                }
            }

            // check availableCommunicationDevices
            if (is_set == null) {
                List<AudioDeviceInfo> availableDevices = am.getAvailableCommunicationDevices();
                // The label lets a successful set leave both loops at once. A failed set keeps
                // trying other devices of the same type, so is_set ends false only if all of them
                // fail.
                outer:
                for (Integer targetType : targetTypes) {
                    for (AudioDeviceInfo availableDevice : availableDevices) {
                        if (availableDevice.getType() == targetType) {
                            is_set = am.setCommunicationDevice(availableDevice);
                            Log.i("AUDIO_MANAGER", "setCommunicationDevice type:" + targetType + " result:" + is_set);
                            if (is_set) break outer;
                        }
                    }
                }
            }

            if (is_set == null) {
                Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType NOT FOUND!!");
            } else if (is_set == false) {
                Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType FAILED TO SET!!");
            }
        }


        // ACTION_DOWN starts or resumes recording. Both ACTION_UP and ACTION_CANCEL pause it, so a
        // gesture taken away by the system does not leave the microphone running. Returning true
        // consumes the whole gesture.
        binding.ivHoldToSpeak.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRecording();
                    mIsRecording = true;
                    break;

                case MotionEvent.ACTION_UP:
                    mIsRecording = false;
                    PauseButtonRecording();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    PauseButtonRecording();
                    mIsRecording = false;
                    break;
            }
            return true;
        });

        // The shared listener tells the buttons apart by view identity. Back goes through
        // onBackPressed so its hold-button guard still applies.
        PushDownAnim.setPushDownAnimTo(binding.ivBack, binding.ivHistory, binding.ivSave, binding.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.ivBack) {
                    onBackPressed();
                }

                // Save clears the hold flag and ends the take even if a press is in progress.
                if (v == binding.ivSave) {
                    mIsRecording = false;
                    stopRecording();
                } else if (v == binding.ivHistory) {
                    if (mIsRecording) {
                        Toast.makeText(HoldToSpeakActivity.this, "First Release Hold Button", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intentRecord = new Intent(HoldToSpeakActivity.this, RecordingListHoldToSpeakActivity.class);
                        startActivity(intentRecord);
                    }
                } else if (v == binding.play) {
                    player();
                }
            }
        });


        // With Long.MAX_VALUE as the duration, onFinish is not reached in any real session. The
        // timer is stopped with cancel(), which does not call onFinish, so the reset in onFinish
        // stays unused in practice.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                audioRecordView.setVisibility(View.VISIBLE);
                binding.ivRecStart.setVisibility(View.VISIBLE);
                // The label comes from the tick count, not from millisUntilFinished, so restarting
                // the timer on resume does not reset the display. For example, cnt 3725 gives
                // 3725/3600 = 1 hour, 125/60 = 2 minutes and 3725%60 = 5 seconds, shown as
                // "01:02:05".
                cnt++;
                long seconds = cnt;
                String hms = String.format("%02d:%02d:%02d", seconds / 3600L,
                        seconds % 3600L / 60L,
                        seconds % 60L);
                binding.tvTimer.setText(hms);
                if (mediaRecorder != null) {
                    // getMaxAmplitude returns the peak since its previous call, so each bar shows
                    // the loudest point of the last second. The null check skips bars after
                    // stopRecording has cleared the recorder.
                    int amplitude = mediaRecorder.getMaxAmplitude();
                    audioRecordView.update(amplitude);
                }
            }

            @Override
            public void onFinish() {
                cnt = 0;
                binding.tvTimer.setText("00:00:00");
                audioRecordView.setVisibility(View.GONE);
                binding.ivRecStart.setVisibility(View.GONE);
            }
        };

    }

    private void startRecording() {
        binding.ivHoldToSpeak.setImageDrawable(getResources().getDrawable(R.drawable.rec_ic));



        // A new take configures the recorder in the order MediaRecorder requires: source, output
        // format, encoder, file, then prepare and start. A prepare failure is rethrown unchecked,
        // which ends the app.
        if (is_start) {
            mAudioFile = new File(mAudioFile.getParent(), "Rec_" + System.nanoTime() + "_HTS" + ".mp3");
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(mAudioFile.getPath());

            try {
                mediaRecorder.prepare();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            mediaRecorder.start();
            // The counter and label are reset only for a new take. The resume branch leaves them
            // so the time keeps adding up.
            cnt = 0;
            binding.tvTimer.setText("00:00:00");
        } else {
            // This branch runs only after PauseButtonRecording has set is_start false, so the
            // recorder is non-null and paused. resume() continues writing into the same file.
            mediaRecorder.resume();
        }
        countDownTimer.start();
        // The previous press's timer is cancelled before it is replaced, so only one runs.
        timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
        timer.schedule(timerTask, 0, 100);
    }

    /**
     * Does nothing before the first press has created a recorder. Cancelling the countdown freezes
     * the label and bars. Setting is_start false makes the next press resume rather than start a
     * new file.
     */
    private void PauseButtonRecording() {
        if (mediaRecorder != null) {
            countDownTimer.cancel();
            binding.ivHoldToSpeak.setImageDrawable(getResources().getDrawable(R.drawable.main_hold_to_speak));
            is_start = false;
            mediaRecorder.pause();
            binding.ivRecStart.setVisibility(View.GONE);
            Toast.makeText(this, "Recording Paused!", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Releasing the recorder and setting is_start true returns to the idle state, so the next
     * press starts a new file. The dialog then decides whether the finished file stays. With no
     * recorder, meaning nothing has been pressed since the last stop, only a toast is shown.
     */
    private void stopRecording() {

        if (mediaRecorder != null) {
            is_start = true;
            mediaRecorder.release();
            mediaRecorder = null;
            binding.ivHoldToSpeak.setImageDrawable(getResources().getDrawable(R.drawable.main_hold_to_speak));
            cnt = 0;
            binding.tvTimer.setText("00:00:00");
            countDownTimer.cancel();
            // Clears the amplitude bars so the next take starts with an empty waveform.
            audioRecordView.recreate();
            showCustomSaveDialog();
        } else {
            Toast.makeText(this, "Audio is not recorded yet", Toast.LENGTH_SHORT).show();
        }
    }

    private void showCustomSaveDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_save_audio, null);

        // The dialog is not cancelable, so only its two buttons close it, and each button
        // dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CardView btnCancel = dialogView.findViewById(R.id.cancel);
        CardView btnSave = dialogView.findViewById(R.id.ok);

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                binding.ivTransparent.setVisibility(View.GONE);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                binding.ivTransparent.setVisibility(View.GONE);
            }
        });

        // ivTransparent acts as an overlay behind the dialog while it shows. The dismiss and
        // cancel listeners hide it again whichever way the dialog closes.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                binding.ivTransparent.setVisibility(View.VISIBLE);
            }
        });

        // The file is already on disk at this point. Save only confirms it and prepares
        // mediaPlayer for the Play button, releasing the one of an earlier take. MediaPlayer.create
        // returns null if the file cannot be opened, and Play then shows the not-recorded toast.
        btnSave.setOnClickListener(view -> {
            if (mAudioFile != null) {
                Toast.makeText(this, "File saved successfully", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "Audio file saved: " + mAudioFile.getAbsolutePath());
            }
            dialog.dismiss();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, Uri.fromFile(mAudioFile));
        });

        // Cancel deletes the file but leaves mediaPlayer alone. If an earlier take was saved, Play
        // still plays that earlier take.
        btnCancel.setOnClickListener(view -> {
            if (mAudioFile != null && mAudioFile.exists()) {
                boolean deleted = mAudioFile.delete();
                if (deleted) {
                    Log.d(TAG, "Audio file deleted: " + mAudioFile.getAbsolutePath());
                } else {
                    Log.e(TAG, "Failed to delete audio file: " + mAudioFile.getAbsolutePath());
                }
            }
            dialog.dismiss();
        });

        dialog.show();
    }


    /**
     * Toggles playback of the take prepared by Save and swaps the icon to match. The completion
     * listener, set again on every call, restores the play icon at the end. A later start() after
     * completion plays the take again from the beginning.
     */
    public void player() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                binding.play.setImageDrawable(getResources().getDrawable(R.drawable.recording_pause));

            } else {

                mediaPlayer.pause();
                binding.play.setImageDrawable(getResources().getDrawable(R.drawable.recording_play));

            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.play.setImageDrawable(getResources().getDrawable(R.drawable.recording_play));
                }
            });
        } else {
            Toast.makeText(this, "Audio is not recorded yet", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The native ad is destroyed on every exit. The player is released and nulled so it is not
        // used after destruction.
        AdNetworkClass.DestroyNativeAd();
        if (mediaPlayer != null) {

            mediaPlayer.release();
            binding.play.setImageDrawable(getResources().getDrawable(R.drawable.recording_play));
            mediaPlayer = null;
        }
        // A take left without Save is finished and the microphone let go.
        countDownTimer.cancel();
        timer.cancel();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Ads are rebuilt on every resume, so returning from the history screen reloads them and
        // replaces the interstitial manager.
        AdMobConsent();
    }

    private void AdMobConsent() {
        // Ads load only when ads are not purchased, the device is online and the user is a Play
        // user. Every other case just hides the ad container.
        if (!FireBaseInitializeApp.IsAdPurchased()) {
            if (EUGeneralClass.isOnline(this)) {
                if (FireBaseInitializeApp.IsGooglePlayUser()) {
                    LoadBannerOrNativeAd();
                    LoadInterstitialAd();
                } else {
                    HideViews();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }


    private void LoadBannerOrNativeAd() {

        // Heights are zero before layout, so the measurement waits for the first global layout and
        // then removes its own listener so it runs once.
        ViewTreeObserver vto = rel_main.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rel_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = rel_main.getHeight();
                int mainLayoutHeight = rel_main_layout.getHeight();
                int paddingTotal = getResources().getDimensionPixelSize(R.dimen.normalPadding);
                int headerHeight = rel_header.getHeight();

                // The space left below the content decides the ad type. For example, a 1800 px
                // root minus a 1200 px main layout, 32 px padding and a 150 px header leaves 418
                // px. That takes the native ad if ad_native_height is below 418, and the banner
                // otherwise.
                int availableHeight = height - mainLayoutHeight - paddingTotal - headerHeight;
                int requiredHeight = getResources().getDimensionPixelSize(R.dimen.ad_native_height);

                if (availableHeight > requiredHeight) {
                    LoadNativeAd();
                    rel_banner.setVisibility(View.GONE);
                } else {
                    LoadBannerAd();
                    frame_native_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void LoadBannerAd() {
        RelativeLayout mAdView = findViewById(R.id.rel_banner);
        AdNetworkClass.ShowBannerAd(this, mAdView);
    }

    private void LoadNativeAd() {
        RelativeLayout rel_AdTag = findViewById(R.id.ad_layout);
        FrameLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        AdNetworkClass.ShowNativeAd(this, nativeAdLayout, rel_AdTag, adView);
    }

    @Override
    protected void onPause() {
        // Playback is paused and the icon reset while the screen is hidden, so a return shows the
        // play state.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            binding.play.setImageDrawable(getResources().getDrawable(R.drawable.recording_play));
        }
        super.onPause();
        AdNetworkClass.PauseNativeAd();
    }

    private void HideViews() {
        ad_layout.setVisibility(View.GONE);
    }


    private void LoadInterstitialAd() {
        // A successful interstitial finishes this screen through BackScreen. A failed load or show
        // does nothing here.
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while the hold button is down.
        if (mIsRecording) {
            Toast.makeText(HoldToSpeakActivity.this, "First Release Hold Button", Toast.LENGTH_SHORT).show();
        } else {
            if (interstitialAdManager != null) {
                interstitialAdManager.ShowInterstitialAd(this);
            } else BackScreen();
            super.onBackPressed();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Sets is_show_open_ad true and finishes without a transition animation.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }
}
