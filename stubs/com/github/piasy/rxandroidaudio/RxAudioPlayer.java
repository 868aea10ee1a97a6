// Replacement of RxAndroidAudio's RxAudioPlayer (com.github.piasy:rxandroidaudio, not served here):
// plays one sound at a time with android.media.MediaPlayer.
package com.github.piasy.rxandroidaudio;

import android.content.ContentResolver;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import java.io.IOException;

public final class RxAudioPlayer {

    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();

    private MediaPlayer current;

    private RxAudioPlayer() {
    }

    @NonNull
    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing happens until subscribed. On subscribe, stops whatever this player was playing, then
     * prepares and starts the sound (a raw resource is opened as
     * android.resource://package/rawId), emits true once playback has started and completes when
     * it ends. Errors from MediaPlayer end the stream with an error. Disposing stops the sound.
     */
    @NonNull
    public Observable<Boolean> play(@NonNull final PlayConfig config) {
        return Observable.create(emitter -> {
            final MediaPlayer player = new MediaPlayer();
            synchronized (this) {
                stopPlay();
                current = player;
            }
            emitter.setCancellable(() -> release(player));
            player.setAudioStreamType(config.streamType);
            player.setOnCompletionListener(mp -> emitter.onComplete());
            player.setOnErrorListener((mp, what, extra) -> {
                emitter.tryOnError(new IOException("MediaPlayer error " + what + ", " + extra));
                return true;
            });
            if (config.file != null) {
                player.setDataSource(config.file.getAbsolutePath());
            } else {
                Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + config.context.getPackageName() + "/" + config.rawId);
                player.setDataSource(config.context, uri);
            }
            player.prepare();
            player.start();
            emitter.onNext(true);
        });
    }

    /** Stops and releases the sound being played, if any. Its stream does not complete. */
    public synchronized void stopPlay() {
        if (current != null) {
            release(current);
        }
    }

    private synchronized void release(MediaPlayer player) {
        // Already released by stopPlay or replaced by a newer play: nothing left to do.
        if (player != current) {
            return;
        }
        current = null;
        try {
            player.stop();
        } catch (IllegalStateException e) {
            // Not started or already in an error state: release is still valid.
        }
        player.release();
    }
}
