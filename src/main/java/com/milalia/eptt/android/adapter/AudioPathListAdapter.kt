/*
 * Shows audio paths as cards in a RecyclerView, where the row contents depend on the adapter's
 * mode (ACTIVE or AVAILABLE). All list changes go through setListData, which diffs the old and new
 * lists, refills audioPaths in place and dispatches the row updates. setMode fetches the new
 * mode's paths from the AudioPathListener on mainThreadRunner. moveItem reorders a copy and sends
 * it through setListData so that the listener is told of the new order. Row icons are looked up by
 * resource id in the shared iconResources cache, which the load extension fills, so a missing
 * entry gives a null drawable.
 */
package com.milalia.eptt.android.adapter

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import androidx.core.view.isVisible
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding
import androidx.databinding.DataBindingUtil
import com.milalia.eptt.android.R
import com.milalia.eptt.android.domain.audiopath.AudioPath
import com.milalia.eptt.android.domain.audiopath.AudioPathList
import com.milalia.eptt.jcommon.Debugger
import app.diff.MultiTypeDiffCallback
import app.events2.ActionDispatcher
import handlers.RemoveClickListener
import app.channel.list.ClickHandler as ItemClickListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Set reorderable to true to make every row's container clickable and to hide iconOne on ACTIVE
 * rows.
 */
