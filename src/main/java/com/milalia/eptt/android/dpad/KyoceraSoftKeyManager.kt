/*
 * Turns soft key selections from the platform guide into DpadSoftKey values on one shared flow.
 * Each callback maps the guide index to a key and emits it from a new GlobalScope coroutine into
 * the companion's flow, which every instance shares.
 */
package com.milalia.eptt.android.dpad

import jp.kyocera.kcfp.util.KCfpSoftkeyGuide
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Bridge from the platform soft key guide into a shared flow of DpadSoftKey values.
 */
class KyoceraSoftKeyManager : KCfpSoftkeyGuide.SoftkeyEventListener {
    companion object {
        @Synchronized fun getInstance() = instance

        /**
         * With no replay or buffer, an emission reaches only collectors subscribed at that moment
         * and is dropped when there are none.
         */
        val softKeyEvents: MutableSharedFlow<DpadSoftKey> = MutableSharedFlow()
        private val instance: KyoceraSoftKeyManager = KyoceraSoftKeyManager()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun emitSoftKey(key: DpadSoftKey) {
        // Launching keeps the callback from suspending, but separate launches give no ordering
        // guarantee between rapid presses.
        GlobalScope.launch {
            softKeyEvents.emit(key)
        }
    }

    override fun onSoftkeySelected(index: Int) {
        // Indices other than these three are ignored.
        when (index) {
            KCfpSoftkeyGuide.INDEX_SK1 -> emitSoftKey(DpadSoftKey.LEFT)
            KCfpSoftkeyGuide.INDEX_CSK -> emitSoftKey(DpadSoftKey.CENTER)
            KCfpSoftkeyGuide.INDEX_SK2 -> emitSoftKey(DpadSoftKey.RIGHT)
        }
    }
}
