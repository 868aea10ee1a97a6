/*
 * Lists the saved .mp3 recordings of one section and lets the user play, share, delete, or set one
 * as a ringtone. The section is chosen by the "arg_data" argument. After the views are bound,
 * loadSection calls one of four load functions. Each one scans the MIC, RA and/or HTS folders
 * through getAudioList, shows one section container, and attaches a new AudioAdapter whose click
 * callback opens MusicPlayerActivity or a popup menu. The menu's dialogs get the clicked position
 * and the same list the adapter was built from. On API 30+ a delete can wait for user consent, and
 * a section-specific launcher reloads that section; the search box filters whichever adapter was
 * attached last.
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
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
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
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.Utils.RingToneHelper
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.LocalAudio
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.activity.MusicPlayerActivity
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.adapter.AudioAdapter

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat

/**
 * Create instances through newInstance: onCreateView reads the argument with !!, so a fragment
 * without a non-null "arg_data" string throws as soon as its view is created.
 */
class LocalAudioPickerFragment : Fragment() {


    /**
     * Each section has its own list and empty-state text: listall with noAudio for item1, list
     * with noAudioTv for item2, list_ar with noAudioTvRa for item3, and list_hts with noAudioTvHts
     * for item4.
     */
    private lateinit var listall: RecyclerView
    private lateinit var list: RecyclerView
    private lateinit var list_ar: RecyclerView
    private lateinit var list_hts: RecyclerView
    /**
     * Section containers; each load function makes exactly one of these four visible and sets the
     * other three to GONE.
     */
    private lateinit var ll_item1: LinearLayout
    private lateinit var ll_item2: LinearLayout
    private lateinit var ll_item3: LinearLayout
    private lateinit var ll_item4: LinearLayout
    private var searchView: SearchView? = null
    private lateinit var mic_title: TextView
    private lateinit var ar_title: TextView
    private lateinit var hts_title: TextView
    private lateinit var noAudio: TextView
    private lateinit var noAudioTv: TextView
    private lateinit var noAudioTvRa: TextView
    private lateinit var noAudioTvHts: TextView
    /**
     * FILE_PATH and MEDIA_PATH are overwritten by every getAudioList call, so they hold the folder
     * scanned last. After loadAllData, which scans MIC, RA and then HTS, they point at the HTS
     * folder.
     */
    var FILE_PATH: String? = null
    private var MEDIA_PATH: String? = null
    /**
     * Names returned by File.list() for the folder being scanned; getAudioList's loop reads them
     * back by index.
     */
    var fileList: Array<String>? = null
    private var audioID: Long = 0
    private var filePath: String =""
    /**
     * Section key from the fragment argument. It is compared case-insensitively with "item1" to
     * "item4", both to pick the load function and to pick the consent launcher used by
     * Dialog_Delete.
     */
    var receivedData: String = ""


    companion object {
        private const val ARG_NAME = "arg_data"

        /**
         * Stores wherefrom under ARG_NAME. The value must be non-null and should be one of "item1"
         * to "item4", or no section is loaded.
         */
        fun newInstance(wherefrom: String?): LocalAudioPickerFragment {
            val fragment = LocalAudioPickerFragment()
            val args = Bundle()
            args.putString(ARG_NAME, wherefrom)
            fragment.arguments = args
            return fragment
        }
    }



