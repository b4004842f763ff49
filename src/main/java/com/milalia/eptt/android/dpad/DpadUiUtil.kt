/*
 * Extension helpers that connect fragment and coroutine-scope code to two event streams: the
 * shared soft key flow in KyoceraSoftKeyManager and the toolbar controller's drawerOpenState flow.
 * Each collector runs in a launched coroutine and returns its Job, so the caller can cancel it.
 * The fragment variants are bound to viewLifecycleOwner, so they must be called while the fragment
 * has a view. The listener registration talks to the platform soft key guide directly, and only
 * under the Kyocera tunable.
 */
package com.milalia.eptt.android.dpad

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.dpad2.SoftKeyActionCollector
import app.dpad2.ValueCollector
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import app.events.dispatch.EventHandler
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831
import jp.kyocera.kcfp.util.KCfpSoftkeyGuide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Collects soft key events while the fragment's view is at least started.
fun Fragment.kyoceraMenuSoftKey(onSoftKey: () -> Unit) = viewLifecycleOwner.lifecycleScope.launch {
    // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it on
    // return, so presses made while stopped never reach onSoftKey.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        KyoceraSoftKeyManager.softKeyEvents.collect(SoftKeyActionCollector(onSoftKey, 0))
    }
}

/**
 * On the Kyocera platform, registers the listener for the left and right soft keys of the
 * fragment's window. Elsewhere, or with a null listener, nothing is registered.
 */
fun Fragment.setKyoceraSoftKeyListener(listener: KCfpSoftkeyGuide.SoftkeyEventListener?) {
    if (PlatformTunablesHelper.tunables() is KyoceraE4831 && listener != null) {
        val guide = KCfpSoftkeyGuide.getSoftkeyGuide(activity?.window)
        // The same listener is set on both soft key indices, so it must tell the keys apart by the
        // index it receives.
        guide.setSoftkeyEventListener(KCfpSoftkeyGuide.INDEX_SK1, listener)
        guide.setSoftkeyEventListener(KCfpSoftkeyGuide.INDEX_SK2, listener)
    }
}

fun Fragment.rightSoftKey(onSoftKey: () -> Unit) = viewLifecycleOwner.lifecycleScope.launch {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        KyoceraSoftKeyManager.softKeyEvents.collect(SoftKeyActionCollector(onSoftKey, 1))
    }
}

/**
 * Both overloads collect until the calling scope is cancelled and differ only in the handler given
 * each drawer state.
 */
fun CoroutineScope.requestFocusAfterDrawerClose(toolbar: ESChatToolbarController, fn: (Boolean) -> Unit) = launch {
    toolbar.drawerOpenState.collect(ValueCollector(0, fn))
}

fun CoroutineScope.requestFocusAfterDrawerClose(toolbar: ESChatToolbarController, recycler: RecyclerView) = launch {
    toolbar.drawerOpenState.collect(
        EventHandler(7, recycler),
    )
}
