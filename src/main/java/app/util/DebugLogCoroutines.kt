@file:JvmName("DebugLog")
@file:JvmMultifileClass

package app.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts [block] in [scope]. Bit 1 of [mask] takes the default (empty) context and bit 2 the
 * default start, as a Kotlin call that leaves them out; a null one takes its default too.
 */
fun launch(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: suspend CoroutineScope.() -> Unit,
    mask: Int
): Job {
    val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
    val how = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
    return scope.launch(ctx, how, block)
}

/** Runs [block] in [context] and suspends until it returns its result. */
suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.withContext(context, block)
