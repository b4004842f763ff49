/*
 * Collects the feature manager's change flow into a PttActivityCollector, but only while the
 * activity is at least STARTED.
 */
package com.milalia.eptt.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Collects feature change events with STARTED lifecycle. */
internal class CollectFeatureEventsAction(
    private val activity: PttActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle starts the block each time the activity reaches STARTED and cancels it
        // when it drops below. A new collector is built on every restart, and the call suspends
        // until the activity is destroyed.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.featureMngListener.featureChanges.collect(
                PttActivityCollector(activity, 1),
            )
        }
    }
}
