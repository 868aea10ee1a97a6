/*
 * Lists the .mp3 recordings kept in the app's MIC folder under the public Music directory and
 * offers share, delete, ringtone and play actions on each one. onViewCreated binds the views and
 * calls loadData, which rescans the folder through getAudioList, builds an AudioListAdapter whose
 * click callback routes menu and play taps, and switches between the list and the empty-state
 * text. The three dialogs read audioList by row index only when OK is pressed, so they rely on
 * loadData having filled audioList. Deletion goes through MediaStore and, on Android R and later,
 * may hand a system consent request to deleteConsentLauncher, whose approval reloads the list. The
 * host activity must implement OnDataPass, which receives the empty-state view after every reload.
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
import android.content.IntentSender
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.AppConstants
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.RingToneHelper
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.LocalAudio
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.MusicPlayerActivity
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.adapter.AudioListAdapter

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat

class LiveMicrophoneFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach, so passDataToActivity does nothing while the
     * fragment is detached.
     */
    private var dataPasser: OnDataPass? = null
    private var filePath = ""
    private lateinit var recyclerView: RecyclerView
    private lateinit var audioText: TextView
    private lateinit var playPause: ImageView
    /**
     * Replaced rather than mutated by each loadData call; the dialogs index into whichever list is
     * current when OK is tapped.
     */
    private lateinit var audioList: ArrayList<LocalAudio>
    private lateinit var noAudioTv: TextView

    private var localAudioAdapter: AudioListAdapter? = null
    /**
     * MEDIA_PATH and FILE_PATH both receive the same folder path at the start of each getAudioList
     * scan, and FILE_PATH is used to build each file's full path.
     */
    private lateinit var MEDIA_PATH : String
    /**
     * Written only by getAudioList and only when the folder is a directory; otherwise the names
     * from the previous scan stay in place.
     */
    var fileList: Array<String?>? = null
    var FILE_PATH: String? = null

    private val RC_AUDIO = 125
    private val sdf = SimpleDateFormat("dd-MM-yyyy")

    companion object {
        fun newInstance(): LiveMicrophoneFragment {
            return LiveMicrophoneFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    interface OnDataPass {
        fun onDataPass(data: TextView)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement OnDataPass, so
        // the fragment can only be attached to such a host.
        dataPasser = context as OnDataPass
    }

    override fun onDetach() {
        super.onDetach()
        dataPasser = null
    }

    /**
     * Hands the empty-state TextView to the host; loadData calls it on both of its branches, so
     * the host gets the view after every reload.
     */
    private fun passDataToActivity(){
        dataPasser?.onDataPass(noAudioTv)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_audio_list, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initializeViews must run before loadData because loadData touches the lateinit views;
        // reading them earlier throws UninitializedPropertyAccessException.
        initializeViews(view);
        val manager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(manager)
        loadData()
    }


    private fun initializeViews(view: View) {
        recyclerView = view.findViewById(R.id.list)
        audioText = view.findViewById(R.id.title)
        playPause = view.findViewById(R.id.play_pause)
        noAudioTv = view.findViewById(R.id.no_audio)
    }

    /**
     * Rebuilds the list from disk on each call, so it is also the refresh step after a deletion.
     * With no qualifying files the RecyclerView is hidden and setAdapter is not called.
     */
    fun loadData() {
        audioList = ArrayList()
        if (audioList.size > 0) {
            audioList.clear()
        }
        audioList = getAudioList()

        if (audioList.size > 0) {
            // The click callback gets the row's item, its position and the tapped view, and
            // dispatches on the view id.
            localAudioAdapter = AudioListAdapter(
                context,
                audioList,
                onItemClick = { localAudio, index, v ->
                    when (v.id) {
                        R.id.menu -> {
                            // Menu item ids 1, 2 and 3 map to share, delete and ringtone in the
                            // listener below; each title is a SpannableString tinted black across
                            // its whole length.
                            val menu = PopupMenu(requireContext(), v)
                            val ss1 = SpannableString("Share")
                            ss1.setSpan(
                                ForegroundColorSpan(Color.BLACK), 0, ss1.length, 0
                            )
                            menu.menu.add(0, 1, 1, ss1)
                            val ss2 = SpannableString("Delete")
                            ss2.setSpan(
                                ForegroundColorSpan(Color.BLACK), 0, ss2.length, 0
                            )
                            menu.menu.add(0, 2, 2, ss2)
                            val ss3 = SpannableString("Set as a ringtone")
                            ss3.setSpan(
                                ForegroundColorSpan(Color.BLACK), 0, ss3.length, 0
                            )
                            menu.menu.add(0, 3, 3, ss3)
                            menu.setOnMenuItemClickListener { item ->
                                when (item.itemId) {
                                    1 -> {
                                        Dialog_Share(index)
                                    }
                                    2 -> {
                                        // Deletion is refused while the item reports isPlay.
                                        if (localAudio.isPlay) {
                                            Toast.makeText(requireContext(), "Audio is playing, can't delete it.", Toast.LENGTH_SHORT).show()
                                        } else {
                                            Dialog_Delete(index)
                                        }
                                    }
                                    3 -> {
                                        Dialog_Set_Ringtone(index)
                                    }
                                    else -> return@setOnMenuItemClickListener false
                                }
                                // Returning true marks the click as handled; any other id returns
                                // false.
                                true
                            }

                            menu.show()
                        }
                        // Tapping the play button or the row opens the player with the item's
                        // audioUri value under "audioPath".
                        R.id.play, R.id.select_song -> {
                            val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                            intent.putExtra("audioPath", "${localAudio.audioUri}")
                            startActivity(intent)
                            AppConstants.overridePendingTransitionEnter(activity)
                        }
                    }
                })
            recyclerView.setVisibility(View.VISIBLE)
            noAudioTv.setVisibility(View.GONE)
            passDataToActivity()
            recyclerView.setAdapter(localAudioAdapter)
        } else {
            recyclerView.setVisibility(View.GONE)
            noAudioTv.setVisibility(View.VISIBLE)
            passDataToActivity()
        }
    }

    /**
     * Shares the file at audioList[index] through a chooser; the index is resolved only when OK is
     * tapped, against the list current at that moment.
     */
    private fun Dialog_Share(index: Int) {
        val view: View = layoutInflater.inflate(R.layout.dialog_share, null)
        val dialog: AlertDialog =
            AlertDialog.Builder(context).setView(view).setCancelable(false).create()
        val window = dialog.window
        // Replaces the default dialog background with a transparent one, so only the inflated
        // layout is visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val cancel: CardView = view.findViewById(R.id.cancel)
        val ok: CardView = view.findViewById(R.id.ok)
        ok.setOnClickListener {
            val audioPath = audioList[index].audioUri
            val audioFile = File(audioPath)

            val contentUri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".provider",
                    audioFile
                )
            } else {
                Uri.fromFile(audioFile)
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "audio/*"
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            // Lets the receiving app read the content Uri passed in EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            requireContext().startActivity(Intent.createChooser(intent, "Share audio using"))
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    private fun Dialog_Set_Ringtone(index: Int) {
        val view: View = layoutInflater.inflate(R.layout.dialog_set_ringtone, null)
        val dialog: AlertDialog =
            AlertDialog.Builder(context).setView(view).setCancelable(false).create()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val cancel: CardView  = view.findViewById(R.id.cancel)
        val ok: CardView = view.findViewById(R.id.ok)
        ok.setOnClickListener {
            val audioPath = audioList[index].audioUri
            val audioFile = File(audioPath)

            // RingToneHelper.setRingtone reports success as a Boolean, which picks the toast; the
            // dialog closes either way.
            if (RingToneHelper.setRingtone(context, audioFile, audioFile.name)) {
                Toast.makeText(context, "Ringtone set successfully!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Failed to set ringtone.", Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }

        cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }



    private fun Dialog_Delete(index: Int) {
        val view: View = layoutInflater.inflate(R.layout.dialog_delete, null)
        val dialog: AlertDialog =
            AlertDialog.Builder(context).setView(view).setCancelable(false).create()
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val cancel: CardView = view.findViewById(R.id.cancel)
        val ok: CardView = view.findViewById(R.id.ok)
        ok.setOnClickListener {
            val audioPath = audioList[index].audioUri
            val audioFile = File(audioPath)
            // When the file no longer exists, OK only closes the dialog.
            if (audioFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The MediaStore id is looked up by absolute path; if no row matches, the id
                    // is 0 and the Uri ends in /0.
                    val mediaID: Long = getFilePathToMediaID(
                        audioFile.absolutePath,
                        requireActivity()
                    )
                    val deleteUri: Uri =
                        ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), mediaID)
                    // The MediaStore row may belong to another app, so this path can raise the
                    // system consent dialog through deleteConsentLauncher instead of
                    // deleting directly.
                    delete(deleteConsentLauncher, deleteUri)
                } else {
                    // Pre-R fallback: plain delete first, then the canonical path, then through
                    // MediaStore by path.
                    audioFile.delete()
                    if (audioFile.exists()) {
                        try {
                            // The canonical path can differ from the given one through symbolic
                            // links; an IOException here is printed and the next fallback still
                            // runs.
                            audioFile.canonicalFile.delete()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (audioFile.exists()) {
                            // Removes the MediaStore row whose DATA column equals the absolute
                            // path.
                            requireContext().contentResolver.delete(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.MediaColumns.DATA + " =?",
                                arrayOf(audioFile.absolutePath)
                            )
                        }
                    }
                    // Shown after the fallbacks whether or not the file is still present.
                    Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
                }
                // These steps run on both branches right after the ones above, so on R and later
                // the list is rebuilt before any consent result arrives; deleteConsentLauncher
                // reloads it again once the user approves.
                audioFile.delete()
                val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                requireContext().contentResolver.delete(
                    uri,
                    MediaStore.MediaColumns.DATA + " =?",
                    arrayOf(audioFile.absolutePath)
                )
                // refreshGallery asks the media scanner to update its record for the path, and
                // loadData then redraws the list.
                refreshGallery(audioFile)
                loadData()
            }
            dialog.dismiss()
        }

        cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Registered as a property initializer so it runs while the fragment is constructed; the
     * Activity Result API requires registration before the fragment reaches STARTED. Success is
     * reported, and the list reloaded, only when the user approves the system delete request.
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
     * Tries a direct delete first; only a SecurityException leads to a system request, which goes
     * through resolveLauncher so its result comes back to that launcher's callback.
     */
    fun delete(
        resolveLauncher: ActivityResultLauncher<IntentSenderRequest>,
        uri: Uri
    ) {
        val contentResolver: ContentResolver = requireActivity().contentResolver
        try {
            contentResolver.delete(uri, null, null)
            // The toast follows any delete call that does not throw, whatever row count it
            // returns.
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
        } catch (securityException: SecurityException) {
            // then ask for permission
            val pi: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On R and later createDeleteRequest builds a consent PendingIntent for the Uri;
                // on Q the RecoverableSecurityException itself carries one in its userAction.
                MediaStore.createDeleteRequest(contentResolver, listOf(uri))
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && securityException is RecoverableSecurityException) {
                securityException.userAction.actionIntent
            } else {
                // No permission granting flow
                null
            }
            // Without a PendingIntent the exception is swallowed and the user sees nothing.
            if (pi != null) {
                val sender: IntentSender = pi.intentSender
                resolveLauncher.launch(
                    IntentSenderRequest.Builder(sender).build()
                )
            }
        }
    }

    // Looks up the MediaStore id for a file path; 0 if not found
    fun getFilePathToMediaID(songPath: String, context: Context): Long {
        var id: Long = 0
        val cr: ContentResolver = context.contentResolver
        val uri: Uri = MediaStore.Files.getContentUri("external")
        val selection = MediaStore.Files.FileColumns.DATA
        val selectionArgs = arrayOf(songPath)
        val projection = arrayOf(MediaStore.Files.FileColumns._ID)
        val cursor: Cursor? = cr.query(uri, projection, "$selection=?", selectionArgs, null)
        cursor?.let {
            // Each matching row overwrites id, so with several rows for one path the last one read
            // wins; a null cursor leaves 0.
            while (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
            }
            cursor.close()
        }
        return id
    }

    /**
     * On KitKat and later, broadcasts a scan request for the single file; older versions broadcast
     * ACTION_MEDIA_MOUNTED for the whole external storage root instead.
     */
    fun refreshGallery(file: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val contentUri: Uri = Uri.fromFile(file)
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

    private fun getAudioList(): ArrayList<LocalAudio> {
        val audioList = ArrayList<LocalAudio>()
        // The folder is Music/<app_name>/MIC in public external storage and is created when
        // missing; if it still does not exist, the isDirectory test below skips the listing.
        val directory = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .toString() + File.separator + resources.getString(R.string.app_name) + File.separator + "MIC"
        )
        if (!directory.exists())
            directory.mkdirs()
        MEDIA_PATH = directory.toString()
        FILE_PATH = directory.toString()
        // Any exception inside this block ends the whole scan; only the items collected so far are
        // returned.
        try {
            val directory = File(MEDIA_PATH)
            if (directory.isDirectory) {
                fileList = directory.list()
            }
            if (fileList != null && fileList!!.isNotEmpty()) {
                Log.e("AudioUriSize", fileList!!.size.toString() + "")
                for (i in fileList!!.indices) {
                    Log.e("AudioUri", fileList!![i].toString() + "")
                    Log.e(
                        "AudioUri",
                        "==>" + fileList!![i]!!.endsWith(".mp3") + fileList!![i]!!.contains("_LIV")
                    )
                    // Only names ending in .mp3 are listed; the _LIV test appears only in the log
                    // line above.
                    if (fileList!![i]!!.endsWith(".mp3")) {
                        Log.e("AudioUri", "Hello")
                        val f =
                            File(FILE_PATH + File.separator + fileList!![i])
                        // The canonical path is not kept; an IOException from it ends the scan
                        // through the catch below.
                        f.canonicalPath
                        val sizeItem: String = getFileSize(f)
                        val name = fileList!![i]
                        val modifiedDate: String = f.lastModified().toString()
                        Log.e("AudioUri", "==>$sizeItem")
                        // getFileSize returns "Unknown" for non-files and "0.0B" for empty files,
                        // so both are filtered out here; for example a 0-byte file gives 0 / 1.0 =
                        // 0.0 and so the text "0.0B".
                        if (sizeItem != "Unknown" && sizeItem.isNotEmpty() && sizeItem != "" && sizeItem != "null" && sizeItem != "0.0B") {
                            audioList.add(
                                LocalAudio(
                                     0, name.toString(), "",
                                    getDuration(f) , f.toString(), modifiedDate
                                )
                            )
                        } else if (f.exists()) {
                            // Empty or unreadable recordings are removed
                            f.delete()
                            val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            requireContext().contentResolver.delete(
                                uri,
                                MediaStore.MediaColumns.DATA + " =?",
                                arrayOf(f.absolutePath)
                            )
                            refreshGallery(f)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // File.list gives no guaranteed order, so reversing only flips the listing order and does
        // not by itself sort by date.
        audioList.reverse()
        Log.e("dfasf", audioList.size.toString())
        return audioList
    }

    private fun getDuration(file: File): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            // The duration is in milliseconds. A file that can't be read or has no duration
            // metadata gives 0, so it is listed and the scan goes on.
            val time: String =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: return 0
            return time.toLong()
        } catch (e: RuntimeException) {
            return 0
        } finally {
            // Runs on every path, including the early returns of 0, so the retriever is always
            // released.
            retriever.release()
        }
    }

    /**
     * Formats a byte count with at most two decimals. For example, 1536 bytes gives 1536 / 1024 =
     * 1.5, times 100 is 150, rounded and divided by 100.0 gives "1.5 KB"; 3,145,728 bytes gives
     * "3.0 MB".
     */
    fun getFileSize(file: File): String {
        val size: String
        if (file.isFile) {
            // Dividing by 1.0 turns the Long length into a Double, so a 512-byte file shows as
            // "512.0B".
            val fileSize: Double = file.length() / 1.0
            size =
                if (fileSize < 1024) {
                    fileSize.toString() + "B"
                } else if (fileSize > 1024 && fileSize < 1024 * 1024) {
                    (Math.round(fileSize / 1024 * 100) / 100.0).toString() + " KB"
                } else {
                    (Math.round(fileSize / (1024 * 1024) * 100) / 100.0).toString() + " MB"
                }
        } else {
            size = "Unknown"
        }
        return size
    }

}
