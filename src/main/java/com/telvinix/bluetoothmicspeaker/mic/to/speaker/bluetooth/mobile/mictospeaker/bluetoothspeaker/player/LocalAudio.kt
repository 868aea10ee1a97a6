package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player

/**
 * One recording in a list screen. audioTitle is the file name, audioDuration is in milliseconds,
 * audioUri is the absolute file path and dateCreated the last-modified time as text. isPlay is
 * false until something marks the item as playing.
 */
class LocalAudio(
    val audioId: Long,
    val audioTitle: String,
    val desc: String,
    val audioDuration: Long,
    val audioUri: String?,
    val dateCreated: String
) {
    var isPlay: Boolean = false

    // The form the RA list builds: no id and no description.
    constructor(fileName: String, audioDuration: Long, audioUri: String?, modifiedDate: String) :
            this(0, fileName, "", audioDuration, audioUri, modifiedDate)
}
