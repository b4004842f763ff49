package com.milalia.eptt.android.dpad

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class KyoceraSoftKeyManager {
    companion object {
        @Synchronized fun getInstance() = instance

        /**
         * No replay or buffer: emit suspends until every current collector takes the key, and keys
         * sent with no collector are dropped.
         */
        val softKeyEvents: MutableSharedFlow<DpadSoftKey> = MutableSharedFlow()
        private val instance: KyoceraSoftKeyManager = KyoceraSoftKeyManager()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun emitSoftKey(key: DpadSoftKey) {
        // Emitting in a separate coroutine keeps callers from blocking while collectors are slow.
        GlobalScope.launch {
            softKeyEvents.emit(key)
        }
    }
}
