// Replacement of RxAndroidAudio's PlayConfig (com.github.piasy:rxandroidaudio, not served here):
// what RxAudioPlayer plays (a file or a raw resource) and on which audio stream.
package com.github.piasy.rxandroidaudio;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.File;

public final class PlayConfig {

    final File file;
    final Context context;
    final int rawId;
    final int streamType;

    private PlayConfig(Builder builder) {
        file = builder.file;
        context = builder.context;
        rawId = builder.rawId;
        streamType = builder.streamType;
    }

    @NonNull
    public static Builder file(@NonNull File file) {
        Builder builder = new Builder();
        builder.file = file;
        return builder;
    }

    @NonNull
    public static Builder res(@NonNull Context context, @RawRes int rawId) {
        Builder builder = new Builder();
        builder.context = context;
        builder.rawId = rawId;
        return builder;
    }

    public static final class Builder {
        private File file;
        private Context context;
        private int rawId;
        private int streamType = AudioManager.STREAM_MUSIC;

        private Builder() {
        }

        /** One of AudioManager.STREAM_*; STREAM_MUSIC when not set. */
        @NonNull
        public Builder streamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        @NonNull
        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
