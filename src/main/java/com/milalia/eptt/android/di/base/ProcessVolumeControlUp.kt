/*
 * Logs the key press, then raises the call volume through the bound service's callAudioManager.
 * Nothing happens when the service is unbound or any link is null, and stream is only logged.
 */
package com.milalia.eptt.android.di.base

import app.injection.ServiceBindingManager
import app.logging.logDebug

internal fun processVolumeControlUp(stream: Int) {
  logDebug("BA", "processVolumeControl KEYCODE_VOLUME_UP stream=$stream")
  if (ServiceBindingManager.bound)
    ServiceBindingManager.binder?.service?.coreManager?.callAudioManager?.adjustVolume(true)
}
