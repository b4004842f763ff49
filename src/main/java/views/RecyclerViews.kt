package views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Readies a D-pad list for key navigation: the list takes focus and hands it on to its rows.
 */
fun prepareRecyclerView(view: RecyclerView) {
    view.isFocusable = true
    view.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
}
