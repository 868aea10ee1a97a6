/*
 * Records microphone takes into a folder under the public Music directory, lets the user keep or
 * delete each take, and plays the kept take back, while showing a running hh:mm:ss clock and a
 * live level waveform. Each take is toggled through start(). startRecord builds an RxJava pipeline
 * that creates the file, prepares the shared AudioRecorder, plays a ready sound and then starts
 * recording, while a CountDownTimer drives the clock and a java.util.Timer drives the waveform.
 * stopRecord tears these down, stops the recorder on an io thread and opens the save dialog.
 * mIsRecording is the shared flag that gates playback, back navigation and the history screen, and
 * on resume ads load only when IsAdPurchased is false, the device is online and IsGooglePlayUser
 * holds.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.activity;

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
import android.media.MediaRecorder.AudioEncoder;
import android.media.MediaRecorder.OutputFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.FireBaseInitializeApp;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.AppConstants;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.AdNetworkClass;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.appads.MyInterstitialAdsManager;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.databinding.ActivityRecordAudioBinding;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.RecordingListRecordAudioActivity;
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.pushdown.PushDownAnim;
import com.github.piasy.rxandroidaudio.AudioRecorder;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAmplitude;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.visualizer.amplitude.AudioRecordView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

/**
 * Registered in onCreate as the recorder's error listener, so recorder failures arrive in onError
 * below.
 */
public class RecordAudioActivity extends RxAppCompatActivity implements AudioRecorder.OnErrorListener {
    private static final String TAG = "RecordAudioActivity";

    /**
     * Threshold compared in stopRecord against the value AudioRecorder.stopRecord returns: a
     * result of 1 drops the take from the playback queue, while 2 or more queues it.
     */
    public static final int MIN_AUDIO_LENGTH_SECONDS = 2;

    /**
     * True from the start of a take until start(), onError or nothing else flips it back. Back
     * navigation, the history button and the play button all refuse to act while it is set.
     */
    private boolean mIsRecording = false;

    /**
     * Subscription of the current recording pipeline. stopRecord disposes it and sets it back to
     * null before stopping the recorder.
     */
    private Disposable mRecordDisposable;
    /**
     * Path of the current take. The pipeline sets it on an io thread, and the stop, save dialog
     * and playback code read it afterwards.
     */
    private File mAudioFile;

    private AudioRecorder mAudioRecorder;
    private RxAudioPlayer mRxAudioPlayer;
    /**
     * Takes long enough to keep, added by stopRecord and drained in order by play(); an empty
     * queue makes play() do nothing.
     */
    private Queue<File> mAudioFiles = new LinkedList<>();
    /**
     * Holds the stop and playback subscriptions so that onDestroy can end them all with one
     * dispose call.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    AudioRecordView audioRecordView;
    ActivityRecordAudioBinding binding;
    RelativeLayout rel_main, rel_header, rel_main_layout, ad_layout, rel_banner;
    FrameLayout frame_native_layout;
    MediaPlayer mediaPlayer;
    CountDownTimer countDownTimer;
    Timer timer;
    TimerTask timerTask;
    /**
     * Number of one-second ticks since the current take began; the clock text is derived from it.
     */
    int cnt = 0;
    /**
     * Either BACK or CLICK. It tells BackScreen, including when BackScreen is reached through the
     * interstitial callback, whether to finish or to open the recordings list.
     */
    String action_name = "BACK";
    String BACK = "BACK", CLICK = "CLICK";
    public MyInterstitialAdsManager interstitialAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRecordAudioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EUGeneralHelper.is_show_open_ad = true;
        EUGeneralClass.BottomNavigationColor(this);

        rel_main = findViewById(R.id.rel_main);
        rel_header = findViewById(R.id.rel_header);
        rel_main_layout = findViewById(R.id.main_layout);
        ad_layout = findViewById(R.id.ad_layout);
        rel_banner = findViewById(R.id.rel_banner);
        frame_native_layout = findViewById(R.id.native_ad_layout);

        audioRecordView = findViewById(R.id.audioRecordView);

