package com.milalia.eptt.android.tunables

import app.injection.ServiceBindingManager
import com.milalia.eptt.android.common.tunable.PlatformTunables
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import com.milalia.eptt.android.common.tunable.platforms.ImpulseWirelessVM3
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831
import com.milalia.eptt.android.common.tunable.platforms.SamsungTabE
import com.milalia.eptt.android.common.tunable.platforms.Talkpod
import app.messaging.MessagePagingConfig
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

  /**
   * The platform's tunings under the name the settings screens read them by.
   */
  val settings: PlatformTunables
    get() = platformTunables

  /**
   * The same platform tunings, as the Java callers read them (uiTunables.platform).
   */
  @JvmField val platform: PlatformTunables = platformTunables

  /**
   * The device has its own emergency button, so no on-screen one is offered.
   */
  @JvmField val dedicated: Boolean = hasDedicatedEmergencyButton

  /**
   * The touch UI on a device without a touch screen: no pull gestures or image crop, older
   * messages load when the focus reaches the top.
   */
  val limitedMode: Boolean
    get() = !platformTunables.hasTouchScreen

  /**
   * Settings that act on the touch screen (soft PTT, call screen brightness) are left out in the
   * limited mode.
   */
  val enabled: Boolean
    get() = limitedMode

  /**
   * Keypad phones run the classic (D-pad) mode, as the service's classicModeOnChannelScreen.
   */
  val classicMode: Boolean
    get() = platformTunables.hasSmallScreenWithKeypad

  /**
   * Keypad phones and the VM3 keep one orientation whatever the configuration allows.
   */
  val orientationForced: Boolean
    get() = isDpad || platformTunables is ImpulseWirelessVM3

  /**
   * A device that keeps one orientation shows one pane even when that orientation is landscape:
   * no split screen (OrientationController2, SplitScreenLayout).
   */
  val lockedLandscape: Boolean
    get() = orientationForced

  /**
   * Set while a screen holds the orientation (OrientationController2.setOrientationLocked); the
   * orientation manager then keeps portrait.
   */
  @JvmField var locked: Boolean = false
  var orientationLocked: Boolean
    get() = locked
    set(value) {
      locked = value
    }

  /**
   * Set while a call, an emergency or the background holds the screen's orientation; the
   * orientation manager then keeps the lock orientation (AppOrientationManager.computeOrientationLock).
   */
  @JvmField var inCall: Boolean = false
  @JvmField var inEmergency: Boolean = false
  @JvmField var inBackground: Boolean = false

  /** Whether the screen may turn to landscape: not on devices that keep one orientation. */
  @JvmField val landscapeAllowed: Boolean = !orientationForced

  /**
   * The D-pad UI navigates with the navigation component; the touch UI through the view state
   * manager's fragment transactions (InCallScreenCsmToggle's navigation style).
   */
  val useNavComponent: Boolean
    get() = isDpad

  /**
   * A channel selector knob is present (or a selection is forced): the CSM decides the tx channel.
   */
  val isCsmEnabled: Boolean
    get() = isCsmMode()

  /**
   * A channel pick on the list is allowed with a CSM unless its knob has fixed positions.
   */
  val isCsmAllowed: Boolean
    get() = isCsmOverride()

  /**
   * No platform tuning names these; the defaults keep the ordinary screens (view built once in
   * onViewCreated, context menu actions, new-message and send shown, the input focus listener set,
   * the compose title set on resume, labels upper-cased, single channel mode only from the core).
   */
  @JvmField var keepAlive: Boolean = false
  /** No platform tuning turns the map off: the map follows its feature key alone. */
  @JvmField var mapDisabled: Boolean = false
  @JvmField var showActions: Boolean = true
  @JvmField var hideNewMessage: Boolean = false
  @JvmField var hideSend: Boolean = false
  @JvmField var skipInputFocusListener: Boolean = false
  @JvmField var showTitleOnResume: Boolean = true
  @JvmField var upperCaseDisabled: Boolean = false
  @JvmField var singleChannel: Boolean = false
  /**
   * No platform tuning names these either; the defaults keep the ordinary screens (compose opened
   * through the view state, message taps open the thread, the image picker selects several images,
   * no intercom or menu-key permission menu, the snackbar's usual message action).
   */
  @JvmField var openComposeDirectly: Boolean = false
  @JvmField var selectionMode: Boolean = false
  @JvmField var singleSelectMode: Boolean = false
  @JvmField var LT_INTERCOM: Boolean = false
  @JvmField var LT_MENUS: Boolean = false
  @JvmField var alternateMessageAction: Boolean = false
  /**
   * Nor these: an empty email field on the support screen suggests the phone's account, a thread
   * scrolled past its top loads older messages itself, and a settings scan shows its progress in
   * the screen's own toolbar rather than the activity's.
   */
  @JvmField var suggestAccountEmail: Boolean = true
  @JvmField var loadPrevEnabled: Boolean = false
  @JvmField var useActivityProgress: Boolean = false
  /**
   * Nor these: a channel row with a call shows who is in it, an attached image can be detached, a
   * presence whose group is missing shows the missing-group text, the wake lock follows call event
   * changes too, and a call turns the screen on.
   */
  @JvmField var showParticipants: Boolean = true
  @JvmField var hideDetachImage: Boolean = false
  @JvmField var ignoreMissingGroup: Boolean = false
  @JvmField var wakeLockMonitorEnabled: Boolean = true
  @JvmField var screenOnForCallEnabled: Boolean = true

  /**
   * Every channel selector knob turns endlessly (no fixed positions); false until the service is
   * bound.
   */
  fun isInfinite(): Boolean =
    ServiceBindingManager.binder?.service?.coreManager?.coreClientManager?.allReceiversInfinite() == true

  /**
   * Debug builds' image scaling shows its sizes in dialogs (ImageScaler); no platform tuning names
   * it, off by default.
   */
  @JvmField var debugLogging: Boolean = false

  fun isEnabled(): Boolean = enabled

  /**
   * Message windows load 20 messages a page and hold at most 60; a thread opens 5 messages above
   * its first unopened (or last seen) one.
   */
  @JvmField val messagePagingConfig: MessagePagingConfig = MessagePagingConfig(20, 60)
  val pageParams: MessagePagingConfig
    get() = messagePagingConfig
  @JvmField val unusedPad: Int = 5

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

  /**
   * The phone labels its soft keys through the KCFP soft-key guide (the Kyocera keypad phone);
   * other phones get them through the nav bar broadcast.
   */
  @JvmField val kcfpSoftkey: Boolean = platformTunables is KyoceraE4831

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

    /**
     * CSM mode: a channel selector knob is available, or a selection was forced.
     */
    @JvmStatic
    fun isCsmMode(): Boolean =
      ServiceBindingManager.binder?.service?.coreManager?.coreClientManager?.isAnyReceiverAvailable() == true

    /**
     * The app may override the CSM's channel unless the knob has fixed positions.
     */
    @JvmStatic
    fun isCsmOverride(): Boolean = !isFixedCsm()

    /**
     * Whether a channel row shows its receive-disabled state (status icon) and its emergency on
     * the TX icon; no platform tuning names it, and off, the rows show these as the model's
     * ESChatChannel does: on the RX button only.
     */
    @JvmStatic
    fun isRxControlEnabled(): Boolean = false

    /**
     * Whether a channel row dims unless it is the active (tx) channel; no platform tuning names it,
     * and off, a row dims when it is blocked, as ESChatChannel's icons do.
     */
    @JvmStatic
    fun requiresActiveChannel(): Boolean = false

  }
}
