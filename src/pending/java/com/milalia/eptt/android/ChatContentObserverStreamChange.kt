/*
 * Refreshes through the bound service chain, skipping when unbound or any link is null.
 */
package com.milalia.eptt.android

import app.injection.ServiceBindingManager

suspend fun notifyStreamChange() {
    if (ServiceBindingManager.bound) {
        ServiceBindingManager.binder?.service?.callAudioManager?.coreClient?.handler?.refresh()
    }
}
