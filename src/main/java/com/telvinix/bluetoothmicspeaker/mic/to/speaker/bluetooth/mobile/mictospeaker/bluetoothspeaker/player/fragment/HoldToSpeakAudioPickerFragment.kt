/*
 * Lists the .mp3 files in an HTS folder under the public Music directory. The user can search
 * them, open one in MusicPlayerActivity, or use a popup menu to share, delete or set one as a
 * ringtone. onViewCreated binds the views, creates a MediaPlayer and calls loadData. loadData
 * rescans the folder through getAudioList, builds an adapter whose click callback leads to the
 * player or to the dialogs, and switches between the list and the empty state. The host receives
 * the empty-state TextView through OnDataPass. A confirmed delete of an existing file, and an
 * approved consent request, both end in loadData, so the list is rebuilt from disk after each
 * change.
 */
package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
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
import android.view.MenuItem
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
 * Silences warnings for deprecated calls such as Handler() and setAudioStreamType, and for the
 * null checks made on the non-nullable audioList in the search listener.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
    "SENSELESS_COMPARISON"
)
class HoldToSpeakAudioPickerFragment : Fragment() {
    private var mediaPlayerLayout: LinearLayout? = null
    private var currentTimeTv: TextView? = null
    private var totalTimeTv: TextView? = null
    private var dataPasser: OnDataPass? = null
    /**
     * Replaced by a fresh scan on each loadData. The share, delete and ringtone dialogs read
     * entries from it by the position pos that the adapter callback passes in.
     */
    private lateinit var audioList: ArrayList<LocalAudio>
    private var recyclerView: RecyclerView? = null
    private var searchView: SearchView? = null
    private var playerSeekbar: SeekBar? = null
    private var audioText: TextView? = null
    private var noAudioTv: TextView? = null
    private var playPause: ImageView? = null
    private var localAudioAdapter: AudioListAdapter? = null
    /**
     * Created in initializeViews. mMediaSeekRunnable reposts itself through this handler every 100
     * ms until onDetach removes the callback.
     */
    private var mMediaHandler: Handler? = null
    /**
     * Holds the URI string of the track last loaded into mediaPlayer. togglePlayer compares
     * against it to resume a paused track instead of loading it again.
     */
    private var filePath: String = ""
    private var mediaPlayer: MediaPlayer? = null
    /**
     * getAudioList sets both paths to the same folder. MEDIA_PATH opens the folder, and FILE_PATH
     * is prefixed to each listed name.
     */
    private var MEDIA_PATH : String? = null
    var FILE_PATH : String? = null
    /**
     * Names from the last folder listing. They are reassigned only when the folder is a directory,
     * so otherwise the previous scan's names stay.
     */
    var fileList : Array <String> ? = null
    private val RC_AUDIO = 125


