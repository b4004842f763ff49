package com.milalia.eptt.android.tunables

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.common.tunable.PlatformTunables
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import com.milalia.eptt.android.common.tunable.platforms.SamsungTabE
import com.milalia.eptt.android.common.tunable.platforms.Talkpod
import sizes.UiTunableSizes

class UiTunables {

  /**
   * Platform-specific values are read once, when the object is constructed.
   */
  @JvmField val platformTunables: PlatformTunables = PlatformTunablesHelper.tunables()
  val isTalkpod = platformTunables is Talkpod
  /**
   * SamsungTabE uses the smaller thresholds, 40 and 120. Every other platform uses 50 and 150.
   */
  val touchThresholds: UiTunableSizes = if(platformTunables is SamsungTabE) UiTunableSizes(40, 120) else UiTunableSizes(50, 150)
  val hasDedicatedEmergencyButton = platformTunables.hasDedicatedEmergencyButton
  /**
   * Keypad phones with a small screen get the D-pad UI.
   */
  @JvmField val isDpad = platformTunables.hasSmallScreenWithKeypad
  /**
   * Until the chat service is bound, chat is assumed enabled and visible only on Talkpod.
   */
  @JvmField var chatEnabled: Boolean = isTalkpod
  @JvmField var chatVisible: Boolean = isTalkpod

  init {
    ServiceBindingManager.runWhenBound(hashCode(), 0) {
      // If the service reference is still null when bound, the Talkpod-based defaults stay in
      // place.
      ServiceBindingManager.binder?.service?.let { cs ->
        chatEnabled = cs.isChatEnable()
        chatVisible = cs.isChatVisible()
      }
    }
  }

  companion object {
    /**
     * Single channel mode ("sci" in ChannelListUseCase) is the core's single channel isolation;
     * false until the service is bound.
     */
    @JvmStatic
    fun isSingleChannelMode(): Boolean =
      ServiceBindingManager.binder?.service?.coreManager?.coreClient?.isSingleChannelIsolation() == true

    /**
     * Dwell (staying on a scanned channel for a while after its call) is on when the configuration
     * gives a dwell time; false until the service is bound.
     */
    @JvmStatic
    fun isDwellEnabled(): Boolean =
      (ServiceBindingManager.binder?.service?.coreManager?.getConfiguration()?.dwellTimer?.use ?: 0) > 0

    /**
     * The channel selector knob has fixed (finite) positions, so its position picks the tx
     * channel; false until the service is bound.
     */
    @JvmStatic
    fun isFixedCsm(): Boolean =
      ServiceBindingManager.binder?.service?.coreManager?.coreClientManager?.isFiniteChannelAvailable() == true
  }
}
