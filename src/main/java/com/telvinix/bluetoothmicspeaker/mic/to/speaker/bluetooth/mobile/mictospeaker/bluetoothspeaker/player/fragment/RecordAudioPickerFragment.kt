/*
 * Lists the .mp3 recordings kept in the app's own folder under the public Music directory, shows
 * them in a searchable list, and lets the user open, share, delete or set one as a ringtone.
 * onViewCreated finds the views, creates a fresh MediaPlayer and calls loadData, which rebuilds
 * audioList through getAudioList and attaches a new adapter whose click callback dispatches on the
 * tapped view's id. Menu actions open dialogs that act on audioList at the clicked position, and a
 * delete reloads the list through loadData. On API 30 and above a delete may first need user
 * consent, which goes through delete() and deleteConsentLauncher before the list is reloaded. The
 * host activity must implement OnDataPass, and it is told about the empty-state view after every
 * reload.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.AppConstants
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.EUGeneralHelper
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.RingToneHelper
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.LocalAudio
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.MediaPlayerUtils
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.MusicPlayerActivity
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.adapter.AudioListAdapter
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat

/**
 * The host activity must implement OnDataPass, because onAttach casts the context without a check
 * and any other host throws ClassCastException when the fragment is attached.
 */
class RecordAudioPickerFragment : Fragment() {

    private var mediaPlayerLayout: LinearLayout? = null

    private var audioText: TextView? = null
    private var currentTimeTv: TextView? = null
    private var totalTimeTv: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var searchView: SearchView? = null
    private var playerSeekbar: SeekBar? = null
    private var playPause: ImageView? = null
    private var noAudioTv: TextView? = null
    private var mediaPlayer: MediaPlayer? = null
    private var mMediaHandler: Handler? = null
    /**
     * Holds the audioUri string of the track last loaded into mediaPlayer. togglePlayer compares
     * against it to decide between resuming and loading a new source.
     */
    private var filePath = ""
    private var localAudioAdapter: AudioListAdapter? = null
    /**
     * Assigned in loadData. The dialogs index into it with the adapter position, and the search
     * listener checks it before touching the adapter.
     */
    private lateinit var audioList: ArrayList<LocalAudio>

    /**
     * Set in onAttach and cleared in onDetach, so calls made while the fragment is detached do
     * nothing.
     */
    private var dataPasser: OnDataPass? = null

    private val RC_AUDIO = 125
    /**
     * Both this and FILE_PATH are set to the same directory string in getAudioList. This one is
     * listed, and FILE_PATH is used to build each file's full path.
     */
    private var MEDIA_PATH: String? = null
    var FILE_PATH: String? = null
    /**
     * Assigned only when MEDIA_PATH is a directory. Otherwise it keeps whatever value it already
     * had.
     */
    var fileList: Array<String>? = null

    private val sdf = SimpleDateFormat("dd-MM-yyyy")

    /**
     * The host receives noAudioTv after each loadData has set the list and empty-state visibility,
     * so it can read which state is showing.
     */
    interface OnDataPass {
        fun onDataPass(data: TextView?)
    }

    interface OnLocalAudioPickerFrag {
        fun onAudioSelected(localAudio: LocalAudio)
        fun onFileManagerAudioSelected(localAudio: LocalAudio)
    }