        audioRecordView.setChunkAlignTo(AudioRecordView.AlignTo.CENTER);
        audioRecordView.setChunkRoundedCorners(true);
        audioRecordView.setChunkSoftTransition(true);
        audioRecordView.setDirection(AudioRecordView.Direction.LeftToRight);

        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Normal audio mode with speakerphone on routes sound to the loudspeaker on every API
        // level; the block below does the same through the communication-device API on Android S
        // and later.
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Tri-state result: null means no built-in speaker was found, false means setting it
            // failed, and true means it is in place.
            Boolean result = null;
            // Preference order of device types; it holds only the built-in speaker, so the nested
            // loops below try at most that one type.
            ArrayList<Integer> priorityList = new ArrayList<Integer>();
            priorityList.add(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
            AudioDeviceInfo currentDevice = am.getCommunicationDevice();
            // If the current communication device is already the built-in speaker, nothing is
            // changed and the search below is skipped.
            if (currentDevice != null) {
                for (Integer type : priorityList) {
                    if (type == currentDevice.getType()) {
                        result = true;
                        Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType ALREADY SET UP!!");
                        break;
                    }
                }
            }
            if (result == null) {
                List<AudioDeviceInfo> devices = am.getAvailableCommunicationDevices();
                for (Integer type : priorityList) {
                    for (AudioDeviceInfo device : devices) {
                        if (device.getType() == type) {
                            result = am.setCommunicationDevice(device);
                            Log.i("AUDIO_MANAGER", "setCommunicationDevice type:" + type + " result:" + result);

                            if (result) break;
                        }
                    }
                    // The outer loop stops only once a device was set successfully; a failed set
                    // leaves result false so the next type could be tried.
                    if (result != null && result) break;
                }
            }
            if (result == null) {
                Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType NOT FOUND!!");
            } else if (!result) {
                Log.i("AUDIO_MANAGER", "setCommunicationDevice targetType FAILED TO SET!!");
            }
        }

        // Both are process-wide singletons from the library, so their state outlives this
        // activity; onDestroy stops playback and any running take.
        mAudioRecorder = AudioRecorder.getInstance();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
        mAudioRecorder.setOnErrorListener(this);

