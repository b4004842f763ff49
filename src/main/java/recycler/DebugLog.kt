package recycler

import androidx.recyclerview.widget.RecyclerView
import com.milalia.eptt.jcommon.Debugger

/** Debug logging for a list: the changes its adapter reports are written to the verbose log. */
object DebugLog {
    private const val TAG = "RVDL"

    /** Logs, from now on, each data change the list's adapter (the one set when this runs) reports. */
    @JvmStatic
    fun attach(recyclerView: RecyclerView) {
        val adapter = recyclerView.adapter
        Debugger.v(TAG, "attach adapter=$adapter items=${adapter?.itemCount}")
        adapter?.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    Debugger.v(TAG, "onChanged items=${adapter.itemCount}")
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    Debugger.v(TAG, "onItemRangeChanged start=$positionStart count=$itemCount")
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    Debugger.v(TAG, "onItemRangeInserted start=$positionStart count=$itemCount")
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    Debugger.v(TAG, "onItemRangeRemoved start=$positionStart count=$itemCount")
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    Debugger.v(TAG, "onItemRangeMoved from=$fromPosition to=$toPosition count=$itemCount")
                }
            },
        )
    }
}
