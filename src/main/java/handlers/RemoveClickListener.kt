package handlers

import android.view.View
import com.milalia.eptt.android.adapter.AudioPathListAdapter
import com.milalia.eptt.android.adapter.AudioPathRemoveRequest
import com.milalia.eptt.android.domain.audiopath.AudioPath

/**
 * The remove control of an audio path row (kind 4, the one its caller uses): a tap asks the
 * list's owner to remove the path.
 */
class RemoveClickListener(
    private val adapter: AudioPathListAdapter,
    private val kind: Int,
    private val audioPath: AudioPath,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.mainThreadRunner.dispatch(AudioPathRemoveRequest(audioPath))
    }
}
