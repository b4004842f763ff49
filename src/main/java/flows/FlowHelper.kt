package flows

import kotlinx.coroutines.flow.Flow

/**
 * Collects a flow in the calling coroutine, handing each value to [action] in order; suspends until
 * the flow completes or the coroutine is cancelled.
 */
object FlowHelper {
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }
}
