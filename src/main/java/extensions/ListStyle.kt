package extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.util.DividerDecoration

/**
 * The app's list style: a row that changes is redrawn in place, without the change animation, as
 * the call widget's lists are set up.
 */
fun styleList(recyclerView: RecyclerView) {
    (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** The list style with the row dividers of a linear list. */
fun RecyclerView.applyListStyle() {
    styleList(this)
    DividerDecoration(this)
}
