package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.R
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.LocalAudio
import com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker.player.MediaPlayerUtils

/**
 * Rows of one recordings folder (HTS, RA and MIC lists). A click on the row, its play button or
 * its menu calls onItemClick with the item, its index in audioList and the clicked view. The
 * index is taken from audioList, not from the rows shown, so it still names the right file while
 * a search narrows the list.
 */
open class AudioListAdapter(
    private val context: Context?,
    private val audioList: ArrayList<LocalAudio>,
    private val onItemClick: (LocalAudio, Int, View) -> Unit
) : RecyclerView.Adapter<AudioListAdapter.ViewHolder>(), Filterable {

    // The rows shown; audioList itself is never changed, so each search starts from all items.
    private var shownList: List<LocalAudio> = audioList

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectSong: View = itemView.findViewById(R.id.select_song)
        val title: TextView = itemView.findViewById(R.id.title)
        val totalTime: TextView = itemView.findViewById(R.id.total_time)
        val play: ImageView = itemView.findViewById(R.id.play)
        val menu: ImageView = itemView.findViewById(R.id.menu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context ?: parent.context)
            .inflate(R.layout.item_audio_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val localAudio = shownList[position]
        holder.title.text = localAudio.audioTitle
        holder.totalTime.text = MediaPlayerUtils.milliSecondsToTimer(localAudio.audioDuration)
        holder.play.setImageResource(if (localAudio.isPlay) R.drawable.pause else R.drawable.play)
        val click = View.OnClickListener { v ->
            onItemClick(localAudio, audioList.indexOf(localAudio), v)
        }
        holder.selectSong.setOnClickListener(click)
        holder.play.setOnClickListener(click)
        holder.menu.setOnClickListener(click)
    }

    override fun getItemCount(): Int = shownList.size

    /**
     * Keeps the items whose title contains the text, ignoring case; empty text shows all of them.
     */
    override fun getFilter(): Filter = titleFilter

    // One filter for the adapter, so a newer search supersedes a pending one.
    private val titleFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString() ?: ""
            val filtered = audioList.filter { it.audioTitle.contains(query, true) }
            val results = FilterResults()
            results.values = filtered
            results.count = filtered.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shownList = results.values as List<LocalAudio>
            notifyDataSetChanged()
        }
    }
}