    /**
     * Only inflates the layout. Views are looked up in onViewCreated, so no view field can be used
     * before then.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_audio_list, container, false)
    }

    companion object {
        /**
         * Takes no arguments and sets no arguments bundle, so all state is built from storage when
         * the view is created.
         */
        fun newInstance(): RecordAudioPickerFragment {
            return RecordAudioPickerFragment()
        }
    }

    /**
     * The cast throws ClassCastException if the host context does not implement OnDataPass.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        dataPasser = context as OnDataPass
    }

    /**
     * The released player stays in the field. onViewCreated releases it again and replaces it with
     * a new instance before any use.
     */
    override fun onDetach() {
        super.onDetach()
        mediaPlayer?.release()
        dataPasser = null
    }

    /**
     * Uses a safe call, so nothing happens while no host is attached.
     */
    private fun passDataToActivity() {
        dataPasser?.onDataPass(noAudioTv)
    }

    /**
     * Views must be found before loadData, because loadData dereferences recyclerView, searchView
     * and noAudioTv with !!. The previous player is released before a new one is made, so
     * recreating the view does not leave an old player holding resources.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initializeViews(view)
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        loadData()


    }

    /**
     * Runs once when the view is created and again after every delete. Each time it resets the
     * search box to an empty query, rescans storage and builds a new adapter.
     */
    fun loadData() {
        searchView?.isActivated = false
        searchView?.queryHint = "Type your filename here"
        searchView?.onActionViewExpanded()
        searchView?.isIconified = false
        searchView?.setOnQueryTextListener(searchOnTextChangeListener)
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        audioList = ArrayList<LocalAudio>()
        if (audioList.size > 0) {
            audioList.clear()
        }
        // getAudioList reads the disk and, as a side effect, deletes recordings whose size marks
        // them as empty.
        audioList = getAudioList()
        if (audioList.size > 0) {
            // The callback receives the item, its adapter position and the tapped child view. The
            // branch is chosen by that view's id.
            localAudioAdapter =
                AudioListAdapter(context, audioList) { audio: LocalAudio, pos: Int, view: View ->
                    when (view.id) {
                        // Both play and select_song open MusicPlayerActivity with the same extra.
                        // audioUri is a plain file path taken from File.toString(), not a content
                        // URI.
                        R.id.play -> {
                            val i = Intent(requireContext(), MusicPlayerActivity::class.java)
                            i.putExtra("audioPath", audio.audioUri.toString())
                            startActivity(i)
                            AppConstants.overridePendingTransitionEnter(activity)
                        }

                        R.id.select_song -> {
                            val i = Intent(requireContext(), MusicPlayerActivity::class.java)
                            i.putExtra("audioPath", audio.audioUri.toString())
                            startActivity(i)
                            AppConstants.overridePendingTransitionEnter(activity)
                        }

                        // Item ids 1, 2 and 3 map to Share, Delete and Set as a ringtone. Each
                        // order value equals its id, so they appear in that order. The black span
                        // colors every label over its full length.
                        R.id.menu -> {
                            val popup = PopupMenu(requireContext(), view)
                            popup.menu.add(0, 1, 1, SpannableString("Share").apply {
                                setSpan(ForegroundColorSpan(Color.BLACK), 0, length, 0)
                            })
                            popup.menu.add(0, 2, 2, SpannableString("Delete").apply {
                                setSpan(ForegroundColorSpan(Color.BLACK), 0, length, 0)
                            })
                            popup.menu.add(0, 3, 3, SpannableString("Set as a ringtone").apply {
                                setSpan(ForegroundColorSpan(Color.BLACK), 0, length, 0)
                            })

                            popup.setOnMenuItemClickListener {

                                // A handled item returns true to consume the click, and any other
                                // id returns false.
                                when (it.getItemId()) {
                                    1 -> {
                                        Dialog_Share(pos)
                                        true
                                    }

                                    2 -> {
                                        // Deletion is refused while the item's isPlay flag is set,
                                        // and only a toast is shown.
                                        if (audio.isPlay) {
                                            Toast.makeText(
                                                requireContext(),
                                                "Audio is playing, can't delete it.",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            Dialog_Delete(pos)
                                        }
                                        true
                                    }

                                    3 -> {
                                        Dialog_Set_Ringtone(pos)
                                        true
                                    }
                                    else -> false
                                }
                            }
                            popup.show()
                        }
                    }
                }
            // With items: the list and search box are shown and the empty text is hidden. The host
            // is notified, and VISIBLE_RECORD_AUDIO is set to false to record that recordings
            // exist.
            recyclerView!!.visibility = View.VISIBLE
            searchView!!.visibility = View.VISIBLE
            noAudioTv!!.visibility = View.GONE
            passDataToActivity()
            EUGeneralHelper.VISIBLE_RECORD_AUDIO = false

            recyclerView!!.adapter = localAudioAdapter
        } else {

            // With no items: the list and search box are hidden and the empty text is shown. A
            // previously attached adapter stays on the now hidden RecyclerView.
            recyclerView!!.visibility = View.GONE
            searchView!!.visibility = View.GONE
            noAudioTv!!.visibility = View.VISIBLE
            passDataToActivity()
            EUGeneralHelper.VISIBLE_RECORD_AUDIO = true

        }
    }

    /**
     * Asks for confirmation, then shares audioList[i] through a chooser. The dialog is not
     * cancelable, so only its two buttons close it.
     */
    private fun Dialog_Share(i: Int) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_share, null)
        val dialog = AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btn_no = dialogView.findViewById<CardView>(R.id.cancel)
        val btn_yes = dialogView.findViewById<CardView>(R.id.ok)
        btn_yes.setOnClickListener {
            // audioUri holds a file path, so File can wrap it directly. The !! throws if it is
            // null.
            val file = File(audioList[i].audioUri!!)
            val uri: Uri?
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    requireContext(), requireContext().packageName + ".provider", file
                )
            } else {
                Uri.fromFile(file)
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "audio/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI without holding storage permission
            // itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            requireContext().startActivity(Intent.createChooser(intent, "Share audio using"))

            dialog.dismiss()
        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Hands the file and its name to RingToneHelper.setRingtone. The toast shown depends only on
     * its boolean result.
     */
    private fun Dialog_Set_Ringtone(i: Int) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_set_ringtone, null)
        val dialog = AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btn_no = dialogView.findViewById<CardView>(R.id.cancel)
        val btn_yes = dialogView.findViewById<CardView>(R.id.ok)
        btn_yes.setOnClickListener {

            val sourceFile = File(audioList[i].audioUri!!)
            if (RingToneHelper.setRingtone(context, sourceFile, sourceFile.name)) {
                Toast.makeText(context, "Ringtone set successfully!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Failed to set ringtone.", Toast.LENGTH_SHORT).show()
            }

            dialog.dismiss()
        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Acts only when the file still exists. Otherwise the confirm button just closes the dialog.
     */
    private fun Dialog_Delete(i: Int) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_delete, null)
        val dialog = AlertDialog.Builder(context).setView(dialogView).setCancelable(false).create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val btn_no = dialogView.findViewById<CardView>(R.id.cancel)
        val btn_yes = dialogView.findViewById<CardView>(R.id.ok)
        btn_yes.setOnClickListener {
            val file = File(audioList[i].audioUri!!)
            if (file.exists()) {
                // api 30 or greater
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val id: Long = getFilePathToMediaID(
                        file.absolutePath,
                        requireActivity()
                    )
                    val contentUri: Uri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.getContentUri("external"),
                        id
                    )
                    // A direct delete reports success in delete(). When a consent request is
                    // launched, the result callback reports it and reloads the list once the user
                    // agrees.
                    delete(deleteConsentLauncher, contentUri)
                    // api less 30
                } else {
                    // Below API 30 the file is removed directly through java.io.File.
                    file.delete()
                    // Fallbacks run only while the file still exists: first the canonical path,
                    // then through MediaStore by path.
                    if (file.exists()) {
                        try {
                            file.canonicalFile.delete()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (file.exists()) {
                            requireContext().getContentResolver()
                                .delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data =?", arrayOf(file.getAbsolutePath()))
                        }
                    }
                    // Shown without checking whether any of the deletes above succeeded.
                    Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
                }
                // The second delete plus the MediaStore.Audio row removal run on every API level,
                // after the version-specific branch above.
                file.delete()
                // Removes any MediaStore.Audio row whose _data column equals the file's absolute
                // path.
                val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                requireContext().getContentResolver()
                    .delete(contentUri, "_data =?", arrayOf(file.getAbsolutePath()))
                // Sends a scan broadcast for the path so the media index drops the removed file.
                refreshGallery(file)

                // Reloads straight away. On API 30 and above, while a consent request is still
                // pending the file can still exist and stays listed until deleteConsentLauncher
                // reloads after approval.
                loadData()
            }
            dialog.dismiss()
        }
        btn_no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * This is registered in a property initializer, so it runs while the fragment is constructed.
     * The Activity Result API requires registration before the fragment reaches STARTED. Success is
     * reported, and the list reloaded, only when the user approves the consent request.
     */
    private val deleteConsentLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            Log.e("TAG", ": " + result.resultCode)
            if (result.resultCode == Activity.RESULT_OK) {
                Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
                loadData()
            }
        }

    /**
     * Tries a direct ContentResolver delete first. A SecurityException switches to a user consent
     * request, which is launched through the given launcher, and the outcome arrives in that
     * launcher's callback.
     */
    fun delete(
        launcher: ActivityResultLauncher<IntentSenderRequest>,
        uri: Uri
    ) {
        val contentResolver = requireActivity().getContentResolver()
        var pi: PendingIntent? = null
        try {
            // The returned row count is not checked, so the toast also appears when zero rows were
            // removed.
            contentResolver.delete(uri, null, null)
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            // createDeleteRequest exists only from API 30, so the version check guards it. It
            // wraps the single URI in a list, as the API expects a collection.
            pi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val urisList = ArrayList<Uri>()
                urisList.add(uri)
                MediaStore.createDeleteRequest(contentResolver, urisList)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException) {
                // On API 29, only a RecoverableSecurityException carries a user action that can
                // grant access.
                e.userAction.actionIntent
            } else {
                null
            }
            // With no pending intent, the exception is dropped and the user sees no message.
            if (pi != null) {
                val intentSender = pi.intentSender
                launcher.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
            }
        }
    }

    /**
     * Queries the external Files table for rows whose _data column equals songPath and returns the
     * _ID of the last matching row. It returns 0 when nothing matches or the cursor is null.
     */
    fun getFilePathToMediaID(songPath: String, context: Context): Long {
        var id: Long = 0
        val cr: ContentResolver = context.getContentResolver()
        val uri: Uri = MediaStore.Files.getContentUri("external")
        // Audio.AudioColumns.DATA and the Files table share the _data column name, so the
        // selection works against the Files URI.
        val selection = MediaStore.Audio.AudioColumns.DATA + "=?"
        val selectionArgs = arrayOf(songPath)
        val cursor = cr.query(uri, arrayOf(MediaStore.Files.FileColumns._ID), selection, selectionArgs, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The id is read as a string and parsed to Long, and each further row overwrites
                // the previous one.
                id = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)).toLong()
            }
            cursor.close()
        }
        return id
    }

    /**
     * From API 19 a single file is scanned with ACTION_MEDIA_SCANNER_SCAN_FILE. Older versions
     * broadcast MEDIA_MOUNTED for the whole external storage root.
     */
    fun refreshGallery(f: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.setData(Uri.fromFile(f))
            requireContext().sendBroadcast(intent)
        } else {
            requireContext().sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())
                )
            )
        }
    }

    /**
     * A missing view id leaves its field null, and later !! uses then throw. The search box setup
     * here is repeated at the start of loadData.
     */
    private fun initializeViews(view: View) {
        mediaPlayerLayout = view.findViewById(R.id.mediaPlayerLayout)
        currentTimeTv = view.findViewById(R.id.current_time)
        totalTimeTv = view.findViewById(R.id.total_time)
        recyclerView = view.findViewById(R.id.list)
        searchView = view.findViewById(R.id.search)
        playerSeekbar = view.findViewById(R.id.player_seekbar)
        audioText = view.findViewById(R.id.title)
        playPause = view.findViewById(R.id.play_pause)
        noAudioTv = view.findViewById(R.id.no_audio)
        // The no-argument Handler binds to the calling thread's Looper. Here that is the main
        // thread, so posted runnables run on the UI thread.
        mMediaHandler = Handler()
        searchView?.isActivated = false
        searchView?.queryHint = "Type your filename here"
        searchView?.onActionViewExpanded()
        searchView?.isIconified = false
        searchView?.clearFocus()
        searchView?.setOnQueryTextListener(searchOnTextChangeListener)
    }

    /**
     * If isPlay is true and the player is paused on the same filePath, playback resumes and the
     * method returns before scrolling. Otherwise a new track is loaded from the start. If isPlay
     * is false, playback is paused. The adapter row is refreshed first, so its icon follows the
     * flag.
     */
    private fun togglePlayer(pos: Int, localAudio: LocalAudio) {
        mediaPlayerLayout!!.visibility = View.VISIBLE
        playPause?.tag = localAudio.isPlay
        localAudioAdapter?.notifyItemChanged(pos, localAudio)
        if (localAudio.isPlay) {
            playPause!!.setImageResource(R.drawable.player_music_stop_icn)
            if (mediaPlayer!!.isPlaying.not() && localAudio.audioUri.toString() == filePath) {
                mediaPlayer!!.start()
                return
            } else {
                totalTimeTv!!.text = MediaPlayerUtils.milliSecondsToTimer(localAudio.audioDuration)
                currentTimeTv!!.text = "00:00"
                // The SeekBar max is set in milliseconds, so progress values map straight to
                // positions for seekTo and currentPosition.
                playerSeekbar!!.max = localAudio.audioDuration.toInt()
                audioText!!.text = localAudio.audioTitle
                playerSeekbar!!.setOnSeekBarChangeListener(seekBarChangeListener)

                filePath = localAudio.audioUri.toString()
                mediaPlayer!!.apply {
                    // reset returns the player to the Idle state, which setDataSource requires
                    // before a new source is set.
                    stop()
                    reset()
                    try {
                        setAudioStreamType(AudioManager.STREAM_MUSIC)
                        setDataSource(requireActivity(), Uri.parse(localAudio.audioUri))
                        // prepare is synchronous and blocks the calling thread until the source is
                        // ready. An IOException skips start and the seekbar updates.
                        prepare()
                        start()
                        startSeekbarUpdate()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            playPause!!.setImageResource(R.drawable.play)
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }
        recyclerView?.scrollToPosition(pos)
    }

    /**
     * Submit filters only when the query is not empty, while change filters on every edit,
     * including a cleared box. Both check that audioList is not empty, because the adapter is
     * created only when the list has items, and localAudioAdapter!! would throw otherwise.
     * Returning false leaves SearchView's default handling in place.
     */
    private val searchOnTextChangeListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            if (!TextUtils.isEmpty(query)) {
                if (audioList.isNotEmpty()) {
                    localAudioAdapter!!.filter.filter(query)
                }
            }
            return false
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            if (audioList.isNotEmpty()) {
                localAudioAdapter!!.filter.filter(newText)
            }
            return false
        }
    }

    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        // Only user drags seek the player. The progress updates set by mMediaSeekRunnable have
        // fromUser false, so they do not cause seeks back into the player.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                currentTimeTv!!.text = MediaPlayerUtils.milliSecondsToTimer(progress.toLong())
                mediaPlayer!!.seekTo(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Reposts itself every 100 ms for as long as mMediaHandler is not null, copying
     * currentPosition into the SeekBar and time label. activity!! requires the fragment to still
     * be attached when each tick runs.
     */
    private val mMediaSeekRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mMediaHandler != null) {
                activity!!.runOnUiThread {
                    playerSeekbar!!.progress = mediaPlayer!!.currentPosition
                    currentTimeTv!!.text = MediaPlayerUtils.milliSecondsToTimer(mediaPlayer!!.currentPosition.toLong())
                }
                mMediaHandler!!.postDelayed(this, 100)
            }
        }
    }

    /**
     * The first tick comes 100 ms after this call. Each call starts a separate self-reposting
     * chain.
     */
    private fun startSeekbarUpdate() {
        mMediaHandler!!.postDelayed(mMediaSeekRunnable, 100)
    }

    /**
     * Scans Music/<app_name>/RA in public external storage, creating it if missing. Only names
     * that end in ".mp3" and contain "_RA" are kept. For example, "Voice_RA_1.mp3" is listed,
     * while "Voice.mp3" and "x_RA.wav" are skipped.
     */
    private fun getAudioList(): ArrayList<LocalAudio> {
        val audioData: ArrayList<LocalAudio> = ArrayList()


        val mediaDirectory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_MUSIC + File.separator + resources.getString(
                R.string.app_name
            ) + File.separator + "RA"
        )
        if (!mediaDirectory.exists()) {
            mediaDirectory.mkdirs()
        }
        MEDIA_PATH = mediaDirectory.toString()
        FILE_PATH = mediaDirectory.toString()
        // Any exception in this block ends the loop for every remaining file. Recordings already
        // added are still returned. A file without duration metadata is listed with 0.
        try {
            val f = File(MEDIA_PATH!!)
            if (f.isDirectory) {
                fileList = f.list()
            }
            if ((fileList != null) && (fileList!!.size != 0)) {
                Log.e("AudioUriSize", fileList!!.size.toString())

                fileList!!.forEach {
                    Log.e("AudioUri", it)
                    if ((it).endsWith(".mp3")) {

                        if (it.contains("_RA")) {
                            val audioFile = File(FILE_PATH + File.separator + it)

                            audioFile.canonicalPath
                            val fileSize: String = getFileSize(audioFile)

                            val originalFileName = it
                            val modifiedDate = (audioFile.lastModified()).toString()

                            Log.e("AudioUri", fileSize)

                            // Empty or unreadable recordings are removed from storage and the media store
                            if (fileSize == "Unknown" || fileSize.isEmpty() || fileSize == "" || fileSize == "null" || fileSize == "0.0B") {
                                if (audioFile.exists()) {
                                    audioFile.delete()

                                    val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    requireContext().getContentResolver().delete(
                                        contentUri,
                                        "_data =?",
                                        arrayOf<String>(audioFile.absolutePath)
                                    )
                                    refreshGallery(audioFile)
                                }
                            } else {

                                // getDuration returns a number on every path, so the !! here does
                                // not throw. audioUri stores the plain file path string.
                                audioData.add(
                                    LocalAudio(
                                        fileName = originalFileName,
                                        audioDuration = getDuration(audioFile)!!, audioUri = audioFile.toString(),
                                        modifiedDate = modifiedDate
                                    )
                                )
                            }
                        }
                    }

                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        // File.list() returns names in no guaranteed order, so this reverses whatever order the
        // file system gave. It is not a sort by date.
        audioData.reverse()
        Log.e("dfasf", audioData.size.toString())
        return audioData
    }

    private fun getDuration(file: File): Long? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            // A file that can't be read or reports no duration gives 0, so getAudioList lists it
            // and goes on with the rest.
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0
        } catch (e: RuntimeException) {
            return 0
        } finally {
            // Runs on both the success and the failure path, so the retriever's native resources
            // are always released.
            retriever.release()
        }
    }

    /**
     * Uses binary units and rounds to two decimals, for example 1536 bytes gives "1.5 KB" and 1500
     * bytes gives "1.46 KB". Sizes under 1024 bytes keep the Double formatting with no space, so
     * 500 bytes gives "500.0B".
     */
    fun getFileSize(file: File): String {
        var size: String = ""
        if (file.isFile()) {
            if (file.length().toDouble() < 1024) {
                size = "${(file.length().toDouble())}B"
            } else if (file.length().toDouble() > 1024 && file.length().toDouble() < 1024 * 1024) {
                size = "${Math.round((file.length().toDouble() / (1024)) * 100.0) / 100.0} KB"

            } else {
                // For example, a 2,097,152-byte file shows as "2.0 MB". Exactly 1024 bytes matches
                // neither earlier test and also lands in this MB branch.
                size = "${Math.round((file.length().toDouble() / (1024 * 1024)) * 100.0) / 100.0} MB"

            }
        } else {
            // Covers missing paths and directories. getAudioList treats this value as an empty
            // recording.
            size = "Unknown"
        }
        return size
    }
}
