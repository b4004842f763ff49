/*
 * Holds the suspended state of repo.prependMessages between resumptions. invokeSuspend stores the
 * resumed result, flags the label and calls prependMessages again with this object as its
 * continuation.
 */
package com.milalia.eptt.android.messaging

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class PrependMessagesContinuation(
    private val repo: MessageRepo,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var spilledValue: Any? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        // sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return repo.prependMessages(null, null, this)
    }
}
