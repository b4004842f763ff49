package app.listview

import androidx.recyclerview.widget.RecyclerView
import com.milalia.eptt.jcommon.Debugger

/** Logs a list view as it is set up: its id, layout manager and whether its size is fixed. */
fun RecyclerView.logView() {
    Debugger.v("LISTVIEW", "list id=$id layoutManager=${layoutManager?.javaClass?.simpleName} fixedSize=${hasFixedSize()}")
}