        // The record button and the stop button both call start(), which decides from mIsRecording
        // whether to begin or end a take.
        PushDownAnim.setPushDownAnimTo(binding.ivBack, binding.ivHistory, binding.ivRecording, binding.rlStopRecording, binding.play)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view == binding.ivBack) {
                            onBackPressed();
                        } else if (view == binding.ivHistory) {
                            // Marks the request as a history click so that BackScreen opens the
                            // recordings list instead of finishing.
                            action_name = CLICK;
                            BackScreen();
                        } else if (view == binding.ivRecording) {
                            start();
                        } else if (view == binding.rlStopRecording) {
                            start();
                        } else if (view == binding.play) {
                            if (!mIsRecording) {
                                player();
                            } else {
                                Toast.makeText(RecordAudioActivity.this, "Stop recording", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

        // Long.MAX_VALUE as the total length makes the timer tick once a second until cancelled,
        // so it works as a repeating ticker. onFinish only resets the clock.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                cnt = cnt + 1;
                long seconds = cnt;
                // Splits the tick count into hours, minutes and seconds. For example, cnt = 3725
                // gives 3725 / 3600 = 1, (3725 % 3600) / 60 = 2 and 3725 % 60 = 5, which shows
                // "01:02:05".
                String time = String.format("%02d", seconds / 3600) + ":" + String.format("%02d", (seconds % 3600) / 60) + ":" + String.format("%02d", (seconds % 60));
                binding.tvTimer.setText(time);
            }

            @Override
            public void onFinish() {
                cnt = 0;
                binding.tvTimer.setText("00:00:00");
            }
        };
    }
    /**
     * Toggles the kept take between playing and paused and swaps the button icon to match.
     * mediaPlayer stays null until a take is kept in the save dialog, and that case only shows a
     * toast.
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

            // When playback ends, the icon goes back to play, so the next tap starts the take
            // again.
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
    /**
     * Single toggle for both buttons. The branch is chosen by mIsRecording, which is flipped only
     * after the start or stop work has been issued, and the start and stop button groups swap
     * visibility to match.
     */
    public void start() {
        if (mIsRecording) {
            stopRecord();
            binding.rlStartRecording.setVisibility(View.VISIBLE);
            binding.rlStopRecording.setVisibility(View.GONE);
            binding.ivRecStart.setVisibility(View.GONE);
            mIsRecording = false;
        } else {
            startRecord();
            binding.rlStopRecording.setVisibility(View.VISIBLE);
            binding.ivRecStart.setVisibility(View.VISIBLE);
            binding.rlStartRecording.setVisibility(View.GONE);
            mIsRecording = true;
        }
    }

    /**
     * Resets the clock, starts the one-second ticker and the 100 ms waveform timer, then
     * subscribes the recording pipeline. Recording itself begins only after the ready sound
     * finishes, so the clock runs during that sound.
     */
    private void startRecord() {
        try {
            cnt = 0;
            binding.tvTimer.setText("00:00:00");
            countDownTimer.start();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the main thread, and reads the
                    // recorder's peak level; the waveform view is updated on the main thread.
                    int maxAmplitude = mAudioRecorder.getMaxAmplitude();
                    audioRecordView.post(() -> audioRecordView.update(maxAmplitude));
                }
            };
            // No initial delay and a 100 ms period give about ten waveform samples per second.
            timer.schedule(timerTask, 0, 100);

            // The callable runs on the io thread because of subscribeOn below. It builds the
            // take's folder under Music/app name/RA and creates it on first use.
            mRecordDisposable = Observable.fromCallable(() -> {
                        mAudioFile = new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                                        + File.separator
                                        + getResources().getString(R.string.app_name)
                                        + File.separator
                                        + "RA");
                        if (!mAudioFile.exists()) {
                            mAudioFile.mkdirs();
                        }
                        // System.nanoTime in the name gives each take in a run its own file.
                        mAudioFile = new File(mAudioFile + File.separator + "Rec_" + System.nanoTime() + "_RA.mp3");
                        refreshGallery(mAudioFile);
                        Log.e(TAG, "to prepare record");
                        // Prepares the shared recorder to capture the microphone into mAudioFile.
                        // The returned Boolean is passed down the chain but is not checked.
                        return mAudioRecorder.prepareRecord(MediaRecorder.AudioSource.MIC, OutputFormat.MPEG_4, AudioEncoder.AAC, 192000, 192000, mAudioFile);
                    }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean permit) throws Exception {
                            Log.e(TAG, "prepareRecord success");
                            Log.e(TAG, "to play audio_record_ready: " + R.raw.audio_record_ready);
                            return mRxAudioPlayer.play(
                                    PlayConfig.res(getApplicationContext(), R.raw.audio_record_ready).build());
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            Log.e(TAG, "audio_record_ready play finished");
                            mAudioRecorder.startRecord();
                        }
                    })
                    .doOnNext(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean permit) throws Exception {
                            Log.e(TAG, "startRecord success");
                        }
                    })
                    .flatMap(new Function<Boolean, ObservableSource<Integer>>() {
                        @Override
                        public ObservableSource<Integer> apply(Boolean aBoolean) throws Exception {
                            return RxAmplitude.from(mAudioRecorder);
                        }
                    })
                    .compose(RecordAudioActivity.this.<Integer>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        // Only logs amplitude and recorder progress; the visible waveform comes
                        // from the Timer task instead.
                        @Override
                        public void accept(Integer amplitude) throws Exception {
                            int progress = mAudioRecorder.progress();
                            Log.e(TAG, "amplitude: " + amplitude + ", progress: " + progress);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the clock, waveform and level polling, disposes the recording pipeline, then stops
     * the recorder on an io thread. The save dialog opens right after the stop is scheduled,
     * without waiting for its result.
     */
    private void stopRecord() {
        cnt = 0;
        binding.tvTimer.setText("00:00:00");
        countDownTimer.cancel();
        audioRecordView.recreate();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        refreshGallery(mAudioFile);
        // Disposing first ends the amplitude stream before the recorder is stopped.
        if (mRecordDisposable != null && !mRecordDisposable.isDisposed()) {
            mRecordDisposable.dispose();
            mRecordDisposable = null;
        }
        compositeDisposable.add(
                Observable.fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                // Runs on the io thread. The returned length decides whether the
                                // take joins the playback queue.
                                int duration = mAudioRecorder.stopRecord();
                                Log.e(TAG, "stopRecord: " + duration);
                                if (duration >= MIN_AUDIO_LENGTH_SECONDS) {
                                    mAudioFiles.offer(mAudioFile);
                                    return true;
                                }
                                return false;
                            }
                        }).compose(RecordAudioActivity.this.<Boolean>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean saved) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );
        refreshGallery(mAudioFile);
        showCustomSaveDialog();
    }

    /**
     * Modal dialog that asks to keep or discard the take. setCancelable(false) means only the two
     * buttons close it, and the transparent window lets the layout's card shape show through.
     */
    private void showCustomSaveDialog() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_save_audio, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(RecordAudioActivity.this)
                .setView(dialogView)
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        CardView cancel = dialogView.findViewById(R.id.cancel);
        CardView ok = dialogView.findViewById(R.id.ok);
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
        // ivTransparent is shown while the dialog is up and hidden again by both the cancel and
        // dismiss listeners.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                binding.ivTransparent.setVisibility(View.VISIBLE);
            }
        });

        // Builds the player for the take just kept, releasing the previous take's player.
        // MediaPlayer.create returns null when the file cannot be opened, in which case player()
        // reports that nothing is recorded.
        ok.setOnClickListener(v -> {
            if (mAudioFile != null) {
                Toast.makeText(RecordAudioActivity.this, "File saved successfully", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "Audio file saved: " + mAudioFile.getAbsolutePath());
            }
            dialog.dismiss();
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            try {
                mediaPlayer = MediaPlayer.create(RecordAudioActivity.this, Uri.fromFile(mAudioFile));
            } catch (Exception e) {
                Log.e("MediaPlayerError", "Error loading audio file", e);
            }
        });
        // Discarding deletes the file from disk and leaves mediaPlayer as it was, so the play
        // button keeps whatever take was kept before.
        cancel.setOnClickListener(v -> {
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
     * Plays the queued takes one after another at full music volume. The completion action calls
     * play() again, so the chain ends when poll has emptied the queue.
     */
    public void play() {
        if (!mAudioFiles.isEmpty()) {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            // FLAG_SHOW_UI shows the system volume panel and FLAG_PLAY_SOUND plays the
            // volume-change tone.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            File nextAudio = mAudioFiles.poll();
            mRxAudioPlayer.play(PlayConfig.file(nextAudio).streamType(AudioManager.STREAM_MUSIC).build());
            compositeDisposable.add(
                    mRxAudioPlayer.play(PlayConfig.file(nextAudio).streamType(AudioManager.STREAM_MUSIC).build())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Functions.<Boolean>emptyConsumer(), new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {
                                    play();
                                }
                            })
            );
        }
    }

    /**
     * Asks the media scanner to index the file on KitKat and later; older versions get a
     * media-mounted broadcast covering the whole external storage instead.
     */
    public void refreshGallery(File filename) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(filename);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * The recorder may call this off the main thread, so every view change and toast is posted to
     * the main thread. The UI is set back to "not recording" and the ticker and level polling stop.
     */
    @Override
    public void onError(int errorCode) {
        // The block is posted through a view of the activity so that the UI reset runs on the main
        // thread.
        binding.rlStartRecording.post(() -> {
            countDownTimer.cancel();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            Toast.makeText(getApplicationContext(), "Record fail", Toast.LENGTH_SHORT).show();
            binding.rlStartRecording.setVisibility(View.VISIBLE);
            binding.rlStopRecording.setVisibility(View.GONE);
            binding.ivRecStart.setVisibility(View.GONE);
            mIsRecording = false;
        });
        // A second toast carries the numeric recorder error code.
        runOnUiThread(() -> {
            Toast.makeText(this, "Error code: " + errorCode, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Runs the same prepare, ready sound, record and amplitude chain as startRecord, but writes to
     * an HTS folder with an _HTS file suffix and starts no clock or waveform timer.
     */
    private void recordAfterPermissionGranted() {
        mRecordDisposable = Observable.fromCallable(new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        mAudioFile = new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath()
                                        + File.separator
                                        + getResources().getString(R.string.app_name)
                                        + File.separator
                                        + "HTS");
                        // Creates the folder on first use; each later take reuses it.
                        if (!mAudioFile.exists()) {
                            mAudioFile.mkdirs();
                        }
                        mAudioFile = new File(mAudioFile + File.separator + "Rec_" + System.nanoTime() + "_HTS.mp3");
                        refreshGallery(mAudioFile);
                        Log.e(TAG, "to prepare record");
                        return mAudioRecorder.prepareRecord(MediaRecorder.AudioSource.MIC, OutputFormat.MPEG_4, AudioEncoder.AAC, 192000, 192000, mAudioFile);
                    }
                }).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean permit) throws Exception {
                        Log.e(TAG, "prepareRecord success");
                        Log.e(TAG, "to play audio_record_ready: " + R.raw.audio_record_ready);
                        return mRxAudioPlayer.play(
                                PlayConfig.res(getApplicationContext(), R.raw.audio_record_ready).build());
                    }
                })
                .doOnComplete(new Action() {
                    // Recording starts when the ready-sound stream completes, as in startRecord.
                    @Override
                    public void run() throws Exception {
                        mAudioRecorder.startRecord();
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean permit) throws Exception {
                        Log.e(TAG, "startRecord success");
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(Boolean aBoolean) throws Exception {
                        return RxAmplitude.from(mAudioRecorder);
                    }
                })
                .compose(RecordAudioActivity.this.<Integer>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer amplitude) throws Exception {
                        int progress = mAudioRecorder.progress();
                        Log.e(TAG, "amplitude: " + amplitude + ", progress: " + progress);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Native ad, player, playback subscriptions and timers are released here. Setting mediaPlayer
     * to null afterwards keeps a later player() call from using the released player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdNetworkClass.DestroyNativeAd();
        if (mRxAudioPlayer != null) {
            mRxAudioPlayer.stopPlay();
        }
        compositeDisposable.dispose();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Puts the play icon back before the player reference is cleared.
            binding.play.setImageDrawable(getResources().getDrawable(R.drawable.recording_play));
            mediaPlayer = null;
        }
        // A take still running when the screen goes is stopped, with its ticker and level polling.
        countDownTimer.cancel();
        if (timer != null) {
            timer.cancel();
        }
        // Uses mIsRecording rather than the disposable, because the flag is what start() and
        // onError keep up to date.
        if (mIsRecording) {
            mAudioRecorder.stopRecord();
        }
    }

    /**
     * Pausing playback when the screen leaves the foreground keeps audio from playing behind other
     * apps. The icon is reset so the next tap resumes it.
     */
    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            binding.play.setImageDrawable(getResources().getDrawable(R.drawable.recording_play));
        }
        super.onPause();
        AdNetworkClass.PauseNativeAd();
    }

    /**
     * Ads are checked again on each resume, so a change in purchase or network state takes effect
     * when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }

    /**
     * Loads banner or native plus interstitial ads only when IsAdPurchased is false, the device is
     * online and IsGooglePlayUser is true. In every other case the ad container is hidden.
     */
    private void AdMobConsent() {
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

    /**
     * Banner & Native Ads
     */

    private void LoadBannerOrNativeAd() {
        // Waits for the first layout pass so that real view heights are known. The listener
        // removes itself first so that the choice is made once.
        rel_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rel_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Spare height is the root height minus the main layout, the header and one
                // normalPadding. For example, 2000 - 1200 - 40 - 150 = 610 px: if ad_native_height
                // were 500 px this shows the native ad and hides the banner slot, otherwise the
                // banner loads and the native frame is hidden.
                if (rel_main.getHeight() - rel_main_layout.getHeight() - getResources().getDimensionPixelSize(R.dimen.normalPadding) - rel_header.getHeight() > getResources().getDimensionPixelSize(R.dimen.ad_native_height)) {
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
        AdNetworkClass.ShowBannerAd(RecordAudioActivity.this, findViewById(R.id.rel_banner));
    }

    private void LoadNativeAd() {
        // This local view shadows the ad_layout field but looks up the same view id.
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowNativeAd(RecordAudioActivity.this, findViewById(R.id.native_ad_layout), ad_layout, (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null));
    }

    private void HideViews() {
        ad_layout.setVisibility(View.GONE);
    }

    /**
     * INTERSTITIAL ADS
     */

    private void LoadInterstitialAd() {
        // Success calls BackScreen, so the effect of closing the ad follows whatever action_name
        // holds at that moment. Failure does nothing.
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

    /**
     * While a take is running, back only shows a toast and the screen stays. Otherwise the
     * interstitial is offered when the manager exists, or BackScreen runs directly, and the system
     * back handling runs in both cases.
     */
    @Override
    public void onBackPressed() {
        action_name = BACK;
        if (mIsRecording) {
            Toast.makeText(this, "Stop Recording", Toast.LENGTH_SHORT).show();
        } else {
            if (interstitialAdManager != null) {
                interstitialAdManager.ShowInterstitialAd(RecordAudioActivity.this);
            } else {
                BackScreen();
            }
            super.onBackPressed();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * BACK sets the shared open-ad flag and finishes with no transition animation. CLICK opens the
     * recordings list, unless a take is running, in which case it only shows a toast.
     */
    private void BackScreen() {
        if (action_name.equalsIgnoreCase(BACK)) {
            EUGeneralHelper.is_show_open_ad = true;
            finish();
            overridePendingTransition(0, 0);
        } else if (action_name.equalsIgnoreCase(CLICK)) {
            if (mIsRecording) {
                Toast.makeText(this, "Stop Recording", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(RecordAudioActivity.this, RecordingListRecordAudioActivity.class));
                AppConstants.overridePendingTransitionEnter(this);
            }
        }
    }
}
