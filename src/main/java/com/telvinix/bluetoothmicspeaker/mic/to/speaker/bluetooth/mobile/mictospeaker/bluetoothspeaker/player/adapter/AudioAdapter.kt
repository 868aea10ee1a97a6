package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.adapter

import android.content.Context
import android.view.View
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.LocalAudio

/**
 * Rows of the recordings list screen (all folders, or MIC, RA or HTS alone): the rows of
 * AudioListAdapter, with the item's index in audioList handed to onItemClick as a Long.
 */
class AudioAdapter(
    context: Context?,
    audioList: ArrayList<LocalAudio>,
    onItemClick: (LocalAudio, Long, View) -> Unit
) : AudioListAdapter(context, audioList, { audio, index, view -> onItemClick(audio, index.toLong(), view) })
