/*
 * Runs the D-pad variant of the app's main screen. It injects its collaborators, sets up the
 * navigation host, drawer and toolbar in onCreate, and then starts lifecycle-scoped collectors and
 * LiveData observers that turn network, sign-in, progress, call-end and settings events into snack
 * bars, dialogs and screen changes. Intents reach the intent dispatcher from onNewIntent and
 * onResume, and the IntentDelegate callbacks act on them. Activation runs through
 * onIntentActivate, prepareForActivation, checkForReactivation and doReactivation, which share the
 * codes held by initViewModel and activationViewModel. Key events go to the DpadDevice before
 * default dispatch, and onDestroy undoes the registrations that onCreate makes.
 */
package com.milalia.eptt.android.dpad

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.milalia.eptt.android.BackgroundUseCase
import com.milalia.eptt.android.PttAppMain
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import com.milalia.eptt.android.common.tunable.platforms.KyoceraE4831
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.android.di.base.BaseActivity
import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum` as ReconnectionEnum
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.domain.WakeLockUseCase
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationEventHandler
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.sdklisteners.CallEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.sdklisteners.event.CallEvent
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.viewmodel.CallDetailViewModel
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.SessionState
import com.milalia.eptt.core.platform.DebugLog
import com.milalia.eptt.jcommon.Debugger
import controller.ConnectionError
import controller.ControllerError
import listeners.ErrorListener
import error.NetworkStateEnum
import controller.GroupPresenceError
import app.ui.binding.DpadPttBinding
import app.navigation.toolbar.ActivityRef
import app.events.AdhocCallCanceledEvent
import app.events.StateChangeEvent2
import app.events.GroupCallCanceledEvent
import app.text.Intrinsics
import app.injection.IntentHandler
import app.injection.ServiceBindingManager
import intentprocessing.IntentData
import intentprocessing.IntentDelegate
import app.intents.IntentDispatcher
import app.nav.PendingIntentNav
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.milalia.eptt.jcommon.Debugger as LogUtil
import app.messaging.model.MessagingEvent
import app.chat.CallData
import com.milalia.eptt.core.common.Participant
import screenlayout.OrientationController2 as OrientationManager
import app.call.GroupCall
import app.call.SelectedContactsCall
import permission.PermissionHost
import com.milalia.eptt.android.domain.RefreshPresenceUseCase
import app.dpad2.DpadScreen
import app.dpad2.ErrorEvent
import app.snackbar.EmergencyOffLineSnackBarType
import app.snackbar.NetworkOffLineSnackBarType
import app.snackbar.NoneSnackBarType
import com.milalia.eptt.android.eschatwidget.modifyConstraints
import app.ui.slide.SnackbarHelper
import app.network.SignOutNavigator
import app.network.ConfigurationUseCase as ConnectionUseCase
import app.network.ContextRequest
import app.network.NetworkStateUseCase
import androidx.lifecycle.ViewModelProvider
import app.launch.MainActivityLauncher
import app.network.CallCacheUpdater
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import app.network.MessageUseCase
import app.network.PermissionUseCase
import app.network.StateHolder
import app.network.StatusState
import com.milalia.eptt.android.domain.OnlineState
import app.permission.PermissionRequester
import app.settings.listeners.SearchResultsHolder
import com.milalia.eptt.android.R
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.android.domain.DialogUseCase
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewmodel.ActivationViewModel
import com.milalia.eptt.android.viewmodel.InitViewModel
import com.milalia.eptt.android.viewmodel.RecentsListViewModel
import dispatch.CoroutineDispatchers
import com.milalia.eptt.android.domain.FatalCrashUseCase
import com.milalia.eptt.android.dpad.navigation.DpadNavigator
import com.milalia.eptt.jcommon.EventLogger
import com.milalia.eptt.android.dpad.collectEmgCallCancel as collectEmgCallCancelFlow

/**
 * Main activity for DPad devices.
 */
open class DpadPttActivity : BaseActivity(), DpadScreen, ActivityRef, PermissionHost, ErrorListener,
    IntentDelegate {

    /**
     * Its offlineState flag decides whether an offline snack bar shows the emergency text or the
     * network text.
     */
    @Inject
    lateinit var emergencyUseCase: EmergencyUseCase

    @Inject
    lateinit var presenceUseCase: RefreshPresenceUseCase

    /**
     * Assigned by setContentView in onCreate, so view access before then throws
     * UninitializedPropertyAccessException; onDestroy unbinds it.
     */
    lateinit var binding: DpadPttBinding

    /**
     * Each show method dismisses this bar before it stores the new one, so the activity keeps at
     * most one snack bar on screen.
     */
    var snackBar: Snackbar? = null

    @Inject
    lateinit var navEventHandler: ESChatNavigationEventHandler

    @Inject
    lateinit var dpadDevice: DpadDevice

    @Inject
    lateinit var activationUseCase: SignOutNavigator

    @Inject
    lateinit var groupListUseCase: GroupListUseCase

    @Inject
    lateinit var contactListUseCase: ContactListUseCase

    /**
     * onCreate initialises it and resets it to the Splash start screen, and an offline sign-out
     * resets it again.
     */
    @Inject
    lateinit var graph: ESChatNavigationGraph

    @Inject
    lateinit var toolbarController: ESChatToolbarController

    @Inject
    lateinit var intentProcessor: IntentDispatcher

    @Inject
    lateinit var backgroundUseCase: BackgroundUseCase

    @Inject
    lateinit var wakeLockUseCase: WakeLockUseCase

    @Inject
    lateinit var intentUsc: IntentHandler

    @Inject
    lateinit var connectionUseCase: ConnectionUseCase

    @Inject
    lateinit var sdkCallListener: CallEventListener

    /**
     * Receives this activity in onCreate.
     */
    @Inject
    lateinit var orientationManager: OrientationManager

    @Inject
    lateinit var originateCallContacts: SelectedContactsCall

    @Inject
    lateinit var originateCallGroups: GroupCall

    @Inject
    lateinit var networkUseCase: NetworkStateUseCase

    @Inject
    lateinit var chatEventListener: ESChatEventListener

    @Inject
    lateinit var navigation: ESChatNavigation

    /** A tab asked for while the drawer was open, shown when it closes (selectTab); -1: none. */
    var pendingTabIndex: Int = -1

    /**
     * Shows the tab [request] names (the tabs in their order, as the tab keys move between them);
     * [fromDrawer]: the request waited for the drawer to close. The request is then no longer pending.
     */
    fun selectTab(request: tabs.TabRequest, fromDrawer: Boolean) {
        // Keeps only the tab screens and sorts them by order before indexing. For example, tabs
        // with orders 2, 0 and 1 and index 0 select the order-0 tab, and an index past the end
        // yields null, so no navigation happens.
        val tab = ESChatScreen.values().filter { it.isTab }.sortedBy { it.order }.getOrNull(request.index)
        Debugger.i(MY_TAG, "selectTab index=${request.index} fromDrawer=$fromDrawer tab=$tab")
        // Cleared even when no tab matches, so a pending request never outlives this call.
        pendingTabIndex = -1
        tab?.let { navigation.navigateTo(it) }
    }

    @Inject
    override lateinit var dialogFactory: DialogFactory

    @Inject
    override lateinit var dialogUseCase: DialogUseCase

    @Inject
    lateinit var callUseCase: CallUseCase

    @Inject
    lateinit var configurationUseCase: ConfigurationUseCase

    @Inject
    override lateinit var permissionQueueUseCase: PermissionQueueUseCase

    @Inject
    lateinit var mainActivityLauncher: MainActivityLauncher

    @Inject
    lateinit var permissionRequester: PermissionRequester

    /**
     * Exposes the injected requester under the name the base class reads during super.onCreate,
     * which is why onCreate injects first.
     */
    override val permissionHandler: PermissionRequester
        get() = permissionRequester

    @Inject
    lateinit var permissionUseCase: PermissionUseCase

    @Inject
    lateinit var uiTunables: UiTunables

    @Inject
    lateinit var viewStateManager: AppViewStateManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var messageUseCase: MessageUseCase

    @Inject
    lateinit var searchResultsHolder: SearchResultsHolder

    @Inject
    lateinit var channelSelectorEventListener: ChannelSelectorEventListener

    @Inject
    lateinit var callCacheUpdater: CallCacheUpdater

    @Inject
    lateinit var coroutineDispatchers: CoroutineDispatchers

    @Inject
    override lateinit var fatalCrashUseCase: FatalCrashUseCase

    @Inject
    lateinit var eventLogger: EventLogger

    /**
     * Lazy, so it is built on first use from the injected graph and navigation; onCreate first
     * touches it after it has assigned the nav controller.
     */
    val navigator: DpadNavigator by lazy { DpadNavigator(graph, navigation) }

    /**
     * These view models are activity-scoped through viewModels, so they survive configuration
     * changes and are shared with fragments that ask for the activity's instances.
     */
    val initViewModel: InitViewModel by viewModels { eschatViewModelFactory }

    val activationViewModel: ActivationViewModel by viewModels { eschatViewModelFactory }

    /**
     * Built through eschatFactory, not the factory the other view models here use.
     */
    override val recentsListViewModel: RecentsListViewModel by viewModels { eschatFactory }

    val messageViewModel: MessagingViewModel by viewModels { eschatViewModelFactory }

    val viewModel: DpadPttActivityViewModel by viewModels { eschatViewModelFactory }

    val callDetailViewModel: CallDetailViewModel by viewModels { eschatViewModelFactory }

    /** The activity's call view model, shared with the D-pad screens: it holds the alert calls still to be shown. */
    val supportMessageViewModel: CallViewModel by viewModels { eschatViewModelFactory }

    /**
     * The same instance as viewModel, under a second name.
     */
    val activityViewModel: DpadPttActivityViewModel
        get() = viewModel

    /**
     * The injected configuration use case, seen through its CommonUseCase type.
     */
    val commonUseCase: CommonUseCase
        get() = configurationUseCase

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Records which kind of snack bar the show methods put up last: none, network offline or
     * emergency offline.
     */
    private var snackBarType: Any = NoneSnackBarType.NONE

    /**
     * The code of the last disconnected-error dialog that was shown.
     */
    private var lastErrorCode: Int = -1

    /**
     * Navigation held back until the next onResume, which passes it to showAlertsAndNotifications;
     * onIntentShowMessageList fills it with the message list.
     */
    private var activationState: PendingIntentNav = PendingIntentNav(false, null)

    /**
     * Int.MIN_VALUE means no recorded reason; onIntentActivate compares it with a fixed set of
     * reasons to allow reactivation of a stopped session.
     */
    private var lastDisconnectReason: Int = Int.MIN_VALUE

    /**
     * Cancels the notification the intent came from, then starts the call it describes.
     */
    override fun onIntentCall(intentData: IntentData) {
        Intrinsics.cancelNotification(this, intentData.notificationId)
        intentUsc.startCall(intentData)
    }

    val dpadNavView: NavigationView
        get() = binding.dpadNavView

    override fun onIntentRequest(values: Array<String>, type: Int) {
        intentUsc.requestPermissions(values, type, baseContext, lifecycleScope)
    }

    override fun onIntentEmailSupport() {
        navigation.navigateTo(ESChatScreen.EmailSupport)
    }

    /**
     * Only a StateChangeEvent2 whose state is 3 opens the call detail screen; other states are
     * logged, and other event types are ignored.
     */
    fun navToCallDetailOnCallStart(event: CallEvent) {
        if (event is StateChangeEvent2) {
            val state = event.state
            if (state == 3) {
                Debugger.i(MY_TAG, "navToCallDetailOnCallStart in call")
                navigation.navigateTo(ESChatScreen.CallDetail)
            } else {
                Debugger.i(MY_TAG, "navToCallDetailOnCallStart call state=$state")
            }
        }
    }

    /** A call event the view model hands on while this activity is its UI handler. */
    fun handleCallEvent(event: CallEvent) {
        navToCallDetailOnCallStart(event)
    }

    /** Ends this screen, as a call that ended on the call screen or a settings event asks. */
    fun onFinishActivity(cancelService: Boolean) {
        Debugger.i(MY_TAG, "onFinishActivity cancelService=$cancelService")
        finish()
    }

    /**
     * A canceled ad hoc call builds its ended-call request from the reason and the uids with group
     * id -1, while a canceled group call uses the event's group id and retry flag.
     */
    fun handleCallManagerEvent(event: CallManagerEvent) {
        if (event is AdhocCallCanceledEvent) {
            dialogUseCase.showCallEndedDialog(
                originateCallContacts.createCallRequest(false, event.reason, false, event.uids, -1),
                originateCallContacts.hasActiveCall()
            )
        } else if (event is GroupCallCanceledEvent) {
            val callEnded = originateCallGroups.createCallRequest(true, event.reason, event.emergencyAutoRetry, null, event.groupId)
            val isGroup = callEnded.isGroupCall
            Debugger.i(MY_TAG, "GroupCallCanceled reason=${event.reason} group=$isGroup")
            // The emergency offline flag is set only for a canceled emergency call the server
            // retries. Later offline snack bars then show the emergency text until something resets
            // it.
            if (event.emergencyAutoRetry) emergencyUseCase.offlineState.value = true
            // For a restricted reason the emergency-offline bar replaces the call-ended dialog.
            if (configurationUseCase.isRestrictedCall(event.reason, isGroup)) {
                showEmgOffLineSnackBar()
            } else {
                dialogUseCase.showCallEndedDialog(callEnded, originateCallGroups.hasActiveCall())
            }
        }
    }

    /**
     * Constraints change only when the container is not already GONE, so repeated false values
     * from the toolbar observer do nothing.
     */
    fun hideToolbar() {
        Debugger.v(MY_TAG, "hideToolbar")
        if (binding.toolbarContainer.visibility != View.GONE) {
            binding.containerView.modifyConstraints(null, HideToolbarConstraints)
        }
    }

    /**
     * A transient error gets the short error text, and any other error gets the full description.
     * The try-again button only logs, while the menu button signs the user out with the progress
     * dialog.
     */
    fun showDisconnectedError(error: ErrorEvent, isTransient: Boolean) {
        Debugger.i(MY_TAG, "showDisconnectedError error=$error transient=$isTransient")
        val code = error.code
        dialogFactory.showYesNoDialog(
            getString(R.string.error_generic),
            if (isTransient) ErrorMessages.getError(this, code).string
            else ErrorMessages.getErrorDescription(this, code, false),
            getString(R.string.try_again),
            { Debugger.i(MY_TAG, "disconnected error acknowledged code=${error.code}") },
            getString(R.string.softkey_menu),
            { signOutUser(true) },
            "DISCONNECTED_ERROR"
        )
        // Recorded only after the dialog has been requested.
        lastErrorCode = code
    }

    /**
     * The bar is indefinite, so it stays until another show method replaces it or
     * showNetworkOffline hides it.
     */
    fun showEmgOffLineSnackBar() {
        Debugger.i(MY_TAG, "showEmgOffLineSnackBar emgRetry=${emergencyUseCase.offlineState.value}")
        snackBar?.dismiss()
        val text = getString(R.string.snackbar_emg_unavailable)
        snackBar = SnackbarHelper.showSimpleSnackbar(this, text, Snackbar.LENGTH_INDEFINITE, 0)
        snackBarType = EmergencyOffLineSnackBarType.EMERGENCY_OFF_LINE_STATE
    }

    /**
     * A group presence error is formatted with the group's name and falls back to the generic text
     * if the resource is missing. A connection error picks short or full text by isTransient.
     */
    fun showError(error: ControllerError, isTransient: Boolean) {
        Debugger.i(MY_TAG, "showError error=$error transient=$isTransient")
        val message: String = when (error) {
            is GroupPresenceError -> try {
                Debugger.i(MY_TAG, "showError group presence failed")
                getString(error.messageId, error.groupName)
            } catch (e: Resources.NotFoundException) {
                Debugger.e(MY_TAG, "Unable to get error message", e)
                getString(R.string.error_generic)
            }

            is ConnectionError -> {
                val code = error.code
                Debugger.i(MY_TAG, "showError code=$code")
                if (isTransient) {
                    ErrorMessages.getError(this, code).string
                } else {
                    ErrorMessages.getErrorDescription(this, code, false)
                }
            }
        }
        // A transient error shows as a short snack bar and resets the recorded type to none; any
        // other error opens an info dialog tagged ERROR, which onIntentActivate later dismisses.
        if (isTransient) {
            snackBar?.dismiss()
            snackBar = SnackbarHelper.showSimpleSnackbar(this, message, Snackbar.LENGTH_SHORT, 0)
            snackBarType = NoneSnackBarType.NONE
        } else {
            dialogFactory.showInfoDialog(getString(R.string.error_generic), message, "ERROR", getString(R.string.ok))
        }
    }

    /** The offline bar follows the network state: anything but ONLINE shows it (reason 11). */
    fun renderOfflineState(state: OnlineState) {
        // Reason 11 is the same reason collectOffLineState and onCreate pass.
        showNetworkOffline(11, state != OnlineState.ONLINE)
    }

    /**
     * Three cases. If show is set and the emergency flag is set, the emergency bar is shown. If
     * show is set and the flag is clear, the error text for reason is shown indefinitely.
     * Otherwise any bar is dismissed. For example, connected turning false with the flag clear
     * leads to the call (11, true), which shows the network-offline bar.
     */
    fun showNetworkOffline(reason: Int, show: Boolean) {
        Debugger.i(
            MY_TAG,
            "showNetworkOffline Snack bar show=$show emgOffLineState=${emergencyUseCase.offlineState.value}"
        )
        if (show && emergencyUseCase.offlineState.value) {
            Debugger.i(MY_TAG, "collectOffLineState trump offline emg snack bar")
            showEmgOffLineSnackBar()
        } else if (show && !emergencyUseCase.offlineState.value) {
            snackBar?.dismiss()
            snackBar = SnackbarHelper.showSimpleSnackbar(this, ErrorMessages.getError(this, reason).string, Snackbar.LENGTH_INDEFINITE, 0)
            snackBarType = NetworkOffLineSnackBarType.NETWORK_OFF_LINE
        } else {
            // Hiding removes whichever bar is shown, the emergency one included; with no bar it
            // only logs a warning.
            snackBar?.let {
                it.dismiss()
                snackBar = null
            } ?: Debugger.w(MY_TAG, "null snack bar")
        }
    }

    /**
     * The progress dialog uses the SIGNING_IN tag that doReactivation also uses; hiding it also
     * clears the stored intent code.
     */
    fun showSigningIn(show: Boolean) {
        Debugger.i(MY_TAG, "showSigningIn $show")
        if (show) {
            dialogFactory.showProgressDialog(getString(R.string.signing_in), getString(R.string.sign_in_progress_message), "SIGNING_IN", true)
        } else {
            dialogFactory.dismissDialog("SIGNING_IN")
            initViewModel.setIntentCode(null)
        }
    }

    /**
     * Constraints change only when the container is not already VISIBLE.
     */
    fun showToolbar() {
        Debugger.v(MY_TAG, "showToolbar")
        if (binding.toolbarContainer.visibility != View.VISIBLE) {
            binding.containerView.modifyConstraints(null, ShowToolbarConstraints)
        }
    }

    /**
     * The sign-out runs only after the user confirms, and it then shows the progress dialog.
     */
    fun signOutClicked() {
        Debugger.i(MY_TAG, "sign out drawer menu item clicked")
        dialogFactory.showSignOutDialog({ signOutUser(true) }, false)
    }

    /**
     * The event sink is dropped and both alert kinds are cancelled before anything else. With
     * showDialog and a connection, a progress dialog is shown; offline, the graph is reset without
     * one.
     */
    fun signOutUser(showDialog: Boolean) {
        viewModel.dpadEventSink = null
        supportMessageViewModel.cancelAlerts(1)
        supportMessageViewModel.cancelAlerts(0)
        Debugger.i(MY_TAG, "signOutUser dialog=$showDialog")
        if (showDialog) {
            if (networkUseCase.isConnected()) {
                dialogFactory.showProgressDialog(getString(R.string.signing_out), getString(R.string.sign_in_progress_message), "SIGNING_OUT", true)
            } else {
                Debugger.i(MY_TAG, "skip showing sign out dialog")
                graph.resetGraph(reason = "sign out")
            }
        }
        // setupInitState then launches another collector of signingIn in lifecycleScope.
        activationUseCase.signOut(this, activationViewModel, initViewModel, showDialog)
        setupInitState()
    }

    /**
     * Nothing navigates here; onResume hands the stored target to the view model.
     */
    override fun onIntentShowMessageList() {
        activationState = PendingIntentNav(true, ESChatScreen.MessageList)
    }

    override fun isPermissionScreenDismissed(): Boolean {
        return navigation.permissionScreenDismissed
    }

    /**
     * The event is logged and passed to onKeyEventReceived, then offered to the D-pad device. When
     * the device consumes it, true is returned and default dispatch is skipped.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event?.keyCode
        val keyCodeString = if (event != null) KeyEvent.keyCodeToString(event.keyCode) else null
        val currentFocusView = currentFocus
        Debugger.i(MY_TAG, "dispatchKeyEvent $keyCode,$keyCodeString,$currentFocusView")
        if (event != null) {
            onKeyEventReceived(event.keyCode, event)
        }
        val isKeyEventProcessed = dpadDevice.dispatchKeyEvent(event, currentFocus, lifecycleScope)
        return if (isKeyEventProcessed) true else super.dispatchKeyEvent(event)
    }

    override fun isPermissionScreenPending(): Boolean {
        return navigation.permissionScreenPending
    }

    override fun onIntentLaunch() {}

    override fun onIntentActivate(activationCode: String) {
        // The intent is cleared first so that the intentProcessor.processIntent(intent) call in onResume
        // does not deliver the same activation again.
        setIntent(null)
        // Dialogs with these tags are closed before the activation code is examined.
        intentUsc.dialogFactory.dismissDialogs("NETWORK_OFFLINE", "EID_FAILURE_DIALOG", "ERROR")
        val currentCode = InitViewModel.getActivationCode()
        val sessionStopped = intentUsc.isSessionStopped()
        val reason = lastDisconnectReason
        val reactivationAllowed = reason == 20 || reason == 59 || reason == 50 || reason == 45
        val code = DebugLog.beSensitive(activationCode)
        val curCode = DebugLog.beSensitive(currentCode)
        val sessionState = SessionState.getName(ConfigurationUseCase.getCurrentStateOr(-1))
        val bound = ServiceBindingManager.bound
        LogUtil.i(
            MY_TAG,
            "onIntentActivate code=$code curCode=$curCode sessionState=$sessionState" +
                " sessionStopped=$sessionStopped reactivationAllowed=$reactivationAllowed bound=$bound"
        )
        // The branches are checked in order. An unbound service always prepares at once. A bound,
        // stopped session with no pending code clears the disconnect reason and prepares. A new
        // code different from the current one is stored as pending, for checkForReactivation on
        // the next onResume. The same code on a stopped session with an allowed reason becomes the
        // intent code. Anything else is ignored and the activation intent is reset.
        if (!ServiceBindingManager.bound) {
            activationViewModel.activationPending = true
            prepareForActivation(activationCode)
        } else if (sessionStopped && initViewModel.pendingIntentCode == null) {
            lastDisconnectReason = Int.MIN_VALUE
            activationViewModel.activationPending = true
            prepareForActivation(activationCode)
        } else if (activationCode != currentCode) {
            initViewModel.setPendingIntentCode(activationCode)
            activationViewModel.activationCode = activationCode
            activationViewModel.activationPending = true
        } else if (sessionStopped && reactivationAllowed) {
            initViewModel.setIntentCode(activationCode)
            activationViewModel.activationCode = activationCode
            activationViewModel.activationPending = true
        } else {
            Debugger.w(MY_TAG, "onIntentActivate ignored identical activation")
            activationViewModel.activationPending = false
            intentUsc.resetActivationIntent(true)
        }
    }

    override fun isShowMainScreen(): Boolean {
        return navigator.showMainScreen
    }

    /**
     * A receiver with a uid above 0 means a group; if the group is not found, nothing happens.
     */
    override fun onIntentComposeMessage(intentData: IntentData) {
        Intrinsics.cancelNotification(this, intentData.notificationId)
        val receiver = intentData.messageReceiver
        if (receiver != null && receiver.uid > 0) {
            Debugger.w(MY_TAG, "onIntentComposeMessage group")
            val entry = groupListUseCase.findGroup(receiver.uid)
            if (entry != null) {
                messageViewModel.setMessagingGroup(MessagingEvent(MessagingDestination.GROUP_CHANNEL_LIST, entry))
                navigation.navigateTo(ESChatScreen.Compose)
            }
        } else {
            // Receivers that are null or unknown are skipped, so the compose screen can open with
            // fewer contacts than were asked for, or none.
            val receivers = intentData.receivers
            if (receivers != null && !receivers.isEmpty()) {
                Debugger.w(MY_TAG, "onIntentComposeMessage adhoc")
                val entries = ArrayList<ContactList.Entry>()
                for (messageReceiver in receivers) {
                    val entry = if (messageReceiver != null) {
                        contactListUseCase.findContact(messageReceiver.uid)
                    } else {
                        null
                    }
                    if (entry != null) {
                        entries.add(entry)
                    }
                }
                messageViewModel.setMessagingContacts(
                    MessagingEvent(MessagingDestination.CONTACT_LIST, ArrayList(entries))
                )
                navigation.navigateTo(ESChatScreen.Compose)
            } else {
                // With no target the intent is taken as an outside share: the message list waits
                // for onResume, and a toast asks the user to pick a conversation.
                Debugger.w(MY_TAG, "onIntentComposeMessage external share")
                onIntentShowMessageList()
                Toast.makeText(this, getString(R.string.share_external_pick), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun hasPermissionScreenBeenDismissed(): Boolean {
        return navigation.permissionScreenDismissed
    }

    /**
     * A group call composes to its group; otherwise the participants are cast to a Participant
     * list, and a null list navigates nowhere.
     */
    override fun onSendMessageClicked(event: CallData) {
        Debugger.w(MY_TAG, "onSendMessageClicked: send message")
        if (event.isGroupCall) {
            val group = event.group
            if (group != null) {
                messageViewModel.setMessagingGroup(MessagingEvent(MessagingDestination.GROUP_CHANNEL_LIST, group))
                navigation.navigateTo(ESChatScreen.Compose)
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            val participants = event.participantsArray as List<Participant>?
            if (participants != null) {
                messageViewModel.setAdhocParticipants(participants.toTypedArray())
                navigation.navigateTo(ESChatScreen.Compose)
            }
        }
    }

    override fun onIntentChannelList() {
        navigation.navigateTo(ESChatScreen.ChannelList)
    }

    override fun onIntentViewMessageByMid(mid: Long) {
        // Clears notification id 5. The lookup coroutine is launched, and navigateTo runs at once
        // without waiting for it.
        Intrinsics.cancelNotification(applicationContext, 5)
        lifecycleScope.launch { viewMessageByMid(mid) }
        navigation.navigateTo(ESChatScreen.Compose)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Stays null when the service is not bound or has no core manager; the value is only
        // logged.
        var isFlipClosed: Boolean? = null
        if (ServiceBindingManager.bound) {
            val core = ServiceBindingManager.binder?.service?.coreManager
            if (core != null) {
                // 2 -> flip closed
                isFlipClosed = core.flipState == 2
            }
        }
        Debugger.i(MY_TAG, "onConfigurationChanged isFlipClosed=$isFlipClosed device=$dpadDevice")
    }

    /**
     * The order matters: injection, then super.onCreate, then the layout, the navigation host and
     * the graph, and only then the observers that use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.i(MY_TAG, "onCreate this=$this bound=${ServiceBindingManager.bound}")
        // Injected before super.onCreate (the base reads permissionHandler there), as PttActivity is.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        LogUtil.i(MY_TAG, "device=$dpadDevice")
        lifecycle.addObserver(backgroundUseCase)

        binding = DataBindingUtil.setContentView(this, R.layout.dpad_ptt_activity)

        // The nav controller must be set before navigator.setupNavigation and graph.init use it.
        val navHost = supportFragmentManager.findFragmentById(R.id.dpad_nav_host_fragment) as NavHostFragment
        navigation.navController = navHost.navController
        navigator.setupNavigation()
        // If the graph cannot be initialised or reset, the navigator goes to the splash screen
        // instead.
        try {
            graph.init()
            graph.resetGraph(startScreen = ESChatScreen.Splash, reason = "setup ui")
        } catch (ise: IllegalStateException) {
            navigator.navigateToSplash()
        }
        // The !! operators throw if the inflated layout lacks the drawer or the toolbar.
        navEventHandler.setupUi(
            this@DpadPttActivity,
            binding.drawerLayout!!,
            this@DpadPttActivity,
            binding.toolbar!!,
            this@DpadPttActivity
        )

        // Reads binding, so it must come after setContentView.
        determineNavIconFocus()
        // Each creation starts with no event sink and a reset alert send message.
        viewModel.dpadEventSink = null
        supportMessageViewModel.resetAlertSendMessage()

        val nuc = networkUseCase
        // The flag guards against registering the default network callback twice when the activity
        // is recreated. onDestroy clears it. It is registered once the service is bound: the
        // callback's check reads the bound service.
        ServiceBindingManager.runWhenBound(nuc.hashCode(), 0) {
            if (!nuc.isNwCbRegistered) {
                Debugger.i("NWUSC", "registerNwCallBack")
                nuc.connectivityManager.registerDefaultNetworkCallback(nuc.nwCb)
                nuc.isNwCbRegistered = true
            }
        }

        // Cleared in onDestroy along with the other references that outlive this activity.
        dpadDevice.activity = this
        lifecycle.addObserver(application as PttAppMain)
        orientationManager.setActivity(this)

        setupViewModel()

        callDetailViewModel.start()

        wakeLockUseCase.updateWakeLock()

        observeDpadCallEndState()

        // The factory is detached with null in onDestroy.
        dialogFactory.attach(this)
        dialogUseCase.handleDialogEvents(this, this, binding.dpadActivityRoot)

        observeActivityProgress()

        setDialogOperations()

        observeSettingFragmentEvents()

        setActionBarVisibilityController()

        collectPendingIntentFlow()

        // With a bound core that is neither active nor holding a session, the sign-out screen
        // opens; otherwise home opens, with the offline bar if there is no connection. If the
        // service is unbound, the splash start screen set above stays.
        if (ServiceBindingManager.bound) {
            val core = ServiceBindingManager.binder?.service?.coreManager
            if (core != null) {
                if (!core.isActive() && core.activeSession() == null) {
                    activationUseCase.navigateToSignOutScreen(activationViewModel)
                } else {
                    navigator.navigateToHome()
                    if (!networkUseCase.isConnected()) {
                        showNetworkOffline(11, true)
                    }
                }
            }
        }

        observeConnected()
        observeInvalidCsmSelections()
        // The key-code collector starts only on the platform that this tunables check selects.
        if (PlatformTunablesHelper.tunables() is KyoceraE4831) {
            processKeyCode()
        }
        // Queues a permission request built from the base context.
        PermissionQueueUseCase.input(ContextRequest(baseContext), lifecycleScope)
    }

    /**
     * The configuration values are only logged. On a device with a menu key, the toolbar container
     * and its children are made unable to take focus, so D-pad focus passes over the toolbar.
     */
    private fun determineNavIconFocus() {
        val device = dpadDevice
        val screenLayout = resources.configuration.screenLayout
        val keyboard = resources.configuration.keyboard
        val navigation = resources.configuration.navigation
        val touchscreen = resources.configuration.touchscreen
        val uiMode = resources.configuration.uiMode
        LogUtil.i(
            MY_TAG,
            "determineNavIconFocus screenLayout=$screenLayout,keyboard=$keyboard,navigation=$navigation" +
                ",touchscreen=$touchscreen,uiMode=$uiMode"
        )
        if (device.hasMenuKey()) {
            Debugger.i(MY_TAG, "determineNavIconFocus: menu key detected")
            binding.toolbarContainer.isFocusable = false
            binding.toolbarContainer.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
    }

    /**
     * The toolbar LiveData drives showToolbar and hideToolbar. Setting uiHandler lets the view
     * model call back into this activity, and onDestroy sets it to null.
     */
    private fun setupViewModel() {
        viewModel.toolbarVisible.observe(this) { visible ->
            if (visible) showToolbar() else hideToolbar()
        }
        viewModel.uiHandler = this
        setupInitState()
        collectOffLineState()
        collectEmgCallCancel()
    }

    private fun setupInitState() {
        // Runs in lifecycleScope, so the collection stops when the activity is destroyed.
        lifecycleScope.launch {
            initViewModel.signingIn.collect { showSigningIn(it) }
        }
    }

    private fun collectOffLineState() {
        lifecycleScope.launch {
            // A true value hides the bar, and a false value shows the network-offline bar for
            // reason 11.
            networkUseCase.connected.collect { connected -> showNetworkOffline(11, !connected) }
        }
    }

    private fun collectEmgCallCancel() {
        lifecycleScope.launch {
            collectEmgCallCancelFlow()
        }
    }

    private fun observeDpadCallEndState() {
        callDetailViewModel.callDetailFlow.observe(this) {
            // A new DpadPttActivityCallEndState is built for each call-detail value and invoked
            // with it.
            DpadPttActivityCallEndState(this@DpadPttActivity)(it)
        }
    }

    private fun observeActivityProgress() {
        lifecycleScope.launch {
            stateHolder.state.collect { inProgress ->
                Debugger.v(MY_TAG, "activityProgress=$inProgress")
                // The cast throws ClassCastException if the flow ever emits something other than a
                // StatusState.
                renderProgressState(inProgress as StatusState)
            }
        }
    }

    private fun setDialogOperations() {
        Debugger.i(MY_TAG, "setDialogOperations")
        // The dialog use case receives function references to this activity's handlers and calls
        // them from its dialogs.
        dialogUseCase.setOperations(::sendMessageToAlertCallee, ::onSendMessageClicked, ::acceptEmergencyCall)
    }

    private fun observeSettingFragmentEvents() {
        lifecycleScope.launch {
            viewModel.signOutRequests.collect { signOutClicked() }
        }
    }

    private fun collectPendingIntentFlow() {
        lifecycleScope.launch {
            // Every pending intent from the handler's flow is passed on to the dispatcher.
            intentUsc.pendingIntents.collect { intentProcessor.process(it) }
        }
    }

    private fun observeConnected() {
        lifecycleScope.launch {
            // The connection observer runs inside this activity's lifecycleScope, so it ends on
            // destroy.
            DpadPttActivityObserveConnected(this@DpadPttActivity).run()
        }
    }

    private fun observeInvalidCsmSelections() {
        lifecycleScope.launch {
            DpadPttActivityObserveInvalidCsm(this@DpadPttActivity).run()
        }
    }

    private fun processKeyCode() {
        lifecycleScope.launch {
            // Collected key codes are only logged.
            dpadDevice.events.collect { keyCode ->
                Debugger.i(MY_TAG, "processKeyCode $keyCode")
            }
        }
    }

    override fun onDestroy() {
        Debugger.i(MY_TAG, "onDestroy")
        super.onDestroy()

        // The callback is unregistered only if the flag says so. An IllegalArgumentException from
        // the connectivity manager is logged, and the flag then stays set.
        val nuc = networkUseCase
        try {
            if (nuc.isNwCbRegistered) {
                Debugger.i("NWUSC", "unregisterNwCallBack")
                nuc.connectivityManager.unregisterNetworkCallback(nuc.nwCb)
                nuc.isNwCbRegistered = false
            }
        } catch (e: IllegalArgumentException) {
            Debugger.e("NWUSC", "IllegalArgumentException " + e.message)
            e.printStackTrace()
        }

        // Drops the references that the injected objects hold to this activity, then unbinds the
        // views.
        lifecycle.removeObserver(backgroundUseCase)
        viewModel.uiHandler = null
        dpadDevice.activity = null
        navEventHandler.cleanup()
        binding.dpadNavView.setNavigationItemSelectedListener(null)
        dialogFactory.attach(null)
        binding.unbind()
    }

    override fun onNewIntent(intent: Intent) {
        Debugger.i(MY_TAG, "onNewIntent")
        super.onNewIntent(intent)
        // The new intent goes straight to the dispatcher.
        intentProcessor.processIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Debugger.i(MY_TAG, "onOptionsItemSelected called for an options menu")
        // The toolbar's home button opens the drawer; other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            toolbarController.openDrawer("options menu", true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        Debugger.i(MY_TAG, "onPause instance=$this")
        super.onPause()
        // Marks the app as in the background, then tells the navigator that the activity paused.
        ConfigurationUseCase.enterBackground()
        navigator.onActivityPaused()
    }

    override fun onResume() {
        Debugger.i(MY_TAG, "onResume instance=$this")
        super.onResume()
        // Reactivation is checked before the registered state is read, so a stored code is handled
        // on the same resume.
        onResumeAlertShowingEffect()
        checkForReactivation()
        // When registered, missed calls are cleared, the drawer is refreshed, readiness is set,
        // cached call events run and alerts are shown with the stored activation navigation. When
        // not registered, the e-mail support screen is navigated to again if it is the current
        // screen.
        if (ConfigurationUseCase.isRegistered(true)) {
            dialogUseCase.clearMissedCalls(recentsListViewModel)
            ESChatToolbarController.updateDrawerSetup(toolbarController)
            initViewModel.setReady(true)
            viewModel.processCachedCallEvent()
            viewModel.showAlertsAndNotifications(true, false, activationState)
        } else if (!ConfigurationUseCase.isRegistered(true)) {
            val screen = ESChatScreen.EmailSupport
            if (navigation.isCurrentScreen(screen)) {
                navigation.navigateTo(screen)
            }
        }

        // The permission queue is fed again only when a core manager exists.
        if (ServiceBindingManager.bound) {
            if (ServiceBindingManager.binder?.service?.coreManager != null) {
                PermissionQueueUseCase.input(ContextRequest(baseContext), lifecycleScope)
            }
        }

        val screen = navigation.currentScreen
        Debugger.v(MY_TAG, "onResume update toolbar for screen: ${screen?.name}")
        navigation.currentScreen?.let { toolbarController.updateToolbarForScreen(it) }

        // Runs on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) { viewModel.onResumed() }

        // Processes the intent the activity currently holds; onIntentActivate sets it to null so
        // the same activation is not handled twice.
        intentProcessor.processIntent(intent)
        notifyAppReadyEffect()
    }

    private fun checkForReactivation() {
        LogUtil.i(
            MY_TAG,
            "checkForReactivation check acode=${DebugLog.beSensitive(activationViewModel.activationCode)}" +
                ",icode=${DebugLog.beSensitive(initViewModel.pendingIntentCode)}"
        )
        // Acts only when onIntentActivate stored a pending code. Pending activation is cleared and
        // the intent reset first; a running session asks the user, whose cancel drops the code,
        // while a stopped session reactivates at once.
        initViewModel.pendingIntentCode?.let { code ->
            activationViewModel.activationPending = false
            intentUsc.resetActivationIntent(true)
            val sessionStopped = intentUsc.isSessionStopped()
            LogUtil.i(
                MY_TAG,
                "checkForReactivation code=${DebugLog.beSensitive(code)},sessionStopped=$sessionStopped" +
                    ",state=${ConfigurationUseCase.getCurrentStateOr(-1)}"
            )

            // if the session hasn't been stopped the user is asked before signing in again
            if (!sessionStopped) {
                dialogFactory.showYesNoDialog(
                    getString(R.string.alert),
                    getString(R.string.reactivate_message, getString(R.string.app_name)),
                    getString(R.string.ok),
                    { doReactivation(code) },
                    getString(R.string.cancel),
                    { initViewModel.setPendingIntentCode(null) },
                    "REACTIVATE_DIALOG"
                )
            } else {
                doReactivation(code)
            }
        }
    }

    /**
     * Signs out without the progress dialog.
     */
    override fun quitApp() {
        Debugger.w(MY_TAG, "quitApp")
        signOutUser(false)
    }

    override fun setPermissionScreenDismissed(dismissed: Boolean) {
        LogUtil.i(MY_TAG, "permissionScreenDismissed: ${navigation.permissionScreenDismissed} -> $dismissed")
        navigation.permissionScreenDismissed = dismissed
    }

    override fun setPermissionScreenPending(pending: Boolean) {
        LogUtil.i(MY_TAG, "permissionScreenPending: ${navigation.permissionScreenPending} -> $pending")
        navigation.permissionScreenPending = pending
    }

    override fun onIntentRecents() {
        navigation.navigateTo(ESChatScreen.RecentList)
    }

    override fun setShowMainScreen(show: Boolean) {
        LogUtil.i(MY_TAG, "showMainScreen: ${navigator.showMainScreen} -> $show")
        navigator.showMainScreen = show
    }

    /**
     * Marks the permission screen as dismissed and not pending and clears the main-screen request,
     * then opens main if registered, or the sign-out screen if not.
     */
    override fun showMainScreen() {
        val registered = ConfigurationUseCase.isRegistered(true)
        LogUtil.i(
            MY_TAG,
            "showMainScreen: permissionScreenDismissed=${navigation.permissionScreenDismissed}" +
                " permissionScreenPending=${navigation.permissionScreenPending} registered=$registered"
        )
        setPermissionScreenDismissed(true)
        setPermissionScreenPending(false)
        setShowMainScreen(false)
        if (registered) {
            navigator.navigateToMain()
        } else {
            activationUseCase.navigateToSignOutScreen(activationViewModel)
        }
    }

    /**
     * If the permission screen is already current and not dismissed, it is only marked pending.
     * Otherwise both flags are cleared and the current view is saved before navigating.
     */
    override fun showPermissionScreen() {
        val screen = ESChatScreen.Permission
        val isShown = navigation.isCurrentScreen(screen)
        LogUtil.i(
            MY_TAG,
            "showPermissionScreen: permissionScreenDismissed=${navigation.permissionScreenDismissed}" +
                " isPermissionScreenShown=$isShown"
        )
        if (isShown && !navigation.permissionScreenDismissed) {
            setPermissionScreenPending(true)
        } else {
            setPermissionScreenDismissed(false)
            setPermissionScreenPending(false)
            // The screen that asks (compose, the PTT-button screen) is the one resumed once the permission screen is done.
            navigation.saveCurrentView()
            navigation.navigateTo(screen)
        }
    }

    // The permission-screen flags under the names BaseActivity's handlers use.
    override fun hasActiveCall(): Boolean = isPermissionScreenDismissed()

    override fun isActivityReadyState(): Boolean = isPermissionScreenPending()

    override val isMainScreenShown: Boolean
        get() = isShowMainScreen()

    override fun onServiceStateChanged(dismissed: Boolean) = setPermissionScreenDismissed(dismissed)

    override fun resetActivityReady(pending: Boolean) = setPermissionScreenPending(pending)

    override fun setMainScreenShown(shown: Boolean) = setShowMainScreen(shown)

    override fun onPermissionsResolved() = showPermissionScreen()

    /**
     * The reactivate flag is true when the service is unbound, or when the activation status is
     * not 1 and the state is not 0. For example, an unbound service always gives true. A state of
     * 4 first signs out without a dialog, and the activation intent is reset last.
     */
    fun prepareForActivation(code: String) {
        initViewModel.setIntentCode(code)
        activationViewModel.activationCode = code
        activationViewModel.reactivate = !ServiceBindingManager.bound ||
            (sessionUseCase.activationStatus(intentUsc.activationConfig) != 1 && ConfigurationUseCase.getCurrentStateOr(-1) != 0)
        val reactivate = activationViewModel.reactivate
        LogUtil.i(
            MY_TAG,
            "prepareForActivation: reactivate=$reactivate" +
                ",sessionState=" + SessionState.getName(ConfigurationUseCase.getCurrentStateOr(-1)) +
                ",activationPending=" + activationViewModel.activationPending
        )
        if (ConfigurationUseCase.getCurrentStateOr(-1) == 4) {
            signOutUser(false)
        }
        intentUsc.resetActivationIntent(true)
    }

    /**
     * Shows the signing-in dialog, drops the pending code and prepares the activation; readiness
     * is set false here, and onResume sets it true again once registered.
     */
    fun doReactivation(code: String) {
        LogUtil.i(MY_TAG, "doReactivation code=${DebugLog.beSensitive(code)}")
        dialogFactory.showProgressDialog(getString(R.string.signing_in), getString(R.string.sign_in_progress_message), "SIGNING_IN", false)
        initViewModel.setPendingIntentCode(null)
        prepareForActivation(code)
        initViewModel.setIntentCode(code)
        initViewModel.setReady(false)
    }

    /**
     * False when the service is unbound or has no core manager; otherwise the answer comes from
     * CallUseCase.isInCall.
     */
    override fun isServiceCallActive(): Boolean {
        if (ServiceBindingManager.bound) {
            val core = ServiceBindingManager.binder?.service?.coreManager
            if (core != null) {
                return CallUseCase.isInCall()
            }
        }
        return false
    }

    override fun onIntentContacts() {
        navigation.navigateTo(ESChatScreen.ContactList)
    }

    override fun onReconnectionState(reconState: ReconnectionEnum) {
        Debugger.w("PTT", "reconnect: reconState=$reconState")
        // The reconnection runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) { reconnectCore(reconState) }
    }

    /** The core runs only while the service is bound and its core manager reports it running. */
    override fun isCoreRunning(): Boolean {
        // False when unbound or without a core manager.
        if (ServiceBindingManager.bound) {
            val core = ServiceBindingManager.binder?.service?.coreManager
            if (core != null) {
                return core.isCoreRunning()
            }
        }
        return false
    }

    /** Support mail is written on the D-pad e-mail support screen. */
    override fun contactSupport() {
        navigation.navigateTo(ESChatScreen.EmailSupport)
    }

    /**
     * Navigates to the support screen first, then signs out without a dialog.
     */
    override fun contactSupportAndQuitApp() {
        contactSupport()
        quitApp()
    }

    /** Retry on the network-offline snack bar reconnects the way the configuration asks. */
    override fun onNetworkOffline(state: NetworkStateEnum) {
        Debugger.i(MY_TAG, "onNetworkOffline state=$state")
        // The network state is only logged; the configured reconnection mode decides how to
        // reconnect.
        onReconnectionState(configurationUseCase.reconnectionMode)
    }

    /**
     * A status report (error type, code, text) for the user, shown as showError shows a connection
     * error of that type; the channel selector's change requests report type 0.
     */
    fun onStatus(error: Int, code: Int, message: String) {
        // Only the error type goes into the ConnectionError, which is shown as a non-transient
        // dialog; code and message are only logged.
        Debugger.i(MY_TAG, "onStatus error=$error code=$code message=$message")
        showError(ConnectionError(error), false)
    }

    companion object {
        /**
         * Log tag for this activity's entries; the network-callback entries use "NWUSC".
         */
        private const val MY_TAG = "DPTT"
    }
}
