/*
 * Binds pages of an album's chapters to rows. Each bound row gets its chapter, a selected flag,
 * and a click listener that asks the shared PlayerManager to play that chapter together with the
 * album detail last given to setAudioDetail. The flag is true only when the player holds this
 * album and this chapter's audioId. The detail can arrive after the rows are bound, so a tap
 * before it is set passes null. DIFF lets the paged list tell rows apart by audioId and redraw a
 * row when its subscription status or name changes.
 */
package com.ixneren.reader.ui.activity.audiodetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.audio.binding.ItemAudioDirectoryBinding
import com.ixneren.reader.model.audio.AudioChapter
import com.ixneren.reader.model.audio.AudioDetailResult

/**
 * The chapters of an album, a page at a time; the chapter the player holds is marked, and a tap
 * plays a chapter.
 */
class AudioDirectoryAdapter(private val albumId: Int) :
        PagedListAdapter<AudioChapter, AudioDirectoryAdapter.AudioChapterItemHolder>(DIFF) {

    private var audioDetail: AudioDetailResult.AudioDetail? = null

    fun setAudioDetail(detail: AudioDetailResult.AudioDetail?) {
        audioDetail = detail
    }

    class AudioChapterItemHolder(val binding: ItemAudioDirectoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioChapterItemHolder =
            AudioChapterItemHolder(ItemAudioDirectoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AudioChapterItemHolder, position: Int) {
        /**
         * getItem gives null for a position whose page has not loaded yet; such a row is left as
         * it was.
         */
        val chapter = getItem(position) ?: return
        val player = PlayerManager.getInstance()
        holder.binding.setAudio(chapter)
        /**
         * The mark is only worked out here, when the row is bound, from the player's album id and
         * current chapter.
         */
        holder.binding.setSelected(player.alumbId == albumId && player.currentPlay.audioId == chapter.audioId)
        holder.binding.setClickListener(android.view.View.OnClickListener {
            player.playAudio(albumId, chapter, audioDetail)
        })
        /**
         * The bound values are applied at once rather than on the next frame, so a recycled row
         * never shows the previous chapter.
         */
        holder.binding.executePendingBindings()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AudioChapter>() {
            override fun areItemsTheSame(oldItem: AudioChapter, newItem: AudioChapter) = oldItem.audioId == newItem.audioId

            override fun areContentsTheSame(oldItem: AudioChapter, newItem: AudioChapter) =
                    oldItem.audioId == newItem.audioId && oldItem.subscriptionStatus == newItem.subscriptionStatus
                            && oldItem.audioName == newItem.audioName
        }
    }
}