    private var localAudioAdapter: AudioAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.all_recorded_audio_list, container, false)
        // Read here so the key is set before onViewCreated runs loadSection, which depends on it.
        receivedData = arguments?.getString(ARG_NAME)!!
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first, because the lines below and the load functions use the lateinit list and
        // text fields. Reading one before it is assigned throws
        // UninitializedPropertyAccessException.
        initializeViews(view)
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        val layoutManager = LinearLayoutManager(context)
        val layoutManager2 = LinearLayoutManager(context)
        val layoutManager3 = LinearLayoutManager(context)
        val layoutManager4 = LinearLayoutManager(context)
        listall.layoutManager = layoutManager
        list.layoutManager = layoutManager2
        list_ar.layoutManager = layoutManager3
        list_hts.layoutManager = layoutManager4
        // The containers are bound after initializeViews and before loadSection, which sets their
        // visibility.
        ll_item1 = view.findViewById<LinearLayout>(R.id.ll_item1)
        ll_item2 = view.findViewById<LinearLayout>(R.id.ll_item2)
        ll_item3 = view.findViewById<LinearLayout>(R.id.ll_item3)
        ll_item4 = view.findViewById<LinearLayout>(R.id.ll_item4)
        // Loads the section now; Dialog_Delete calls loadSection again to rebuild the same section
        // after a delete.
        loadSection()
    }

    /**
     * Dispatches on receivedData ignoring case, so "ITEM3" also loads the RA section. Any other
     * value loads nothing and leaves every view as inflated.
     */
    private fun loadSection() {
        if (receivedData.equals("item1",true)){
            loadAllData()
        }else if (receivedData.equals("item2",true)){
            loadMicData()
        }else if (receivedData.equals("item3",true)){
            loadRaData()
        }else if (receivedData.equals("item4",true)){
            loadHtsData()
        }
    }



    /**
     * Builds the list as MIC entries, then RA entries, then HTS entries, each group already
     * reversed by getAudioList. For example, if File.list() gives MIC files a and b and an RA file
     * c, the list is b, a, c.
     */
    fun loadAllData() {
        val outputFileList: ArrayList<LocalAudio> = ArrayList<LocalAudio>()
        val outputFileList1 = getAudioList("MIC")
        val outputFileList2 = getAudioList("RA")
        val outputFileList3 = getAudioList("HTS")
        outputFileList.addAll(outputFileList1)
        outputFileList.addAll(outputFileList2)
        outputFileList.addAll(outputFileList3)
        ll_item1.visibility = View.VISIBLE
        ll_item2.visibility = View.GONE
        ll_item3.visibility = View.GONE
        ll_item4.visibility = View.GONE
        if (outputFileList.size > 0) {
            // The callback's Long position is turned into an Int and used as an index into
            // outputFileList, the list this adapter was created with, when a dialog is opened.
            localAudioAdapter = AudioAdapter(context, outputFileList) {
                    audio: LocalAudio, position: Long, view: View ->
                val i = position.toInt()
                when (view.id) {
                    // Tapping the row or the play control does the same thing: it passes audioUri
                    // as a string in the "audioPath" extra to MusicPlayerActivity, then runs the
                    // shared enter transition.
                    R.id.select_song -> {
                        val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                        intent.putExtra(
                            "audioPath" ,
                            audio.audioUri.toString(),
                        )
                        startActivity(intent)
                        AppConstants.overridePendingTransitionEnter(activity)
                    }
                    R.id.play -> {
                        val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                        intent.putExtra(
                            "audioPath" ,
                            audio.audioUri.toString(),
                        )
                        startActivity(intent)
                        AppConstants.overridePendingTransitionEnter(activity)
                    }

                    // Builds the row's menu in code. Item ids 1, 2 and 3 are matched in the
                    // listener below, and the order values keep Share, Delete, then Set as a
                    // ringtone in that sequence. Each title gets a black span.
                    R.id.menu -> {
                        val popupMenu = PopupMenu(requireContext(), view)
                        val item1 = SpannableString("Share")
                        item1.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item1.length,0
                        )//specify the color of Share
                        popupMenu.menu.add(Menu.NONE, 1, 1, item1)
                        val item2 = SpannableString("Delete")
                        item2.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item2.length,0
                        )
                        popupMenu.menu.add(Menu.NONE, 2, 2, item2)
                        val item3 = SpannableString("Set as a ringtone")
                        item3.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item3.length,0
                        )
                        popupMenu.menu.add(Menu.NONE, 3, 3, item3)
                        popupMenu.setOnMenuItemClickListener {
                            val id: Int = it.itemId
                            when (id) {
                                1 -> { Dialog_Share(i,outputFileList) }
                                // A delete is refused while the entry's isPlay flag is set, so the
                                // dialog never opens for it.
                                2 -> { if(audio.isPlay){
                                    Toast.makeText(requireContext(), "Audio is playing, can't delete it.", Toast.LENGTH_SHORT).show()
                                }else{
                                    Dialog_Delete(i, outputFileList)
                                }
                                }
                                3 -> { Dialog_Set_Ringtone(i, outputFileList) }
                                else -> return@setOnMenuItemClickListener false
                            }
                            // Returning true marks the click as handled; unknown ids return false
                            // above so the menu can pass them on.
                            true
                        }
                        popupMenu.show()

                    }
                }
            }
            // The list is shown only when at least one recording was found; otherwise the
            // empty-state text takes its place.
            listall.visibility = View.VISIBLE
            noAudio.visibility = View.GONE
            listall.adapter = localAudioAdapter
        } else {
            listall.visibility = View.GONE
            noAudio.visibility = View.VISIBLE
        }
    }

    private val RC_AUDIO = 125
    /**
     * Confirms, then shares the file at audioList[i] with an ACTION_SEND chooser.
     * setCancelable(false) means only the ok and cancel cards close the dialog.
     */
    private fun Dialog_Share(
        i:Int,
        audioList:ArrayList<LocalAudio>
    ) {
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_share, null)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        // Replaces the default dialog background with a transparent one, so only the inflated
        // layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val cancel=dialogView.findViewById<CardView>(R.id.cancel)
        val ok=dialogView.findViewById<CardView>(R.id.ok)
        ok.setOnClickListener{
            val inputFile = File(audioList[i].audioUri!!)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".provider",
                    inputFile
                )
            else Uri.fromFile(inputFile)

            val share = Intent(Intent.ACTION_SEND)
            share.type = "audio/*"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            // Grants the receiving app temporary read access to the content Uri.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            requireContext().startActivity(Intent.createChooser(share, "Share audio using"))
            dialog.dismiss()
        }
        cancel.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Confirms, then passes the file at audioList[i] and its name to RingToneHelper.setRingtone
     * and reports its boolean result with a toast. The dialog closes in both cases.
     */
    private fun Dialog_Set_Ringtone(
        i:Int,
        audioList:ArrayList<LocalAudio>
    ) {
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_set_ringtone, null)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val cancel=dialogView.findViewById<CardView>(R.id.cancel)
        val ok=dialogView.findViewById<CardView>(R.id.ok)
        ok.setOnClickListener{
            val inputFile = File(audioList[i].audioUri!!)
            val fileName = inputFile.name
            val isSet = RingToneHelper.setRingtone(context, inputFile, fileName)
            if (isSet) {
                Toast.makeText(context, "Ringtone set successfully!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Failed to set ringtone.", Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }
        cancel.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Confirms, then removes the file at audioList[i] and its media entry. If the file no longer
     * exists when ok is tapped, the dialog just closes.
     */
    private fun Dialog_Delete(
        i:Int,
        audioList:ArrayList<LocalAudio>
    ) {
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_delete, null)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val cancel=dialogView.findViewById<CardView>(R.id.cancel)
        val ok=dialogView.findViewById<CardView>(R.id.ok)
        ok.setOnClickListener{
            val file = File(audioList[i].audioUri!!)
            if (file.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On API 30+ the file is removed through MediaStore using its media id, so the
                    // user may be asked to confirm. Success is reported by delete() or, once the
                    // user agrees, by the launcher.
                    val mediaID = getFilePathToMediaID(file.absolutePath, requireActivity())
                    val deleteUri = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri("external"), mediaID)
                    // The launcher matches the section, so a confirmed delete reloads the same
                    // section. The key is lowercased first, so "Item2" also selects
                    // micDeleteConsentLauncher.
                    delete(when (receivedData.lowercase()) {
                        "item2" -> micDeleteConsentLauncher
                        "item3" -> raDeleteConsentLauncher
                        "item4" -> htsDeleteConsentLauncher
                        else -> allDeleteConsentLauncher
                    }, deleteUri)
                } else {
                    // Below API 30 the path is deleted directly. If the file is still there, the
                    // canonical path is tried, and then the MediaStore row is removed by its DATA
                    // path.
                    file.delete()
                    if (file.exists()) {
                        try {
                            // canonicalFile resolves the path before deleting and can throw
                            // IOException, which is caught so the remaining steps still run.
                            file.canonicalFile.delete()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (file.exists()) {
                            requireContext().contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.DATA + " =?", arrayOf(file.absolutePath))
                        }
                    }
                    Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
                }
                // These steps run on every API level after the branch above. They remove the file
                // again if it is still there, drop any matching audio-table row by path, rescan
                // the path and rebuild the list of the section on show.
                file.delete()
                requireContext().contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.DATA + " =?", arrayOf(file.absolutePath))
                refreshGallery(file)
                // On API 30+, while a consent dialog is still pending, the file still exists, so
                // this reload can list it again until the launcher's callback reloads the section.
                loadSection()
            }
            // Runs for every outcome, including when the file was already gone.
            dialog.dismiss()
        }
        cancel.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * registerForActivityResult must be called while the fragment is still being created, and
     * initializing the launchers as properties meets that. A cancelled consent leaves the list
     * unchanged.
     */
    private val allDeleteConsentLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        Log.e("TAG", ": " + result.resultCode)
        if (result.resultCode == Activity.RESULT_OK) {
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
            loadAllData()
        }
    }

    /**
     * Same row handling as loadAllData, limited to the MIC folder and shown in ll_item2 and list.
     */
    fun loadMicData() {
        val outputFileList = getAudioList("MIC")
        ll_item1.visibility = View.GONE
        ll_item2.visibility = View.VISIBLE
        ll_item3.visibility = View.GONE
        ll_item4.visibility = View.GONE
        if (outputFileList.size > 0) {
            localAudioAdapter = AudioAdapter(context, outputFileList) {
                    audio: LocalAudio, position: Long, view: View ->
                val i = position.toInt()
                when (view.id) {
                    R.id.select_song -> {
                        val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                        intent.putExtra(
                            "audioPath" ,
                            audio.audioUri.toString(),
                        )
                        startActivity(intent)
                        AppConstants.overridePendingTransitionEnter(activity)
                    }
                    R.id.play -> {
                        val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                        intent.putExtra(
                            "audioPath" ,
                            audio.audioUri.toString(),
                        )
                        startActivity(intent)
                        AppConstants.overridePendingTransitionEnter(activity)
                    }

                    R.id.menu -> {
                        val popupMenu = PopupMenu(requireContext(), view)
                        val item1 = SpannableString("Share")
                        item1.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item1.length,0
                        )//specify the color of Share
                        popupMenu.menu.add(Menu.NONE, 1, 1, item1)
                        val item2 = SpannableString("Delete")
                        item2.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item2.length,0
                        )
                        popupMenu.menu.add(Menu.NONE, 2, 2, item2)
                        val item3 = SpannableString("Set as a ringtone")
                        item3.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item3.length,0
                        )
                        popupMenu.menu.add(Menu.NONE, 3, 3, item3)
                        popupMenu.setOnMenuItemClickListener {
                            val id: Int = it.itemId
                            when (id) {
                                1 -> { Dialog_Share(i,outputFileList) }
                                2 -> {
                                    if(audio.isPlay){
                                        Toast.makeText(requireContext(), "Audio is playing, can't delete it.", Toast.LENGTH_SHORT).show()
                                    }else{
                                        Dialog_Delete(i, outputFileList)
                                    } }
                                3 -> { Dialog_Set_Ringtone(i, outputFileList) }
                                else -> return@setOnMenuItemClickListener false
                            }
                            true
                        }
                        popupMenu.show()

                    }
                }
            }
            list.visibility = View.VISIBLE
            noAudioTv.visibility = View.GONE
            list.adapter = localAudioAdapter
        } else {
            list.visibility = View.GONE
            noAudioTv.visibility = View.VISIBLE
        }
    }

    /**
     * Consent callback for the item2 section; it reloads only the MIC list.
     */
    private val micDeleteConsentLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        Log.e("TAG", ": " + result.resultCode)
        if (result.resultCode == Activity.RESULT_OK) {
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
            loadMicData()
        }
    }

    /**
     * RA-only version of the loaders, shown in ll_item3 and list_ar. Unlike loadAllData and
     * loadMicData, starting the player here is not followed by
     * AppConstants.overridePendingTransitionEnter.
     */
    fun loadRaData() {
        val outputFileList = getAudioList("RA")
        ll_item1.visibility = View.GONE
        ll_item2.visibility = View.GONE
        ll_item3.visibility = View.VISIBLE
        ll_item4.visibility = View.GONE
        if (outputFileList.size > 0) {
            localAudioAdapter = AudioAdapter(context, outputFileList) {
                    audio: LocalAudio, position: Long, view: View ->
                val i = position.toInt()
                when (view.id) {
                    R.id.select_song -> {
                        val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                        intent.putExtra(
                            "audioPath" ,
                            audio.audioUri.toString(),
                        )
                        startActivity(intent)
                    }
                    R.id.play -> {
                        val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                        intent.putExtra(
                            "audioPath" ,
                            audio.audioUri.toString(),
                        )
                        startActivity(intent)
                    }

                    R.id.menu -> {
                        val popupMenu = PopupMenu(requireContext(), view)
                        val item1 = SpannableString("Share")
                        item1.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item1.length,0
                        )//specify the color of Share
                        popupMenu.menu.add(Menu.NONE, 1, 1, item1)
                        val item2 = SpannableString("Delete")
                        item2.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item2.length,0
                        )
                        popupMenu.menu.add(Menu.NONE, 2, 2, item2)
                        val item3 = SpannableString("Set as a ringtone")
                        item3.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item3.length,0
                        )
                        popupMenu.menu.add(Menu.NONE, 3, 3, item3)
                        popupMenu.setOnMenuItemClickListener {
                            val id: Int = it.itemId
                            when (id) {
                                1 -> { Dialog_Share(i,outputFileList) }
                                2 -> {
                                    if(audio.isPlay){
                                        Toast.makeText(requireContext(), "Audio is playing, can't delete it.", Toast.LENGTH_SHORT).show()
                                    }else{
                                        Dialog_Delete(i, outputFileList)
                                    } }
                                3 -> { Dialog_Set_Ringtone(i, outputFileList) }
                                else -> return@setOnMenuItemClickListener false
                            }
                            true
                        }
                        popupMenu.show()

                    }
                }
            }
            list_ar.visibility = View.VISIBLE
            noAudioTvRa.visibility = View.GONE
            list_ar.adapter = localAudioAdapter
        } else {
            list_ar.visibility = View.GONE
            noAudioTvRa.visibility = View.VISIBLE
        }
    }


    /**
     * Consent callback for the item3 section; it reloads only the RA list.
     */
    private val raDeleteConsentLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        Log.e("TAG", ": " + result.resultCode)
        if (result.resultCode == Activity.RESULT_OK) {
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
            loadRaData()
        }
    }
    /**
     * HTS-only version of the loaders, shown in ll_item4 and list_hts; the player is also opened
     * without the extra transition call.
     */
    fun loadHtsData() {
        val outputFileList = getAudioList("HTS")
        ll_item1.visibility = View.GONE
        ll_item2.visibility = View.GONE
        ll_item3.visibility = View.GONE
        ll_item4.visibility = View.VISIBLE
        if (outputFileList.size > 0) {
            localAudioAdapter = AudioAdapter(context, outputFileList) {
                    audio: LocalAudio, position: Long, view: View ->
                val i = position.toInt()
                when (view.id) {
                    R.id.select_song -> {
                        val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                        intent.putExtra(
                            "audioPath" ,
                            audio.audioUri.toString(),
                        )
                        startActivity(intent)
                    }
                    R.id.play -> {
                        val intent = Intent(requireContext(), MusicPlayerActivity::class.java)
                        intent.putExtra(
                            "audioPath" ,
                            audio.audioUri.toString(),
                        )
                        startActivity(intent)
                    }

                    R.id.menu -> {
                        val popupMenu = PopupMenu(requireContext(), view)
                        val item1 = SpannableString("Share")
                        item1.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item1.length,0
                        )//specify the color of Share
                        popupMenu.menu.add(Menu.NONE, 1, 1, item1)
                        val item2 = SpannableString("Delete")
                        item2.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item2.length,0
                        )
                        popupMenu.menu.add(Menu.NONE, 2, 2, item2)
                        val item3 = SpannableString("Set as a ringtone")
                        item3.setSpan(
                            ForegroundColorSpan(Color.BLACK), 0, item3.length,0
                        )
                        popupMenu.menu.add(Menu.NONE, 3, 3, item3)
                        popupMenu.setOnMenuItemClickListener {
                            val id: Int = it.itemId
                            when (id) {
                                1 -> { Dialog_Share(i,outputFileList) }
                                2 -> {
                                    if(audio.isPlay){
                                        Toast.makeText(requireContext(), "Audio is playing, can't delete it.", Toast.LENGTH_SHORT).show()
                                    }else{
                                        Dialog_Delete(i, outputFileList)
                                    } }
                                3 -> { Dialog_Set_Ringtone(i, outputFileList) }
                                else -> return@setOnMenuItemClickListener false
                            }
                            true
                        }
                        popupMenu.show()

                    }
                }
            }
            list_hts.visibility = View.VISIBLE
            noAudioTvHts.visibility = View.GONE
            list_hts.adapter = localAudioAdapter
        } else {
            list_hts.visibility = View.GONE
            noAudioTvHts.visibility = View.VISIBLE
        }
    }

    /**
     * Consent callback for the item4 section; it reloads only the HTS list.
     */
    private val htsDeleteConsentLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        Log.e("TAG", ": " + result.resultCode)
        if (result.resultCode == Activity.RESULT_OK) {
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
            loadHtsData()
        }
    }

    /**
     * Tries to delete the MediaStore row directly. When that is refused, on API 30+ a
     * user-confirmation request is built for the Uri, and on API 29 the
     * RecoverableSecurityException carries the request. Below 29, or when the exception is not
     * recoverable, nothing is launched and the row stays. A direct delete reports success here; the
     * launcher's callback reports it and reloads the list only when the user confirms with
     * RESULT_OK.
     */
    fun delete(launcher: ActivityResultLauncher<IntentSenderRequest>, uri: Uri) {
        val resolver: ContentResolver = requireActivity().getContentResolver()
        try {
            resolver.delete(uri, null, null)
            Toast.makeText(context, "File deleted successfully", Toast.LENGTH_SHORT).show()
        } catch (e: SecurityException) {
            // The direct delete was refused; ask the user to confirm it instead
            var intentSender: IntentSender? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // createDeleteRequest returns a PendingIntent for a system dialog; the system
                // deletes the listed Uris itself if the user accepts.
                val pendingIntent: PendingIntent =
                    MediaStore.createDeleteRequest(resolver, arrayListOf<Uri>(uri))
                intentSender = pendingIntent.getIntentSender()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (e is RecoverableSecurityException) {
                    // On API 29 the refused call carries its own consent action, and its
                    // IntentSender is launched the same way.
                    val pendingIntent: PendingIntent = e.userAction.actionIntent
                    intentSender = pendingIntent.getIntentSender()
                }
            }
            if (intentSender != null) {
                val intentSenderRequest: IntentSenderRequest =
                    IntentSenderRequest.Builder(intentSender).build()
                launcher.launch(intentSenderRequest)
            }
        }
    }

    /**
     * Looks up the MediaStore Files row whose DATA column equals songPath exactly and returns its
     * _ID. If several rows match, the last one read from the cursor wins, for example 15 when ids
     * 10 and 15 are returned in that order. When nothing matches or the cursor is null, the result
     * stays 0.
     */
    fun getFilePathToMediaID(songPath: String, context: Context): Long {
        var id: Long = 0
        val cr: ContentResolver = context.contentResolver
        val uri: Uri = MediaStore.Files.getContentUri("external")
        val selection: String = MediaStore.Audio.Media.DATA + "=?"
        val selectionArgs = arrayOf<String?>(songPath)
        val projection = arrayOf<String?>(
            MediaStore.Audio.Media._ID
        )
        val cursor: Cursor? = cr.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // _ID is the only projected column, so its index is valid. The value is read as a
                // string and parsed to Long.
                id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
            }
            cursor.close()
        }
        return id
    }

    /**
     * Binds the lists and empty-state texts, then sets the search box up expanded and not
     * iconified, without focus. The query listener is attached last, after the box is configured.
     */
    private fun initializeViews(view: View) {
        listall = view.findViewById<RecyclerView>(R.id.list_all)
        list = view.findViewById<RecyclerView>(R.id.list)
        list_ar = view.findViewById<RecyclerView>(R.id.list_ar)
        list_hts = view.findViewById<RecyclerView>(R.id.list_hts)
        searchView = view.findViewById<SearchView>(R.id.search)
        noAudio = view.findViewById<TextView>(R.id.no_audio_all)
        noAudioTv = view.findViewById<TextView>(R.id.no_audio)
        noAudioTvRa = view.findViewById<TextView>(R.id.no_audio_ar)
        noAudioTvHts = view.findViewById<TextView>(R.id.no_audio_hts)
        searchView?.isActivated = false
        searchView?.queryHint = "Type your filename here"
        searchView?.onActionViewExpanded()
        searchView?.isIconified = false
        // Drops the focus that onActionViewExpanded and the de-iconify can request, so the box
        // does not start out taking keyboard input.
        searchView?.clearFocus()
        searchView?.setOnQueryTextListener(searchOnTextChangeListener)
    }

    private val sdf = SimpleDateFormat("dd-MM-yyyy")
    /**
     * Lists the .mp3 recordings in Music/<app_name>/<folder> on shared storage, creating the folder
     * if it is missing. A file is kept only when its name ends in ".mp3" and also contains the
     * folder tag, so "MIC_01.mp3" shows under "MIC" but "RA_01.mp3" placed in the MIC folder does
     * not. The result is in the reverse of the order File.list() returned. Any exception thrown
     * inside the scan ends it, and the entries gathered so far are still returned.
     */
    private fun getAudioList(folder: String): ArrayList<LocalAudio> {
        val audios = ArrayList<LocalAudio>()
        val f =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC + File.separator + resources.getString(R.string.app_name) + File.separator + folder)
        if (!f.exists()) {
            f.mkdirs()
        }
        MEDIA_PATH = f.toString()
        FILE_PATH = f.toString()
        try {
            File(MEDIA_PATH!!).apply {
                // File.list() returns null when the path is not a directory or cannot be read, and
                // fileList is assigned only when the path is a directory.
                if (isDirectory) fileList = list()
            }
            if(fileList!=null) {
                if (fileList!!.isNotEmpty()) {
                    Log.e("AudioUriSize", fileList!!.size.toString())
                    for (i in fileList!!.indices) {
                        // Both checks are case-sensitive: in the MIC folder, "mic_01.mp3" and
                        // "MIC_01.MP3" are both skipped.
                        if (fileList!![i].endsWith(".mp3") && fileList!![i].contains(folder)) {
                            Log.e("AudioUri", fileList!![i])
                            val file = File(FILE_PATH + File.separator + fileList!![i])
                            file.canonicalPath
                            // A zero-length file gives "0.0B" from getFileSize and a non-file
                            // gives "Unknown". Both fall into the removal branch below.
                            val filesize = getFileSize(file)
                            val filename = fileList!![i]
                            val date_created = file.lastModified().toString()
                            Log.e("AudioUri", filesize.toString())
                            // Empty or unreadable recordings are removed instead of listed
                            if (filesize!! == "Unknown" || filesize.isEmpty() || filesize == "" || filesize == "null"  || filesize == "0.0B") {
                                Log.e("AudioUri", "if")
                                if (file.exists()) {
                                    file.delete()
                                    requireContext().contentResolver.delete(
                                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                        MediaStore.Audio.AudioColumns.DATA + " =?",
                                        arrayOf<String?>(file.absolutePath)
                                    )
                                    refreshGallery(file)
                                }
                            } else {
                                Log.e("AudioUri", "else")
                                audios.add(
                                    LocalAudio(
                                        0, filename, "", getDuration(file)!!, file.toString(), date_created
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
        // Reverses the order that File.list() returned; that order itself is not defined by
        // File.list().
        audios.reverse()
        Log.e("sdf", audios.size.toString())
        return audios
    }
    /**
     * Formats file.length() in three ranges. Below 1024 the raw double gets "B" with no space, for
     * example 512 becomes "512.0B". Up to 1 MiB it is divided by 1024 and rounded to two decimals,
     * for example 1536 becomes "1.5 KB". Above that it is divided by 1048576, for example 3145728
     * becomes "3.0 MB". A path that is not a regular file yields "Unknown".
     */
    fun getFileSize(file: File): String? {
        var sizeText: String?
        if (file.isFile) {
            val size = file.length().toDouble()
            sizeText = if (size < 1024) size.toString() + "B" else if(size >= 1024 && size<1048576)
             {
                ((Math.round((size / 1024) * 100) / 100.0).toString() + " KB")
            }else{
                ((Math.round((size / 1048576) * 100) / 100.0).toString() + " MB")
            }
        } else {
            sizeText = "Unknown"
        }
        return sizeText
    }

    /**
     * Returns the length in milliseconds from the file's metadata, or 0 when the file can't be
     * opened or has no duration tag, so getAudioList lists it and its scan goes on.
     */
    private fun getDuration(file: File): Long? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            val duration: String? =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            return duration?.toLong() ?: 0
        } catch (e: RuntimeException) {
            return 0
        } finally {
            retriever.release()
        }
    }

    /**
     * Asks the media scanner to re-read the path so MediaStore drops or updates its entry. On API
     * 19+ a single-file scan is broadcast. Below that, ACTION_MEDIA_MOUNTED is broadcast for the
     * whole external storage root.
     */
    fun refreshGallery(f: File) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val contentUri = Uri.fromFile(f)
            mediaScanIntent.data = contentUri
            requireContext().sendBroadcast(mediaScanIntent)
        } else {
            requireContext().sendBroadcast(
                Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory()))
            )
        }
    }

    private fun getAudioTitle(audioUri: String, title: String): String {
        val split = audioUri.split("/")
        var trimmedAudioTitle = split[split.size - 1]
        val extList = trimmedAudioTitle.split(".")
        if (!trimmedAudioTitle.contains(
                title + "." + extList[extList.size - 1], true
            )
        ) {
            trimmedAudioTitle = "$title - $trimmedAudioTitle"
        }
        return trimmedAudioTitle
    }

    private val searchOnTextChangeListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            // localAudioAdapter stays null until a load function finds recordings; until then the
            // text filters nothing. Returning false leaves the SearchView's default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                // Filtering runs on every keystroke, including when the text is cleared.
                localAudioAdapter?.filter?.filter(newText)
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                // A submitted empty query leaves the current filter as it is.
                if (!TextUtils.isEmpty(query)) {
                    localAudioAdapter?.filter?.filter(query)
                }
                return false
            }
        }

    interface OnLocalAudioPickerFrag {
        fun onAudioSelected(localAudio: LocalAudio?)
        fun onFileManagerAudioSelected(localAudio: LocalAudio?)
    }


    override fun onDetach() {
        super.onDetach()
    }
}
