@file:JvmName("EventEmit")

package com.milalia.eptt.android.sdklisteners

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Emits the event on the flow from a new coroutine of this scope, so the SDK callback that calls a
 * listener's dispatchEvent returns without waiting for the collectors.
 */
fun <T> CoroutineScope.launchEmit(flow: MutableSharedFlow<T>, event: T): Job = launch { flow.emit(event) }
