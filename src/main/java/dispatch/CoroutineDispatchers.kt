package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers handed to the use cases and listeners through the graph.
 */
class CoroutineDispatchers {

    val main: CoroutineDispatcher get() = Dispatchers.Main

    val io: CoroutineDispatcher get() = Dispatchers.IO

    val default: CoroutineDispatcher get() = Dispatchers.Default

    fun io(): CoroutineDispatcher = Dispatchers.IO

    fun eventDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
