package scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import com.milalia.eptt.android.di.base.BasePlayBackFragment

/**
 * Scrolls the playback screen's burst list so that the burst now playing stands [offset] pixels
 * below the list's top (the fragment passes half the list's height, which centres it). [kind] is
 * the case of the posted task; the playback screen posts case 2, the only one.
 */
class ScrollToBurstRunnable(
    private val layoutManager: LinearLayoutManager,
    private val fragment: BasePlayBackFragment,
    private val offset: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val index = fragment.playingBurstIndex
        if (index != -1) {
            layoutManager.scrollToPositionWithOffset(index, offset)
        }
    }
}
