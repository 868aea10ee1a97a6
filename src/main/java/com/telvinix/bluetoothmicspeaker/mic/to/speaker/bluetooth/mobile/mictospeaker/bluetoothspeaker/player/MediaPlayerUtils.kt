package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player

import java.util.Locale

object MediaPlayerUtils {

    /**
     * Formats a time in milliseconds as "mm:ss", with the hours in front ("h:mm:ss") when there
     * are any. For example 65000 gives "01:05" and 3725000 gives "1:02:05".
     */
    fun milliSecondsToTimer(milliseconds: Long): String {
        val hours = milliseconds / (1000 * 60 * 60)
        val minutes = milliseconds % (1000 * 60 * 60) / (1000 * 60)
        val seconds = milliseconds % (1000 * 60) / 1000
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
