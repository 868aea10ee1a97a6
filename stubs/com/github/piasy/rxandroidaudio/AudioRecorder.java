// Replacement of RxAndroidAudio's AudioRecorder (com.github.piasy:rxandroidaudio, not served here):
// one shared recorder on android.media.MediaRecorder. Its methods are called from the main thread,
// io threads and a timer thread, so they are synchronized.
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;

public final class AudioRecorder {

    private static final String TAG = "AudioRecorder";

    /** Reported to OnErrorListener when MediaRecorder fails to prepare, start, stop or record. */
    private static final int ERROR_RECORDER = 1;

    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private MediaRecorder recorder;
    private boolean recording;
    private long startedAt;
    @Nullable
    private volatile OnErrorListener onErrorListener;

    private AudioRecorder() {
    }

    @NonNull
    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Sets up a new MediaRecorder writing to file (an earlier one is released first). Returns false
     * and reports OnErrorListener.onError when MediaRecorder rejects the settings.
     */
    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder,
            int sampleRate, int bitRate, @NonNull File file) {
        releaseRecorder();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(audioEncoder);
            recorder.setAudioSamplingRate(sampleRate);
            recorder.setAudioEncodingBitRate(bitRate);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Log.e(TAG, "MediaRecorder error " + what + ", " + extra);
                    synchronized (AudioRecorder.this) {
                        if (mr == recorder) {
                            releaseRecorder();
                        }
                    }
                    reportError();
                }
            });
            recorder.prepare();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "prepareRecord failed", e);
            releaseRecorder();
            reportError();
            return false;
        }
    }

    /** Starts the prepared recorder. Returns false (and reports the error) if that fails. */
    public synchronized boolean startRecord() {
        if (recorder == null) {
            reportError();
            return false;
        }
        try {
            recorder.start();
            recording = true;
            startedAt = SystemClock.elapsedRealtime();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "startRecord failed", e);
            releaseRecorder();
            reportError();
            return false;
        }
    }

    /**
     * Stops and releases the recorder and returns the whole seconds recorded since startRecord; 0
     * when nothing was recording or MediaRecorder could not finish the file (then the error is
     * reported too).
     */
    public synchronized int stopRecord() {
        if (recorder == null) {
            return 0;
        }
        if (!recording) {
            releaseRecorder();
            return 0;
        }
        int seconds = progress();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stopRecord failed", e);
            releaseRecorder();
            reportError();
            return 0;
        }
        releaseRecorder();
        return seconds;
    }

    /** The highest amplitude (0..32767) since the previous call; 0 while not recording. */
    public synchronized int getMaxAmplitude() {
        if (!recording) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Whole seconds since startRecord; 0 while not recording. */
    public synchronized int progress() {
        if (!recording) {
            return 0;
        }
        return (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        recording = false;
    }

    private void reportError() {
        OnErrorListener listener = onErrorListener;
        if (listener != null) {
            listener.onError(ERROR_RECORDER);
        }
    }

    public interface OnErrorListener {
        void onError(int error);
    }
}
