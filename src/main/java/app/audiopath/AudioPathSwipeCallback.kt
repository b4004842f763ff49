package app.audiopath

import app.injection.TimerExpiryHandler
import app.injection.ServiceBindingManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.milalia.eptt.android.domain.audiopath.AudioPath
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Drag-and-swipe callback for the audio path list; each gesture edits the fragment's adapter.
 */
class AudioPathSwipeCallback(val fragment: AudioPathWidgetFragment) : ItemTouchHelper.SimpleCallback(3, 0) {

    @JvmField
    val swipeHelper: TimerExpiryHandler = TimerExpiryHandler(3, fragment)
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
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
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val adapter = fragment.viewAdapter
        if (position >= 0 && position < adapter.audioPaths.size) {
            @Suppress("UNCHECKED_CAST")
            val list = adapter.audioPaths.clone() as CopyOnWriteArrayList<AudioPath>
            list.removeAt(position)
            adapter.setListData(list, true)
        }
        // notify the list that one item was removed at the position
        fragment.recyclerView.adapter?.notifyItemRangeRemoved(position, 1)
    }

    /** The drag directions the list allows; the widget allows up and down only in ACTIVE mode. */
    var allowedDirections: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        set(value) {
            field = value
            setDefaultDragDirs(value)
        }

    /** Cancels a pending reorder push, so the destroyed widget is not reached by the timer. */
    fun onDestroy() {
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.timer?.cancel(swipeHelper)
        }
    }
}