class AudioPathListAdapter(
    val reorderable: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        // Drawables keyed by their resource id
        val iconResources = HashMap<Int, Drawable>(14)

        /**
         * Does nothing for index 0 (already on top), for negative indexes or for one-item lists;
         * bad high indexes are dropped by moveItem's bounds check.
         */
        @JvmStatic
        fun moveItemToTop(adapter: AudioPathListAdapter, itemOldIndex: Int) {
            if (itemOldIndex > 0 && adapter.audioPaths.size > 1) {
                adapter.moveItem(itemOldIndex, 0)
            }
        }
    }

    /**
     * Every action dispatched here casts its target to AudioPathListener, so whatever receives
     * them must implement it.
     */
    @JvmField
    val mainThreadRunner: ActionDispatcher = ActionDispatcher()

    /**
     * setListData clears and refills this same list object rather than replacing it.
     */
    val audioPaths = CopyOnWriteArrayList<AudioPath>()
    var mode: AudioPathList.Type = AudioPathList.Type.UNINITIALIZED

    override fun getItemCount(): Int {
        return audioPaths.size
    }

    /**
     * Every row gets the mode's ordinal, so a mode change gives all rows a new view type.
     */
    override fun getItemViewType(position: Int): Int {
        return mode.ordinal
    }

    /**
     * One layout serves every view type; the per-mode differences are applied in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CardBinding>(layoutInflater, R.layout.audio_path_list_item, parent, false)
        return AudioPathViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audioPathHolder = holder as AudioPathViewHolder
        audioPathHolder.viewType = mode.ordinal
        val audioPath = audioPaths[position]
        val deviceState = audioPath.deviceState
        // Used only in the log line; the same condition is tested again below.
        val removing = (deviceState.isRemoveable && !deviceState.available)
        Debugger.s("APWA", "bind $audioPath $removing, ${audioPathHolder.viewType}")

        val adapter = audioPathHolder.parent
        if (adapter.reorderable) {
            // The last argument tells the handler which view was tapped: 0 container, 1 iconTwo, 2
            // label.
            audioPathHolder.binding.container.setOnClickListener(ItemClickListener(adapter, audioPathHolder, 0))
        }

        audioPathHolder.binding.iconTwo.apply {
            // inUse is checked first, so a path that is both in use and available shows sortKey3's
            // icon.
            val priority = if (deviceState.inUse) {
                audioPath.sortKey3
            } else if (deviceState.available) {
                audioPath.sortKey1
            } else {
                audioPath.sortKey2
            }
            setImageDrawable(iconResources[priority])
            setOnClickListener(ItemClickListener(adapter, audioPathHolder, 1))
        }

        audioPathHolder.binding.labelView.apply {
            // A device named after this phone's model shows only the path label; any other name is
            // added to it, e.g. label plus the headset's name.
            text = if (deviceState.name != Build.MODEL) {
                context.getString(R.string.audio_device_name, context.getString(audioPath.labelResId), deviceState.name)
            } else {
                context.getString(audioPath.labelResId)
            }
            setOnClickListener(ItemClickListener(adapter, audioPathHolder, 2))
        }

        // Any other mode, such as UNINITIALIZED, leaves iconThree and iconOne as a recycled holder
        // last had them.
        when (audioPathHolder.viewType) {
            AudioPathList.Type.ACTIVE.ordinal -> {
                audioPathHolder.binding.iconThree.apply {
                    if (deviceState.isRemoveable && !deviceState.available) {
                        setImageDrawable(iconResources[R.drawable.remove_icon])
                        setOnClickListener(
                            RemoveClickListener(
                                adapter,
                                4,
                                audioPath
                            )
                        )
                    }
                    // Visibility is set whether or not the icon and listener were set above, so a
                    // recycled row hides a remove icon left from an earlier path.
                    isVisible = (deviceState.isRemoveable && !deviceState.available)
                }

                audioPathHolder.binding.iconOne.apply {
                    isVisible = !adapter.reorderable
                }
            }
            AudioPathList.Type.AVAILABLE.ordinal -> {
                audioPathHolder.binding.iconThree.apply {
                    isVisible = false
                }

                audioPathHolder.binding.iconOne.apply {
                    isVisible = false
                }
            }
        }
    }

    /**
     * postUpdate is true only from moveItem; setMode passes false, so loading a mode's paths is
     * not reported as a reorder.
     */
    fun setListData(
        list: CopyOnWriteArrayList<AudioPath>,
        postUpdate: Boolean
    ) {
        // The diff must be computed before audioPaths is cleared, or it would compare the new list
        // with an empty one.
        val callback = MultiTypeDiffCallback(audioPaths, list)
        val diff = DiffUtil.calculateDiff(callback)
        audioPaths.apply {
            clear()
            addAll(list)
        }
        diff.dispatchUpdatesTo(this@AudioPathListAdapter)
        if (postUpdate) {
            val runner = mainThreadRunner
            // The listener receives audioPaths itself, not a copy.
            runner.dispatch { (it as AudioPathListener).onAudioPathsReordered(audioPaths) }
        }
    }

    fun setMode(
        newMode: AudioPathList.Type
    ): Boolean {
        // Setting the current mode again does nothing and returns false.
        if (newMode != mode) {
            mode = newMode
            var remapped = false
            var newList: CopyOnWriteArrayList<AudioPath>? = null
            // newList holds whatever getAudioPaths returned while the dispatch ran; if it is still
            // null afterwards, the rows are left as they were.
            mainThreadRunner.dispatch { newList = (it as AudioPathListener).getAudioPaths() }
            val currentList = newList
            if (currentList != null) {
                if (currentList.isNotEmpty()) {
                    setListData(currentList, false)
                } else {
                    // Returns true only when the listener supplies an empty list, which empties
                    // the rows.
                    remapped = true
                    setListData(CopyOnWriteArrayList(), false)
                }
            }
            return remapped
        } else {
            return false
        }
    }

    fun moveItem(
        oldPosition: Int,
        newPosition: Int
    ) {
        // An out-of-range index on either side is ignored without any update.
        if (oldPosition >= 0 && oldPosition < audioPaths.size && newPosition >= 0 && newPosition < audioPaths.size) {
            // A copy is reordered so that setListData diffs the old order against the new one;
            // e.g. [A,B,C] moving 2 to 0 gives [A,B] and then [C,A,B].
            val mutableList = (audioPaths.clone() as CopyOnWriteArrayList<AudioPath>)
            val item = mutableList.removeAt(oldPosition)
            mutableList.add(newPosition, item)
            setListData(mutableList, true)
        }
    }

    /**
     * The owner of the list, registered on [mainThreadRunner]: told when the user reorders the
     * paths or taps a path's remove control, and asked for the paths of the current mode.
     */
    interface AudioPathListener {
        fun onAudioPathsReordered(audioPaths: CopyOnWriteArrayList<AudioPath>)

        /**
         * setMode treats a null result as "keep the rows" and an empty one as "clear them".
         */
        fun getAudioPaths(): CopyOnWriteArrayList<AudioPath>?

        fun onEntryRemoveRequested(entry: AudioPath?)
    }
}

/**
 * Fills the rows' icon cache ([AudioPathListAdapter.iconResources]): the drawables of every id in
 * [AudioPath]'s icon maps (the ids the rows' sort keys hold) and the remove icon, keyed by resource
 * id; ids already loaded are kept.
 */
fun HashMap<Int, Drawable>.load(context: android.content.Context) {
    val ids = HashSet<Int>()
    // Values that are not Int are skipped, so only resource ids reach the set.
    listOf(AudioPath.iconResIdsA, AudioPath.iconResIdsB, AudioPath.iconResIdsC, AudioPath.iconResIdsD).forEach { icons ->
        icons.values.forEach { (it as? Int)?.let(ids::add) }
    }
    ids.add(R.drawable.remove_icon)
    // Only uncached ids are loaded, and a null from getDrawable adds no entry.
    ids.filterNot { containsKey(it) }.forEach { id ->
        androidx.core.content.ContextCompat.getDrawable(context, id)?.let { put(id, it) }
    }
}