    interface OnLocalAudioPickerFrag {
        fun onAudioSelected(localAudio: LocalAudio)
        fun onFileManagerAudioSelected(localAudio: LocalAudio)
    }





    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        return inflater.inflate(R.layout.fragment_audio_list, container, false)
    }

    /**
     * The host activity must implement OnDataPass, or the cast below throws ClassCastException.
     * The reference is cleared again in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        dataPasser = context as OnDataPass?
    }

    /**
     * Stops and releases the player and stops the 100 ms seek loop so neither keeps running after
     * the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        mediaPlayer!!.stop()
        mediaPlayer!!.release()
        mMediaHandler!!.removeCallbacks(mMediaSeekRunnable)
        dataPasser = null
    }

    /**
     * Hands the empty-state TextView to the host after loadData has set its visibility. It does
     * nothing once onDetach has cleared dataPasser.
     */
    private fun passDataToActivity() {

            dataPasser?.onDataPass(noAudioTv)

    }
    /**
     * Callback the host activity implements to receive the no-audio TextView after each list
     * rebuild.
     */
    interface OnDataPass {
        fun onDataPass(data: TextView?)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views must be bound first, because loadData reads recyclerView, searchView and noAudioTv
        // with !!.
        initializeViews(view)
        // Releases any player held from an earlier call before a new one replaces it.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        val layoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager
        loadData()
    }


    /**
     * Resets the search box to an empty query, rescans the folder, and then either installs a new
     * adapter or shows the empty state. It is called from onViewCreated, after a delete and from
     * the delete-consent result.
     */
    fun loadData() {

         searchView?.setActivated(false)
         searchView?.setQueryHint("Type your filename here")
         searchView?.onActionViewExpanded()
         searchView?.setIconified(false)
         searchView?.setOnQueryTextListener(searchOnTextChangeListener)
         searchView?.setQuery("", false)
         searchView?.clearFocus()
         audioList = ArrayList()

        val size = audioList.size
        if (size > 0) {
            audioList.clear()
        }
        // getAudioList also assigns audioList itself. The result is in the reverse of File.list
        // order.
        audioList = getAudioList()
        // Any non-empty scan builds a new adapter, so filter text applied to the previous adapter
        // no longer affects what is shown.
        if (audioList.size > 0) {
             // The callback receives the item, its adapter position and the clicked child view.
             // The view id picks the action.
             localAudioAdapter = AudioListAdapter(context,
                    audioList
            ) { localAudio: LocalAudio, pos: Int, v: View ->
                when (v.id) {

                    // Selecting the row opens the track in MusicPlayerActivity by its file path
                    // string, passed as the audioPath extra.
                    R.id.select_song -> {

                        val intent = Intent(
                                requireContext(),
                                MusicPlayerActivity::class.java
                        )
                        // Appending an empty string turns the nullable audioUri into a non-null
                        // String, so a null path would arrive as the text "null".
                        intent.putExtra("audioPath", localAudio.audioUri + "")
                        startActivity(intent)

                        AppConstants.overridePendingTransitionEnter(activity)

                    }
                    R.id.menu -> {

                        // Item ids 1, 2 and 3 map to share, delete and set-ringtone in the click
                        // listener below. Each title carries a black ForegroundColorSpan across
                        // its full length.
                        val popup_menu = PopupMenu(requireContext(), v)
                        val share = SpannableString("Share")
                        share.setSpan(ForegroundColorSpan(Color.BLACK), 0, share.length, 0)
                        popup_menu.menu.add(0, 1, 1, share)
                        val delete = SpannableString("Delete")
                        delete.setSpan(ForegroundColorSpan(Color.BLACK), 0, delete.length, 0)
                        popup_menu.menu.add(0, 2, 2, delete)
                        val ringtone = SpannableString("Set as a ringtone")
                        ringtone.setSpan(ForegroundColorSpan(Color.BLACK), 0, ringtone.length, 0)
                        popup_menu.menu.add(0, 3, 3, ringtone)
                        popup_menu.setOnMenuItemClickListener { item: MenuItem ->
                            when (item.itemId) {
                                1-> {
                                    Dialog_Share(pos)
                                    true
                                }
                                2-> {
                                    // A track whose isPlay flag is set is not offered for
                                    // deletion; only the toast is shown.
                                    if (localAudio.isPlay) {
                                       Toast.makeText(requireContext(),"Audio is playing, can't delete it.",Toast.LENGTH_SHORT).show()
                                    } else {
                                        Dialog_Delete(pos)
                                    }
                                    true
                                }
                                3-> {
                                    Dialog_Set_Ringtone(pos)
                                    true
                                }
                                else -> false
                            }
                        }
                        popup_menu.show()
                    }

                    // The play button takes the same route as selecting the row: it opens
                    // MusicPlayerActivity and does not use this fragment's own player.
                    R.id.play -> {

                        val intent = Intent(
                                requireContext(),
                                MusicPlayerActivity::class.java
                        )
                        intent.putExtra("audioPath", localAudio.audioUri + "")
                        startActivity(intent)

                        AppConstants.overridePendingTransitionEnter(activity)
                    }
                }
            }
            // With items present, the list and search box are shown and the shared EUGeneralHelper
            // flag is cleared. The else branch does the reverse and sets the flag. Both branches
            // notify the host only after the visibilities are set.
            recyclerView!!.visibility = View.VISIBLE
            searchView!!.visibility = View.VISIBLE
            noAudioTv!!.visibility = View.GONE

            passDataToActivity()
            EUGeneralHelper.VISIBLE_HOLD_TO_SPEAK = false


            recyclerView!!.adapter = localAudioAdapter
        } else {
            recyclerView!!.visibility = View.GONE
            searchView!!.visibility = View.GONE
            noAudioTv!!.visibility = View.VISIBLE
            passDataToActivity()
            EUGeneralHelper.VISIBLE_HOLD_TO_SPEAK = true

        }
    }


    private fun Dialog_Share(pos: Int) {
        var mView: View? = null
        var ok: CardView? = null
        var cancel: CardView? = null
        var mBuilder: AlertDialog.Builder? = null
        var dialog: AlertDialog? = null

        mBuilder = AlertDialog.Builder(context)
        mView = layoutInflater.inflate(R.layout.dialog_share, null)
        mBuilder.setView(mView).setCancelable(false)
        dialog = mBuilder.create()
        // The transparent window background lets the inflated layout draw its own shape instead of
        // the default dialog frame.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ok = mView.findViewById(R.id.ok)
        cancel = mView.findViewById(R.id.cancel)
        ok.setOnClickListener {
            val newFile = File(audioList[pos].audioUri!!)
            val contentUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", newFile)
            } else {
                Uri.fromFile(newFile)
            }
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "audio/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            // Lets the receiving app read the content Uri it is handed.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            requireContext().startActivity(Intent.createChooser(shareIntent, "Share audio using"))
            dialog!!.dismiss()
        }
        cancel.setOnClickListener { v: View? -> dialog!!.dismiss() }
        dialog.show()
    }

    /**
     * Shows a confirm dialog. On OK it passes the file and its name to RingToneHelper.setRingtone
     * and reports the boolean result in a toast.
     */
    private fun Dialog_Set_Ringtone(pos: Int) {
        var mView: View? = null
        var ok: CardView? = null
        var cancel: CardView? = null
        var mBuilder: AlertDialog.Builder? = null
        var dialog: AlertDialog? = null

        mBuilder = AlertDialog.Builder(context)
        mView = layoutInflater.inflate(R.layout.dialog_set_ringtone, null)
        mBuilder.setView(mView).setCancelable(false)
        dialog = mBuilder.create()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ok = mView.findViewById(R.id.ok)
        cancel = mView.findViewById(R.id.cancel)
        ok.setOnClickListener {

            var file = File(audioList[pos].audioUri!!)

            val isSetRingtone = RingToneHelper.setRingtone(context, file, file.name)
            if (isSetRingtone) {
                Toast.makeText(context, "Ringtone set successfully!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Failed to set ringtone.", Toast.LENGTH_SHORT).show()
            }

            dialog!!.dismiss()
        }
        cancel.setOnClickListener { dialog!!.dismiss() }
        dialog.show()
    }

    /**
     * Shows a confirm dialog. On OK it deletes audioList[pos] only if the file still exists. For a
     * file that is already gone, it just closes the dialog without reloading.
     */
    private fun Dialog_Delete(pos: Int) {
        var mView: View? = null
        var ok: CardView? = null
        var cancel: CardView? = null
        var mBuilder: AlertDialog.Builder? = null
        var dialog: AlertDialog? = null

        mBuilder = AlertDialog.Builder(context)
        mView = layoutInflater.inflate(R.layout.dialog_delete, null)
        mBuilder.setView(mView).setCancelable(false)
        dialog = mBuilder.create()
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ok = mView.findViewById(R.id.ok)
        cancel = mView.findViewById(R.id.cancel)
        ok.setOnClickListener {

            val file = File(audioList[pos].audioUri!!)

            if (file.exists()) {
                // On R and later, the file is resolved to its MediaStore row and removed through
                // delete(), which may launch a consent request whose result comes back in
                // deleteConsentLauncher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    val mPath = file.absolutePath

                    // getFilePathToMediaID returns 0 when no row matches, so the delete Uri then
                    // ends in id 0.
                    val mediaID = getFilePathToMediaID(mPath, requireActivity())

                    val deleteUri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.getContentUri("external"),
                            mediaID
                    )
                    delete(deleteConsentLauncher, deleteUri)
                } else {
                    // Below R, each step runs only if the file still exists after the previous
                    // one: a plain file delete, then a delete through the canonical path, then
                    // removal of the MediaStore row by its DATA column.
                    file.delete()
                    if (file.exists()) {
                        try {
                            file.canonicalFile.delete()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }


                        if (file.exists()) {
                            requireContext().contentResolver.delete(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Audio.Media.DATA + " =?", arrayOf(file.absolutePath)
                            )
                        }
                    }
                    Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()

                }
                // Runs after either branch. It deletes the file by path, removes the MediaStore
                // row whose DATA matches, asks the media scanner to rescan the path and rebuilds
                // the list.
                file.delete()
                requireContext().contentResolver.delete(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media.DATA + " =?", arrayOf(file.absolutePath)
                )

                refreshGallery(file)

                loadData()

            }

            dialog!!.dismiss()
        }
        cancel.setOnClickListener { v: View? -> dialog!!.dismiss() }
        dialog.show()
    }

    // Reloads the list once the user has confirmed a media deletion
    private val deleteConsentLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        Log.e("TAG", ": "+result.resultCode)
        // Any other result code, such as the user declining, leaves the list as it was.
        if (result.resultCode == Activity.RESULT_OK) {
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
            loadData()
        }
    }

    /**
     * Tries a direct delete first, which reports success. On SecurityException it asks the user
     * instead: on R and later through createDeleteRequest, on Q through the
     * RecoverableSecurityException action; success is reported once the user agrees. Below Q, or
     * when no sender is found, nothing more happens and the file stays.
     */
    fun delete(launcher: ActivityResultLauncher<IntentSenderRequest>, uri: Uri) {
        val contentResolver: ContentResolver = requireActivity().contentResolver

        try {
            contentResolver.delete(uri, null, null)
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
        } catch (securityException: SecurityException) {
            // Media not owned by the app needs the user's confirmation before it can be deleted
            val intentSender = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val intent = MediaStore.createDeleteRequest(
                            contentResolver,
                            arrayListOf(uri)
                    )
                    intent.intentSender
                }
                // The as? cast yields null for a plain SecurityException, and so does any missing
                // userAction, leaving intentSender null.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    val recoverableSecurityException =
                            securityException as? RecoverableSecurityException
                    recoverableSecurityException?.userAction?.actionIntent?.intentSender
                }
                else -> null
            }
            intentSender?.let { sender ->
                launcher.launch(
                        IntentSenderRequest.Builder(sender).build()
                )
            }
        }
    }

    /**
     * Queries the external Files table for rows whose DATA column equals songPath. It returns the
     * _ID of the last row read, or 0 when nothing matches or the query returns null.
     */
    fun getFilePathToMediaID(songPath: String, context: Context): Long {
        var id: Long = 0
        val cr: ContentResolver = context.contentResolver
        val uri = MediaStore.Files.getContentUri("external")
        val selection: String = MediaStore.Audio.Media.DATA + "=?"
        val selectionArgs = arrayOf(songPath)
        val projection = arrayOf(MediaStore.Audio.Media._ID)
        val cursor: Cursor? = cr.query(uri, projection, selection, selectionArgs, null)
        return if (cursor != null) {
            // If several rows match, each one overwrites id, so the last row wins.
            while (cursor.moveToNext()) {
                val idIndex: Int = cursor.getColumnIndex(projection[0])
                id = cursor.getString(idIndex).toLong()
            }
            cursor.close()
            id
        } else {
            id
        }
    }

    /**
     * From KitKat a single-file scan broadcast is sent for f. Earlier versions broadcast
     * ACTION_MEDIA_MOUNTED for the whole external storage root.
     */
    @SuppressLint("NewApi")
    fun refreshGallery(f: File?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val contentUri = Uri.fromFile(f)
            mediaScanIntent.data = contentUri
            requireContext().sendBroadcast(mediaScanIntent)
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
     * Binds every view field and configures the search box the same way loadData does, including
     * the shared query listener.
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
        // The no-argument Handler binds to the Looper of the thread running onViewCreated, which
        // is the main thread.
        mMediaHandler = Handler()
        searchView?.setActivated(false)
        searchView?.setQueryHint("Type your filename here")
        searchView?.onActionViewExpanded()
        searchView?.setIconified(false)
        searchView?.clearFocus()
        searchView?.setOnQueryTextListener(searchOnTextChangeListener)
    }

    /**
     * Plays or pauses localAudio in this fragment's player according to its isPlay flag. A paused
     * track whose path equals filePath is resumed. Any other track resets the player, loads its
     * Uri, prepares synchronously and starts the 100 ms seek updates.
     */
    private fun togglePlayer(pos: Int, localAudio: LocalAudio) {
        mediaPlayerLayout!!.visibility = View.VISIBLE
        playPause?.setTag(localAudio.isPlay)
        localAudioAdapter?.notifyItemChanged(pos, localAudio)
        if (localAudio.isPlay) {
            playPause!!.setImageResource(R.drawable.player_music_stop_icn)
            // In the resume case it returns early, so the labels, seek bar and scroll position are
            // left as they were.
            if (!mediaPlayer!!.isPlaying && ("${localAudio.audioUri}") == filePath) {
                mediaPlayer!!.start()
                return
            }

            //update UI
            val totalDuration = MediaPlayerUtils.milliSecondsToTimer(localAudio.audioDuration)
            totalTimeTv!!.text = totalDuration
            currentTimeTv!!.text = "00:00"
            // The seek bar range is the duration in milliseconds, so progress and currentPosition
            // use the same unit; for example, a three-minute track gives a max of 180000.
            playerSeekbar!!.max = localAudio.audioDuration.toInt()
            audioText!!.text = localAudio.audioTitle
            playerSeekbar!!.setOnSeekBarChangeListener(seekBarChangeListener)
            filePath = "${localAudio.audioUri}"

            //create new Player
            mediaPlayer!!.stop()
            // reset returns the player to its idle state so setDataSource can be called again.
            mediaPlayer!!.reset()
            try {
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mediaPlayer!!.setDataSource(requireActivity(), Uri.parse(localAudio.audioUri))
                // prepare blocks until the source is ready. An IOException here is only logged,
                // leaving the player unstarted while the UI already shows the new track.
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
                startSeekbarUpdate()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            playPause!!.setImageResource(R.drawable.play)
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }
        recyclerView?.scrollToPosition(pos)
    }

    private fun startSeekbarUpdate() {
        // Schedules only the first tick; mMediaSeekRunnable reposts itself from then on.
        mMediaHandler!!.postDelayed(mMediaSeekRunnable, 100)
    }

    /**
     * Creates the HTS folder if needed and lists it. It keeps names ending in .mp3, deletes empty
     * or unreadable ones, and wraps the rest as LocalAudio entries with their duration and
     * last-modified time.
     */
    private fun getAudioList(): ArrayList<LocalAudio> {
        audioList = ArrayList()

        // The mkdirs result is not checked. The isDirectory test below decides whether the folder
        // is listed at all.
        val file: File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC + File.separator
                + resources.getString(R.string.app_name) + File.separator + "HTS").also { it.mkdirs() }

        MEDIA_PATH = file.toString()

        FILE_PATH= file.toString()

        try {

            val file = File(MEDIA_PATH)

           if(file.isDirectory)
           {
                 fileList = file.list()

           }

            if(fileList != null && fileList!!.isNotEmpty() ) {
                Log.e("AudioUriSize", fileList!!.size.toString())
                for (i in fileList!!.indices) {
                    Log.e("AudioUri",fileList!![i])
                    // The match is case-sensitive, so a name ending in .MP3 is skipped.
                    if(fileList!![i].endsWith(".mp3")) {
                        Log.e("sdf",fileList!![i])
                        val filename = FILE_PATH+File.separator+fileList!![i]
                        val hFile = File(filename)
                        hFile.canonicalPath
                        // getFileSize gives "0.0B" for a zero-byte file and "Unknown" for anything
                        // that is not a regular file. Both count as empty in the check below.
                        val sizeVal = getFileSize(hFile)
                        val fileName = fileList!![i]
                        // Stored as the epoch-millisecond string from lastModified, or "0" when
                        // the time can't be read.
                        val dateCreated = (hFile.lastModified()).toString()
                        Log.e("AudioUri", sizeVal)
                        // Empty or unreadable recordings are removed instead of listed
                        if(sizeVal == "Unknown" || sizeVal.isEmpty() || sizeVal.equals("") || sizeVal == "null" || sizeVal == "0.0B") {
                            if (hFile.exists()) {


                                hFile.delete()

                                requireContext().contentResolver.delete(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Audio.Media.DATA + " =?", arrayOf(hFile.absolutePath)
                                )

                                refreshGallery(hFile)
                            }
                        }else{
                        // getDuration returns 0 instead of null on every failure path, so the !!
                        // here does not throw.
                        audioList.add(LocalAudio(audioTitle = fileName,
                            audioUri = hFile.toString(), audioDuration = getDuration(hFile)!!, audioId = 0, desc = "", dateCreated = dateCreated))

                        }

                    }
                }

            }
        } catch (e: Exception) {
            // Any exception during the scan is logged, and the entries gathered before it are
            // still returned.
            e.printStackTrace()
        }


        // Reverses in place. File.list guarantees no particular order, so the displayed order
        // follows whatever the file system returns.
        audioList.reverse()

        return audioList
    }
    /**
     * Returns the duration in milliseconds, or 0 for a file that can't be read or has no duration
     * metadata, so such a file is listed and the scan goes on.
     */
    private fun getDuration(file: File): Long? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            return duration?.toLong() ?: 0
        } catch (e: RuntimeException) {
            return 0
        } finally {
            retriever.release()
        }
    }
    /**
     * Examples: 512 bytes gives "512.0B", 1536 gives "1.5 KB",
     * and 3145728 gives "3.0 MB", each rounded to two decimals.
     */
    fun getFileSize(file: File): String {
        var size = ""
        if (file.isFile()) {
            val lengthInBytes = file.length().toDouble()
            if (lengthInBytes < 1024.0) {
                size = "${lengthInBytes}B"
            } else if (lengthInBytes > 1024.0 && lengthInBytes < (1024.0 * 1024.0)) {
                val lenKb = lengthInBytes / 1024
                size = "${Math.round(lenKb * 100.0) / 100.0} KB"
            } else {
                val bytesPerMb = 1024 * 1024
                val lenMb = lengthInBytes / bytesPerMb
                size = "${Math.round(lenMb * 100.0) / 100.0} MB"
            }
        } else {
            size = "Unknown"
        }
        return size
    }

    /**
     * Every 100 ms it copies the player position, in milliseconds, into the seek bar and the
     * current-time label on the UI thread, then reposts itself. The loop stops when onDetach
     * removes this callback.
     */
    private val mMediaSeekRunnable = object : Runnable {
        override fun run() {
            if (mMediaHandler != null) {
                activity!!.runOnUiThread {
                    playerSeekbar!!.progress = mediaPlayer!!.currentPosition
                    val currentDuration = MediaPlayerUtils.milliSecondsToTimer(mediaPlayer!!.currentPosition.toLong())
                    currentTimeTv!!.text = currentDuration
                }
                mMediaHandler!!.postDelayed(this, 100)
            }
        }
    }
    /**
     * Only user drags seek the player. Progress set by mMediaSeekRunnable arrives with fromUser
     * false, so it does not feed back into seekTo.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                val currentDuration = MediaPlayerUtils.milliSecondsToTimer(progress.toLong())
                currentTimeTv!!.text = currentDuration
                mediaPlayer!!.seekTo(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }
    private val searchOnTextChangeListener = object : SearchView.OnQueryTextListener {


        override fun onQueryTextChange(newText: String?): Boolean {
            // The non-empty check means loadData has built localAudioAdapter before !! is used. An
            // empty audioList leaves the query unfiltered.
            if (audioList != null && audioList.size > 0) {
                localAudioAdapter!!.getFilter().filter(newText)
            }
            // Returning false leaves SearchView's default handling in place.
            return false
        }
        override fun onQueryTextSubmit(query: String?): Boolean {
            // A submit with empty text is ignored, while a text change to empty passes the empty
            // string on to the filter.
            if (!TextUtils.isEmpty(query) && audioList != null && audioList.size > 0) {
                localAudioAdapter!!.getFilter().filter(query)
            }
            return false
        }

    }

    private val sdf: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
    companion object {
        // Creates the fragment with no arguments; all of its state is loaded in onViewCreated.
        fun newInstance() = HoldToSpeakAudioPickerFragment()
    }

}
