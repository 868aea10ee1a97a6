/*
 * Drives a screen with two recording modes that share one recorder: a tap-to-toggle mode writing
 * takes under the public Music directory in an app-named RA folder, and a press-and-hold mode
 * writing under a matching HTS folder. Each recording pipeline prepares the recorder on an io
 * thread, plays a ready cue through RxAudioPlayer, starts recording when that cue completes, then
 * streams amplitude levels to the main thread. Stopping either mode ends the recorder, queues
 * takes that are long enough in mAudioFiles, and opens a save dialog whose Save creates the
 * MediaPlayer for the current mode, which player() or player2() then toggle. The tap field selects
 * the mode and decides which player the SCO receiver, the save dialog and the history button use.
 * onCreate also routes output to the built-in speaker and starts Bluetooth SCO.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.AppConstants;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding.ActivityMicBinding;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListHoldToSpeakActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListRecordAudioActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim;
import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAmplitude;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.visualizer.amplitude.AudioRecordView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

public class MicActivity extends RxAppCompatActivity implements AudioRecorder.OnErrorListener {

    /**
     * Shortest take kept in mAudioFiles; stopRecord and release2Send compare the duration returned
     * by the recorder against it before queuing the file.
     */
    public static final int MIN_AUDIO_LENGTH_SECONDS = 2;
    private static final String TAG = "RecordAudioActivity";
    ActivityMicBinding binding;
    AudioRecordView audioRecordView;
    /**
     * Created anew by each startRecord and cancelled by stopRecord, onError and onDestroy; its
     * task feeds amplitude samples to audioRecordView.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * mediaPlayer plays the saved take of the record-audio mode and mediaPlayer2 that of the
     * hold-to-speak mode; each stays null until the save dialog creates it, and is released and
     * nulled when the other mode's tab is chosen or the activity is destroyed.
     */
    MediaPlayer mediaPlayer, mediaPlayer2;
    /**
     * True only between the start button's startRecord and stopRecord calls, or until onError
     * clears it; the hold-to-speak path never sets it, and mode switching, history, play and back
     * all refuse to act while it is true.
     */
    private boolean mIsRecording = false;
    private AudioRecorder mAudioRecorder;
    /**
     * Path of the newest take, reassigned inside each recording pipeline on an io thread; the save
     * dialog, the gallery refresh and the duration check all read whichever value is current.
     */
    private File mAudioFile;
    private RxAudioPlayer mRxAudioPlayer;
    /**
     * FIFO of takes long enough to keep; filled by stopRecord and release2Send and drained one
     * file at a time by startPlay and play.
     */
    private Queue<File> mAudioFiles = new LinkedList<>();
    /**
     * Subscription of the running recording pipeline, disposed before the recorder is stopped so
     * the amplitude stream ends first.
     */
    private Disposable mRecordDisposable;
    /**
     * Current mode, either "recordAudio" or "holdToSpeak"; onCreate starts it at "recordAudio".
     */
    String tap;
    /**
     * Collects the stop and playback subscriptions; onBackPressed and onDestroy dispose it, and
     * RxJava disposes at once anything added after that.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    CountDownTimer countDownTimer;
    /**
     * Seconds counted during a tap recording, raised by countDownTimer's ticks and reset to 0 on
     * start and stop.
     */
    int cnt = 0;
    boolean isPlaying = false;
    /**
     * Selects what BackScreen does: BACK finishes the activity, CLICK opens a recordings list; it
     * is set right before each BackScreen call.
     */
    String action_name = "BACK";
    String BACK = "BACK";
    String CLICK = "CLICK";
    /**
     * Registered for the SCO state until the first CONNECTED; null once it has unregistered.
     */
    BroadcastReceiver scoReceiver;

    @RequiresApi(api = Build.VERSION_CODES.S)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor(MicActivity.this);
        // Starting in record-audio mode means the check below shows recordView and hides the hold
        // panel.
        tap = "recordAudio";

        audioRecordView = findViewById(R.id.audioRecordView);
        audioRecordView.setChunkAlignTo(AudioRecordView.AlignTo.CENTER);
        audioRecordView.setChunkRoundedCorners(true);
        audioRecordView.setChunkSoftTransition(true);
        audioRecordView.setDirection(AudioRecordView.Direction.LeftToRight);
        // Hardware volume keys then adjust the music stream, the same stream startPlay and play
        // raise to maximum.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Normal mode with the speakerphone on directs output to the loudspeaker rather than the
        // earpiece.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);


        if (tap.equals("recordAudio")) {
            binding.recordView.setVisibility(View.VISIBLE);
            binding.tapToSpeak.setVisibility(View.GONE);
        } else {
            binding.recordView.setVisibility(View.GONE);
            binding.tapToSpeak.setVisibility(View.VISIBLE);
        }

        // Switching to record-audio mode disables its own tab, swaps the two tab foregrounds and
        // releases the hold-to-speak player, so only the chosen mode's player remains.
        binding.recordAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tap = "recordAudio";
                // tap is assigned just above, so this first branch is the one taken.
                if (tap.equalsIgnoreCase("recordAudio")) {
                    binding.recordView.setVisibility(View.VISIBLE);
                    binding.tapToSpeak.setVisibility(View.GONE);

                    binding.recordAudio.setEnabled(false);
                    binding.tapToSpeak.setEnabled(true);
                    binding.recordAudio.setForeground(getResources().getDrawable(R.color.ra_hts_transparent));
                    binding.holdToSpeak.setForeground(getResources().getDrawable(R.color.ra_hts));

                } else {
                    binding.recordView.setVisibility(View.GONE);
                    binding.tapToSpeak.setVisibility(View.VISIBLE);

                    binding.recordAudio.setEnabled(true);
                    binding.tapToSpeak.setEnabled(false);
                }
                if (mediaPlayer2 != null) {
                    mediaPlayer2.stop();
                    mediaPlayer2.release();
                    binding.play2.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
                    mediaPlayer2 = null;
                }
            }
        });

        // Switching to hold-to-speak is refused while a tap recording runs: tap goes back to
        // "recordAudio" and the views stay as they are; otherwise the hold panel is shown and the
        // record-audio player is released.
        binding.holdToSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tap = "holdToSpeak";
                if (tap.equals("holdToSpeak")) {
                    if (mIsRecording) {
                        Toast.makeText(MicActivity.this, "Stop recording", Toast.LENGTH_SHORT).show();
                        tap = "recordAudio";
                        return;
                    } else {
                        binding.recordView.setVisibility(View.GONE);
                        binding.tapToSpeak.setVisibility(View.VISIBLE);

                        binding.recordAudio.setEnabled(true);
                        binding.tapToSpeak.setEnabled(false);
                        binding.recordAudio.setForeground(getResources().getDrawable(R.color.ra_hts));
                        binding.holdToSpeak.setForeground(getResources().getDrawable(R.color.ra_hts_transparent));

                    }
                } else {
                    binding.recordView.setVisibility(View.VISIBLE);
                    binding.tapToSpeak.setVisibility(View.GONE);

                    binding.recordAudio.setEnabled(false);
                    binding.tapToSpeak.setEnabled(true);
                }
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    binding.play.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
                    mediaPlayer = null;
                }
            }
        });

        // Communication-device routing and the hold-to-speak touch handler are set up only on
        // Android 12 (API 31) and later; on older versions start2 gets no listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Tri-state outcome: null means no speaker device was found, false means
            // setCommunicationDevice refused it, true means routing is in place.
            Boolean result = null;
            // 1.set up what kind of devices are we targeting
            ArrayList<Integer> targetTypes = new ArrayList<Integer>() {
                {
                    add(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                }
            };
            // 2.if current device matches something from target list, then we already have the audio set as we want
            AudioDeviceInfo audioDevice = audioManager.getCommunicationDevice();
            if (audioDevice != null) {
                for (Integer type : targetTypes) {
                    if (type == audioDevice.getType()) {
                        result = true;
                        Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType ALREADY SET UP!!");
                        break;
                    }
                }
            }

            // 3.if current device doesn't match from our target list, we need to figure out our driver
            if (result == null) {
                List<AudioDeviceInfo> devices = audioManager.getAvailableCommunicationDevices();
                for (Integer type : targetTypes) {
                    for (AudioDeviceInfo device : devices) {
                        if (device.getType() == type) {
                            result = audioManager.setCommunicationDevice(device);
                            Log.i("AUDIO_MANAGER", "setCommunicationDevice type:" + type + " result:" + result);
                            if (result) break;
                        }
                    }
                    // A null or false result after scanning one type moves on to the next target
                    // type; true ends the search.
                    if (result != null && result) break;
                }
            }

            // 4.if we couldn't find the correct driver, we give up
            if (result == null) {
                Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType NOT FOUND!!");
            } else if (result == false) {
                Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType FAILED TO SET!!");
            }


            // Press and release drive the hold recording: ACTION_DOWN starts it, and both
            // ACTION_UP and ACTION_CANCEL stop it, so a gesture taken over by a parent view still
            // ends the take. Returning true keeps the rest of the gesture's events coming to this
            // view.
            binding.start2.setOnTouchListener((view, motionEvent) -> {

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        press2Record();
                        break;
                    case MotionEvent.ACTION_UP:
                        release2Send();

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        release2Send();
                        break;
                }
                return true;
            });
        }


        // Both come from the library's getInstance; this activity registers itself for recorder
        // errors, which arrive in onError.
        mAudioRecorder = AudioRecorder.getInstance();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        mAudioRecorder.setOnErrorListener(this);


        // The toast only warns; startBluetoothSco is called whatever the answer.
        if (!audioManager.isBluetoothScoAvailableOffCall()) {
            Toast.makeText(MicActivity.this, "System does not support bluetooth record", Toast.LENGTH_SHORT).show();
        }
        audioManager.startBluetoothSco();
        // Once Bluetooth SCO reports CONNECTED, routing is switched to SCO, queued Rx playback is
        // stopped and the current mode's player is toggled. The receiver unregisters itself, so
        // this runs only for the first connection; if none comes, onDestroy unregisters it.
        this.registerReceiver(scoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the fallback when the extra is absent; it matches no SCO state, so such an
                // intent is ignored.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    audioManager.setBluetoothScoOn(true);
                    if (mRxAudioPlayer != null) {
                        mRxAudioPlayer.stopPlay();
                        if (Objects.equals(tap, "recordAudio")) {
                            player();
                        } else {
                            player2();
                        }
                    }
                    unregisterReceiver(this);
                    scoReceiver = null;
                }
            }
        }, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));

        // One listener serves all five pressed-down views and tells them apart by identity. Play
        // for record-audio mode is blocked while recording, while play2 calls player2 directly.
        PushDownAnim.setPushDownAnimTo(binding.ivBack, binding.ivHistory, binding.start, binding.play, binding.play2)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v == binding.ivBack) {
                            onBackPressed();
                        } else if (v == binding.ivHistory) {
                            // CLICK makes BackScreen open the recordings list instead of
                            // finishing.
                            action_name = CLICK;
                            BackScreen();
                        } else if (v == binding.start) {
                            start();
                        } else if (v == binding.play) {
                            if (!mIsRecording) {
                                player();
                            } else {
                                Toast.makeText(MicActivity.this, "Stop recording", Toast.LENGTH_SHORT).show();
                            }
                        } else if (v == binding.play2) {
                            player2();
                        }

                    }
                });


        // Built here so startRecord, stopRecord, onError and onDestroy can start and cancel it
        // without null checks.
        initCountDownTimer();
    }

    /**
     * With a Long.MAX_VALUE span and a one-second interval the timer does not finish in practice,
     * so it serves as a seconds counter: each tick adds 1 to cnt, roughly one per second of
     * recording.
     */
    private void initCountDownTimer() {
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) { // adjust the milli seconds here

            public void onTick(long millisUntilFinished) {
                cnt++;
            }

            public void onFinish() {
                cnt = 0;
            }
        };
    }

    /**
     * Plays queued takes one after another: it polls the head of mAudioFiles, sets the music
     * stream to maximum volume and calls itself again on completion, so the chain ends when the
     * queue is empty. An error only prints its stack trace and ends the chain.
     */
    public void startPlay() {
        if (mAudioFiles.isEmpty()) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // FLAG_SHOW_UI shows the system volume panel and FLAG_PLAY_SOUND plays its feedback tone.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        // poll removes the head, so the next completion moves on to the following file.
        final File file = mAudioFiles.poll();
        mRxAudioPlayer.play(PlayConfig.file(file)
                .streamType(AudioManager.STREAM_MUSIC)
                .build());
        compositeDisposable.add(mRxAudioPlayer.play(PlayConfig.file(file)
                .streamType(AudioManager.STREAM_MUSIC)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(),
                        e -> e.printStackTrace(),
                        this::startPlay));
    }

    /**
     * Ends a hold-to-speak take: the pipeline is disposed first, then stopRecord runs on an io
     * thread and queues the file if it is long enough, while the main thread resets the icons and
     * opens the save dialog without waiting for that result.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void release2Send() {
        binding.recordAudio.setEnabled(true);
        // The null and disposed checks let a release after an ended pipeline go straight to
        // stopping the recorder.
        if (mRecordDisposable != null && !mRecordDisposable.isDisposed()) {
            mRecordDisposable.dispose();
            mRecordDisposable = null;
        }

        // bindToLifecycle ends this work if the activity goes away; the emitted flag is ignored,
        // so a take too short to queue still reaches the save dialog.
        compositeDisposable.add(Observable
                .fromCallable(() -> {
                    int duration = mAudioRecorder.stopRecord();
                    Log.e(TAG, "stopRecord: " + duration);
                    if (duration >= MIN_AUDIO_LENGTH_SECONDS) {
                        Log.e("sfsdf", "==>" + mAudioFile.getPath());
                        mAudioFiles.offer(mAudioFile);
                        return true;
                    }
                    return false;
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(valid -> {
                }, e -> e.printStackTrace()));
        binding.miccc.setImageDrawable(getResources().getDrawable(R.drawable.mic_off));
        binding.start2.setImageDrawable(getResources().getDrawable(R.drawable.start_hold_speak));
        binding.recordAudio.setEnabled(true);
        showCustomSaveDialog();
    }

    /**
     * Performs the navigation chosen by action_name. BACK finishes with the exit transition; CLICK
     * opens the list for the current mode, refusing only while a tap recording runs.
     */
    private void BackScreen() {
        if (action_name.equalsIgnoreCase(BACK)) {
            EUGeneralHelper.is_show_open_ad = true;
            finish();
            AppConstants.overridePendingTransitionExit(MicActivity.this);
        } else if (action_name.equalsIgnoreCase(CLICK)) {
            if (tap.equals("recordAudio")) {
                if (mIsRecording) {
                    Toast.makeText(MicActivity.this, "Stop Recording", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(MicActivity.this, RecordingListRecordAudioActivity.class));
                    AppConstants.overridePendingTransitionEnter(MicActivity.this);
                }
            } else {
                startActivity(new Intent(MicActivity.this, RecordingListHoldToSpeakActivity.class));
                AppConstants.overridePendingTransitionEnter(MicActivity.this);
            }
        }
    }

    /**
     * Toggle for the tap mode: the flag flips after the call, so startRecord and stopRecord run
     * under the previous state; the icon shows what the next press will do.
     */
    public void start() {
        if (mIsRecording) {
            stopRecord();
            binding.start.setImageResource(R.drawable.start_icn);
            mIsRecording = false;
        } else {
            startRecord();
            binding.start.setImageResource(R.drawable.stop_icn);
            mIsRecording = true;
        }
    }

    /**
     * Starts a tap recording: it resets the seconds counter, begins sampling amplitude for the
     * visualizer and subscribes the record pipeline. Inside the pipeline a new RA file named with
     * System.nanoTime is chosen and the recorder prepared on an io thread; the ready cue plays,
     * recording begins only when the cue completes, and RxAmplitude then emits levels that are
     * logged on the main thread.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void startRecord() {
        try {
            cnt = 0;
            countDownTimer.start();

            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // getMaxAmplitude runs on the Timer's own thread, so the visualizer update is
                    // posted to the view's thread.
                    int amplitude = mAudioRecorder.getMaxAmplitude();
                    audioRecordView.post(() -> audioRecordView.update(amplitude));

                }
            };
            // sample the amplitude every 100 ms for the visualizer
            timer.schedule(timerTask, 0, 100);

            mRecordDisposable = Observable
                    .fromCallable(() -> {
                        // The directory path is assigned first so mkdirs can create it; the same
                        // field is then reused for the file inside it.
                        mAudioFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                                .getAbsolutePath() + File.separator + this.getResources().getString(R.string.app_name) + File.separator + "RA");
                        if (!mAudioFile.exists()) {
                            mAudioFile.mkdirs();
                        }
                        // nanoTime keeps file names distinct across takes.
                        mAudioFile = new File(mAudioFile + File.separator + "Rec_" + System.nanoTime() + "_RA.mp3");
                        // The media scanner hears of the path before recording; stopRecord
                        // announces it again once the take has ended.
                        refreshGallery(mAudioFile);
                        Log.e(TAG, "to prepare record");
                        // The prepare result is what the flatMap below receives, and it switches
                        // from that result to the ready cue's playback stream.
                        return mAudioRecorder
                                .prepareRecord(MediaRecorder.AudioSource.MIC, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC,
                                        192000, 192000, mAudioFile);
                    })
                    .flatMap(aBoolean -> {
                        Log.e(TAG, "prepareRecord success");
                        Log.e(TAG, "to play audio_record_ready: " + R.raw.audio_record_ready);

                        return mRxAudioPlayer.play(
                                PlayConfig.res(getApplicationContext(), R.raw.audio_record_ready).build());
                    })
                    .doOnComplete(() -> {
                        Log.e(TAG, "audio_record_ready play finished");
                        // Runs in doOnComplete, so the recorder starts only after the ready cue
                        // has finished playing.
                        mAudioRecorder.startRecord();
                    })
                    .doOnNext(success -> Log.e(TAG, "startRecord success"))//record starting
                    .flatMap(startSuccess -> RxAmplitude.from(mAudioRecorder))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(amplitude -> {
                        // Values here come from RxAmplitude, into which each cue emission was
                        // flatMapped; progress is read alongside them only for logging.
                        int progress = mAudioRecorder.progress();
                        Log.e(TAG, "amplitude: " + amplitude + ", progress: " + progress);

                    }, e -> e.printStackTrace());
        } catch (Exception ex) {
            // Only exceptions thrown while setting up the timer and the subscription land here;
            // pipeline errors go to the subscriber's error handler.
            ex.printStackTrace();
        }
    }


    /**
     * Ends a tap recording in a fixed order: the counter and visualizer are reset, the sampling
     * timer cancelled, the gallery told of the file, and the pipeline disposed before the recorder
     * is stopped on an io thread. Takes long enough are queued, while the save dialog opens
     * straight away on the main thread.
     */
    private void stopRecord() {

        cnt = 0;
        countDownTimer.cancel();
        // recreate resets the visualizer for the next take.
        audioRecordView.recreate();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        refreshGallery(mAudioFile);
        if (mRecordDisposable != null && !mRecordDisposable.isDisposed()) {
            mRecordDisposable.dispose();
            mRecordDisposable = null;
        }

        compositeDisposable.add(Observable
                .fromCallable(() -> {
                    int duration = mAudioRecorder.stopRecord();
                    Log.e(TAG, "stopRecord: " + duration);
                    // With MIN_AUDIO_LENGTH_SECONDS at 2, a returned duration of 1 leaves the
                    // queue unchanged while 3 queues the file.
                    if (duration >= MIN_AUDIO_LENGTH_SECONDS) {
                        mAudioFiles.offer(mAudioFile);
                        return true;
                    }
                    return false;
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(valid -> {
                        }

                        , e -> e.printStackTrace()));


        showCustomSaveDialog();
    }

    @RequiresApi(api = Build.VERSION_CODES.S)
    private void showCustomSaveDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_save_audio, null);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setCancelable(false)
                .create();
        // A transparent window background lets the layout's own card shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        CardView cancelButton = dialogView.findViewById(R.id.cancel);
        CardView saveButton = dialogView.findViewById(R.id.ok);

        saveButton.setOnClickListener(v -> {
            // No data is written here; keeping the file that was recorded is all that saving
            // means.
            if (mAudioFile != null) {
                Toast.makeText(this, "File saved successfully", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "Audio file saved: " + mAudioFile.getAbsolutePath());
            }
            dialog.dismiss();
            // The mode's player for an earlier take is released before it is replaced.
            if (Objects.equals(tap, "recordAudio")) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // MediaPlayer.create returns null if the file cannot be prepared, in which case
                // player() shows the not-recorded toast.
                mediaPlayer = MediaPlayer.create(this, Uri.fromFile(mAudioFile));
            } else {
                if (mediaPlayer2 != null) {
                    mediaPlayer2.release();
                }
                mediaPlayer2 = MediaPlayer.create(this, Uri.fromFile(mAudioFile));
            }
        });

        cancelButton.setOnClickListener(v -> {
            // The exists check skips deletion when there is no file; a failed delete is only
            // logged and the dialog still closes.
            if (mAudioFile != null && mAudioFile.exists()) {
                if (mAudioFile.delete()) {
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
     * Toggles the record-audio take: start if idle, pause if playing, with the icon following. The
     * completion listener is attached again on each call and only resets the icon, so a finished
     * player starts again from the beginning on the next press.
     */
    public void player() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                binding.play.setImageDrawable(getResources().getDrawable(R.drawable.music_stop_icn));
            } else {
                mediaPlayer.pause();
                binding.play.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.play.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
                }
            });
        } else {
            Toast.makeText(this, "Audio is not recorded yet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same toggle as player, for the hold-to-speak take, using mediaPlayer2 and the play2 icon.
     */
    public void player2() {
        if (mediaPlayer2 != null) {
            if (!mediaPlayer2.isPlaying()) {
                mediaPlayer2.start();
                binding.play2.setImageDrawable(getResources().getDrawable(R.drawable.music_stop_icn));
            } else {
                mediaPlayer2.pause();
                binding.play2.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
            }
            mediaPlayer2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.play2.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
                }
            });
        } else {
            Toast.makeText(this, "Audio is not recorded yet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same queue-draining chain as startPlay: each completion calls play again until mAudioFiles
     * is empty.
     */
    public void play() {
        if (mAudioFiles.isEmpty()) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);

        final File file = mAudioFiles.poll();
        mRxAudioPlayer.play(PlayConfig.file(file)
                .streamType(AudioManager.STREAM_MUSIC)
                .build());
        compositeDisposable.add(mRxAudioPlayer.play(PlayConfig.file(file)
                .streamType(AudioManager.STREAM_MUSIC)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(),
                        e -> e.printStackTrace(),
                        this::play));
    }

    /**
     * Tells the media scanner about a path so it shows up in media listings. From KITKAT on, only
     * that file is scanned; before that, a MEDIA_MOUNTED broadcast for the whole external storage
     * is sent.
     */
    public void refreshGallery(File audioFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(audioFile);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    @Override
    public void onError(int error) {
        // The icon reset and both toasts are posted to the main thread, since this callback is not
        // assumed to arrive on it. The counter and the amplitude timer stop with the recording.
        binding.start.post(() -> {
            countDownTimer.cancel();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            Toast.makeText(getApplicationContext(), "Record fail", Toast.LENGTH_SHORT).show();
            binding.start.setImageResource(R.drawable.start_icn);
            // Clearing the flag lets the start button begin a fresh take and unblocks mode
            // switching, history and back navigation.
            mIsRecording = false;
        });
        runOnUiThread(() -> Toast.makeText(MicActivity.this, "Error code: " + error, Toast.LENGTH_SHORT).show());
    }

    /**
     * Begins a hold take on ACTION_DOWN: the mic and button icons switch to their active look, the
     * record-audio tab is disabled so the mode cannot change mid-take, and the HTS pipeline
     * starts.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void press2Record() {
        binding.miccc.setImageDrawable(getResources().getDrawable(R.drawable.mic_on));
        binding.start2.setImageDrawable(getResources().getDrawable(R.drawable.start_hold_speak_h));
        binding.recordAudio.setEnabled(false);
        recordAfterPermissionGranted();
    }

    /**
     * Same pipeline as startRecord, but writing under HTS with an _HTS suffix and without the
     * seconds counter or the visualizer sampling.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void recordAfterPermissionGranted() {
        mRecordDisposable = Observable
                .fromCallable(() -> {
                    mAudioFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                            .getAbsolutePath() + File.separator + this.getResources().getString(R.string.app_name) + File.separator + "HTS");
                    if (!mAudioFile.exists()) {
                        mAudioFile.mkdirs();
                    }
                    mAudioFile = new File(mAudioFile + File.separator + "Rec_" + System.nanoTime() + "_HTS.mp3");
                    refreshGallery(mAudioFile);
                    Log.e(TAG, "to prepare record");
                    return mAudioRecorder
                            .prepareRecord(MediaRecorder.AudioSource.MIC, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC,
                                    192000, 192000, mAudioFile);
                })
                .flatMap(aBoolean -> {
                    Log.e(TAG, "prepareRecord success");
                    Log.e(TAG, "to play audio_record_ready: " + R.raw.audio_record_ready);

                    return mRxAudioPlayer.play(
                            PlayConfig.res(getApplicationContext(), R.raw.audio_record_ready).build());
                })
                .doOnComplete(() -> {
                    mAudioRecorder.startRecord();
                })
                .doOnNext(success -> Log.e(TAG, "startRecord success"))//record starting
                .flatMap(startSuccess -> RxAmplitude.from(mAudioRecorder))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(amplitude -> {
                    int progress = mAudioRecorder.progress();
                    Log.e(TAG, "amplitude: " + amplitude + ", progress: " + progress);

                }, e -> e.printStackTrace());
    }

    @Override
    public void onBackPressed() {
        action_name = BACK;
        // While recording the screen stays, so the take can still be stopped.
        if (mIsRecording) {
            Toast.makeText(MicActivity.this, "Stop Recording", Toast.LENGTH_SHORT).show();
            return;
        }
        // Queued playback is stopped and all subscriptions disposed before leaving, so no
        // completion callback can call startPlay or play afterwards.
        if (mRxAudioPlayer != null) {
            mRxAudioPlayer.stopPlay();
        }
        compositeDisposable.dispose();
        BackScreen();
    }

    @Override
    protected void onDestroy() {
        // Both players are released and cleared so no native player outlives the activity; a
        // recording still running is stopped, and the SCO link and its receiver are let go.
        super.onDestroy();
        countDownTimer.cancel();
        if (timer != null) {
            timer.cancel();
        }
        if (mIsRecording) {
            mAudioRecorder.stopRecord();
        }
        // scoReceiver is null once it has unregistered itself, so it is not unregistered twice.
        if (scoReceiver != null) {
            unregisterReceiver(scoReceiver);
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        if (mRxAudioPlayer != null) {
            mRxAudioPlayer.stopPlay();
        }
        compositeDisposable.dispose();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            binding.play.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));

            mediaPlayer = null;
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
            binding.play2.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
            mediaPlayer2 = null;
        }
    }

    /**
     * Pauses both players when the screen leaves the foreground and resets their icons; playback
     * resumes only when the user presses play again.
     */
    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            binding.play.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
        }
        if (mediaPlayer2 != null) {
            mediaPlayer2.pause();
            binding.play2.setImageDrawable(getResources().getDrawable(R.drawable.music_play_icn));
        }
        super.onPause();
    }


}
