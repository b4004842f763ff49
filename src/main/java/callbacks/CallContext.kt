package callbacks

import com.milalia.eptt.android.adapter.AudioPathListAdapter

/**
 * The audio path widget as its list adapter (AudioPathListAdapter.mainThreadRunner) calls it: the
 * owner of the adapter's list, told of reorders and remove taps and asked for the paths of a newly
 * set mode.
 */
interface CallContext : AudioPathListAdapter.AudioPathListener
