package app.audiopath

import B0.H_2
import B0.x0_2
import app.injection.TimerExpiryHandler
import androidx.recyclerview.widget.RecyclerView
import com.milalia.eptt.android.domain.audiopath.AudioPath
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Drag-and-swipe callback for the audio path list; each gesture edits the fragment's adapter.
 */
class AudioPathSwipeCallback(val fragment: AudioPathWidgetFragment) : H_2(3, 0) {

    val swipeHelper: TimerExpiryHandler = TimerExpiryHandler(3, fragment)
    override fun g(recyclerView: RecyclerView, viewHolder: x0_2, target: x0_2): Boolean {
        val fromPosition = viewHolder.d()
        val toPosition = target.d()
        return if (fromPosition != toPosition) {
            fragment.viewAdapter.moveItem(fromPosition, toPosition)
            recyclerView.isFocusable = false
            true
        } else {
            false
        }
    }

    /**
     * Works on a copy of the list, minus the item, and hands that copy to the adapter. A position
     * outside the list leaves the data untouched.
     */
    override fun h(direction: Int, viewHolder: x0_2) {
        val position = viewHolder.d()
        val adapter = fragment.viewAdapter
        if (position >= 0 && position < adapter.audioPaths.size) {
            @Suppress("UNCHECKED_CAST")
            val list = adapter.audioPaths.clone() as CopyOnWriteArrayList<AudioPath>
            list.removeAt(position)
            adapter.updateAudioPathsList(list, true)
        }
        // notify the list that one item was removed at the position
        fragment.recyclerView.adapter?.a?.f(position, 1)
    }
}
