package util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] in this scope without waiting for it. */
fun CoroutineScope.runAsync(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
