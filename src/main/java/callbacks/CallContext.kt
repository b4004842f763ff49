package callbacks

import com.milalia.eptt.android.domain.audiopath.AudioPath
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The audio path widget as its list adapter (AudioPathListAdapter.mainThreadRunner) calls it: the
 * adapter hands over the list the user reordered and asks for the paths of a newly set mode.
 */
interface CallContext {
    fun onAudioPathsReordered(paths: CopyOnWriteArrayList<AudioPath>)

    fun getAudioPaths(): CopyOnWriteArrayList<AudioPath>?
}
