// Replacement of RxAndroidAudio's RxAmplitude (com.github.piasy:rxandroidaudio, not served here).
package com.github.piasy.rxandroidaudio;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public final class RxAmplitude {

    private static final long INTERVAL_MS = 200;

    private RxAmplitude() {
    }

    /**
     * Emits recorder.getMaxAmplitude() (0 while not recording) every 200 ms on the computation
     * scheduler, until disposed.
     */
    @NonNull
    public static Observable<Integer> from(@NonNull final AudioRecorder recorder) {
        return Observable.interval(INTERVAL_MS, TimeUnit.MILLISECONDS)
                .map(tick -> recorder.getMaxAmplitude());
    }
}
