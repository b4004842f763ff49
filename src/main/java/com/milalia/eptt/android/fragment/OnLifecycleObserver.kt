/*
 * Ignores the value it is called with and passes the LiveData's current value to the callback,
 * skipping null.
 */
package com.milalia.eptt.android.fragment

import androidx.lifecycle.LiveData

class OnLifecycleObserver(
    private val liveData: LiveData<Any?>,
    private val callback: (Any) -> Unit
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        liveData.value?.let { callback(it) }
    }
}
