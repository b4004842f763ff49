package com.milalia.eptt.android

import android.os.Bundle
import android.content.Intent
import android.view.WindowManager
import app.intents.IntentMessageData
import app.listeners.OrientationListener
import com.milalia.eptt.android.onDesiredOrientationChanged as awaitResumedOrientation
import app.messaging.model.MessagingEvent
import app.view.state.ComposeViewState
import com.milalia.eptt.android.service.ESChatService
import com.milalia.eptt.android.service.EmergencyCall
import com.milalia.eptt.core.common.Participant
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.core.common.ContactList
import com.milalia.eptt.core.common.MessageReceiver
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import amr.AmrCommand
import app.audiopath.ChatWidgetUpdater
import app.incall.CwTabNavigationIn
import app.incall.ViewPagerManager
import app.injection.IntentHandler
import app.injection.ServiceBindingManager
import app.launch.MainActivityLauncher
import app.network.CallCacheUpdater
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import app.network.NetworkStateUseCase
import app.network.PermissionUseCase
import app.network.SignOutNavigator
import app.permission.PermissionRequester
import app.snackbar.HideIndefiniteSnackBar
import app.snackbar.EmergencyOffLineSnackBarType
import app.snackbar.showNwOffLineEmgSnackBar as showOffLineEmgSnackBar
import app.snackbar.signOutSnackBar
import app.snackbar.showCallDroppedOrNotRespondingState
import app.chat.CallData
import app.snackbar.showEmgRetrySnackBar as showEmergencyRetrySnackBar
import app.snackbar.showErrorDialogPopups
import app.snackbar.showErrorOrSignOut as showErrorOrSignOutFor
import app.snackbar.showNetworkOfflineSnackBar as showNetworkOfflineSnackBarFor
import app.snackbar.trackCurrentViewState
import app.ui.binding.ChatWidgetBaseBinding
import com.milalia.eptt.android.domain.ContactListUseCase
import com.milalia.eptt.android.domain.DialogUseCase
import com.milalia.eptt.android.domain.FatalCrashUseCase
import com.milalia.eptt.android.domain.GroupListUseCase
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.domain.RefreshPresenceUseCase
import com.milalia.eptt.android.domain.WakeLockUseCase
import com.milalia.eptt.android.domain.`CommonUseCase$ReconnectionEnum`
import com.milalia.eptt.android.domain.channels.ChannelListUseCase
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase
import com.milalia.eptt.android.dialog.DialogFactory
import com.milalia.eptt.android.fragment.ActivationFragment
import com.milalia.eptt.android.fragment.PermissionFragment
import com.milalia.eptt.android.fragment.SplashFragment
import com.milalia.eptt.android.fragment.TabFragment
import app.network.ContextRequest
import com.milalia.eptt.android.managers.AppOrientationManager
import com.milalia.eptt.android.managers.FeatureManagerListener
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.navigation.Navigator
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.android.tunables.UiTunables
import com.milalia.eptt.android.util.SnackBarUtil
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewmodel.ActivationViewModel
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel
import com.milalia.eptt.android.viewmodel.InitViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.android.viewmodel.PttActivityViewModel
import com.milalia.eptt.android.viewmodel.RecentsListViewModel
import error.NetworkStateEnum
import com.milalia.eptt.android.common.ui.ErrorMessages
import app.events.SetConfigEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ErrorListener
import screenlayout.OrientationController2
import usecase.OauthUseCase
import app.network.FlagStore
import app.intents.IntentDispatcher
import app.network.MessageUseCase
import com.milalia.eptt.android.di.base.BaseActivity
import com.milalia.eptt.jcommon.EventLogger
import com.milalia.eptt.jcommon.Debugger
import dagger.android.AndroidInjection
import dispatch.CoroutineDispatchers

/**
 * The touch main screen. Its layout holds the fragment container in which the app's screens
 * (splash, activation, tabs) are shown.
 */
open class PttActivity : BaseActivity(), ErrorListener, OrientationListener {

    /** Posts navigation work to the main thread. */
    val mainHandler = Handler(Looper.getMainLooper())

    /** The view snackbars are anchored on: the bottom strip of the main layout. */
    val rootView: LinearLayout get() = snackbarAnchor

    /** The bottom strip the app's snackbars are shown in. */
    lateinit var snackbarAnchor: LinearLayout

    // Injected by the activity component (ActivityComponent.injectPttActivity).
    lateinit var eventLogger: EventLogger

    /** Back-press, dialog and oauth flags of the screen. */
    lateinit var backPressUseCase: FlagStore

    lateinit var callWidgetScreenHolder: MessageUseCase

    lateinit var appOrienMngListener: CoroutineDispatchers

    /** Hands the intents the screen receives to their handlers. */
    lateinit var intentProcessor: IntentDispatcher

    lateinit var launcher: MainActivityLauncher
    override lateinit var permissionHandler: PermissionRequester
    lateinit var permissionUseCase: PermissionUseCase
    override lateinit var permissionQueueUseCase: PermissionQueueUseCase
    override lateinit var dialogFactory: DialogFactory
    lateinit var commonUseCase: ConfigurationUseCase
    lateinit var callManagerUseCase: CallUseCase
    override lateinit var dialogUseCase: DialogUseCase
    lateinit var uiTunables: UiTunables
    override lateinit var fatalCrashUseCase: FatalCrashUseCase
    lateinit var navigation: ESChatNavigation
    lateinit var viewStateManager: AppViewStateManager
    lateinit var contactListUseCase: ContactListUseCase
    lateinit var groupListUseCase: GroupListUseCase
    lateinit var callManager: CallUseCase
    lateinit var appOrientationManager: AppOrientationManager
    lateinit var callWidgetHelper: ChatWidgetUpdater
    lateinit var orientationManager: OrientationController2
    lateinit var channelListUseCase: ChannelListUseCase
    lateinit var emergencyViewState: CwTabNavigationIn
    lateinit var vpm: ViewPagerManager
    lateinit var eschatEventListener: ESChatEventListener
    lateinit var backgroundUseCase: BackgroundUseCase
    lateinit var snackbarUtil: SnackBarUtil
    lateinit var activationUseCase: SignOutNavigator
    lateinit var intentUsc: IntentHandler
    lateinit var wakeLockUseCase: WakeLockUseCase
    lateinit var networkUseCase: NetworkStateUseCase
    lateinit var oauthUseCase: OauthUseCase
    lateinit var callEndedUseCase: EmergencyUseCase
    lateinit var callManagerEventListener: CallManagerEventListener
    lateinit var featureManager: FeatureManagerListener
    lateinit var refreshPresenceUseCase: RefreshPresenceUseCase
    lateinit var initViewModel2: CallCacheUpdater

    /** The bound views of ptt_act: the chat widget, its content and the fragment containers. */
    lateinit var binding: ChatWidgetBaseBinding

    /** Opens screens in the one or two panes the orientation gives. */
    val navigator: Navigator by lazy { Navigator(this, orientationManager) }

    // Names the activity's own code reads for some injected fields.
    val messageUseCase: MessageUseCase get() = callWidgetScreenHolder
    val dispatcher: CoroutineDispatchers get() = appOrienMngListener
    val widgetHelper: ChatWidgetUpdater get() = callWidgetHelper
    val emergencyUseCase: EmergencyUseCase get() = callEndedUseCase
    val featureMngListener: FeatureManagerListener get() = featureManager

    // The activity-scoped view models the screen and its fragments share.
    val initViewModel: InitViewModel by lazy { viewModels[InitViewModel::class.java] }
    val callViewModel: CallViewModel by lazy { viewModels[CallViewModel::class.java] }
    val sharedViewModel: CallViewModel get() = callViewModel
    val activationViewModel: ActivationViewModel by lazy { viewModels[ActivationViewModel::class.java] }
    override val recentsListViewModel: RecentsListViewModel by lazy { viewModels[RecentsListViewModel::class.java] }
    val callWidgetViewModel: CallWidgetViewModel by lazy { viewModels[CallWidgetViewModel::class.java] }
    val messageViewModel: MessagingViewModel by lazy { viewModels[MessagingViewModel::class.java] }
    val viewModel: PttActivityViewModel by lazy { viewModels[PttActivityViewModel::class.java] }
    private val viewModels: ViewModelProvider by lazy { ViewModelProvider(this, eschatViewModelFactory) }

    /** Screen state flags, set by the activity's flow collectors. */
    @JvmField var drawerOpened = false
    @JvmField var inCallScreen = false
    @JvmField var createGroupScreen = false
    @JvmField var memberScreen = false
    /** Set while a main-event flow waits for the permission screen to close; the flow clears it when it runs. */
    @JvmField var mainScreenShown = false

    /** Permission screen state, read when the main screen is about to be shown. */
    @JvmField var showingPermissionScreen = false
    @JvmField var permissionScreenDismissed = false
    @JvmField var permissionScreenPending = false

    // The permission-screen flags under the names BaseActivity's handlers use.
    override fun hasActiveCall(): Boolean = permissionScreenDismissed
    override fun isActivityReadyState(): Boolean = permissionScreenPending
    override val isMainScreenShown: Boolean get() = mainScreenShown
    override fun onServiceStateChanged(dismissed: Boolean) {
        permissionScreenDismissed = dismissed
    }
    override fun resetActivityReady(pending: Boolean) {
        permissionScreenPending = pending
    }
    override fun setMainScreenShown(shown: Boolean) {
        mainScreenShown = shown
    }
    override fun onPermissionsResolved() {
        val isShown = FragmentActivityExtKt.getCurrentFragment(this) is PermissionFragment
        Debugger.i(TAG, "showPermissionScreen: permissionScreenDismissed=$permissionScreenDismissed isPermissionScreenShown=$isShown")
        if (isShown && !permissionScreenDismissed) {
            permissionScreenPending = true
        } else {
            permissionScreenDismissed = false
            permissionScreenPending = false
            setShowingPermissionScreen(true)
            FragmentActivityExtKt.showPermissionFragment(this)
        }
    }

    /**
     * Once the permission screen has left the back stack, the main-event flow that it held back
     * (mainScreenShown) runs, as it does when the splash it covered is done (a registered device,
     * or one the bound check found not activated).
     */
    private fun onPermissionScreenClosed() {
        if (showingPermissionScreen && supportFragmentManager.findFragmentByTag("permission") == null) {
            setShowingPermissionScreen(false)
            val splashDone = supportFragmentManager.findFragmentById(R.id.fragment_container) is SplashFragment &&
                (ConfigurationUseCase.isRegistered(true) || initViewModel.state.value?.state == InitViewModel.InitState.State.INACTIVE)
            if (mainScreenShown || splashDone) showMainScreen()
        }
    }

    /** The dialogs the event handlers close (signing-in, signing-out, tagged dialogs). */
    val dialogTracker: DialogFactory get() = dialogFactory

    /** Set while the init state says network state changes are not to be shown. */
    @JvmField var ignoreNetworkState = false

    /** Code of the view state the user sees now (ViewStateMaps.stateCodes), 0 when unknown. */
    @JvmField var currentViewCode = 0

    /** The view state code saved as the last one seen (saveLastSeenState). */
    val currentView: Int get() = currentViewCode

    fun setShowingPermissionScreen(showing: Boolean) {
        Debugger.i(TAG, "showingPermissionScreen: $showingPermissionScreen -> $showing")
        showingPermissionScreen = showing
    }

    /** Applies the orientation the orientation manager asks for (onDesiredOrientationChanged). */
    fun applyRequestedOrientation(orientation: Int) {
        if (requestedOrientation != orientation) {
            requestedOrientation = orientation
        }
    }

    /** Redraws the chat widget's background for the current call and orientation. */
    fun updateCallWidgetBackground() {
        widgetHelper.updateBackground(binding.eschatWidget, callWidgetViewModel)
    }

    /** A call ended (the call-end handler and the screen unlocker report it): the chat widget's background is drawn for the calls left. */
    fun onCallEnded() {
        Debugger.i(TAG, "onCallEnded")
        updateCallWidgetBackground()
    }

    /** Shows the snackbar or reset that an AMR (emergency recording) stage asks for. */
    fun processAmrCommand(command: AmrCommand) {
        lifecycleScope.launch { AmrCommandSnackBarTask(command, this@PttActivity)(this) }
    }

    fun signOut(showDialog: Boolean) {
        Debugger.i(TAG, "signOut dialog=$showDialog")
        if (showDialog) {
            dialogFactory.showProgressDialog(getString(R.string.signing_out), getString(R.string.sign_in_progress_message), "SIGNING_OUT", true)
        }
        lifecycleScope.launch { signOutSnackBar(this@PttActivity) }
        commonUseCase.signOut(showDialog)
        if (showDialog && ServiceBindingManager.bound) {
            // The user's sign-out stops the service (it dies once the core is down), so the app drops its binding
            // too, as the stop-service setting does: the stopped service ends, and the next start binds a new one.
            ServiceBindingManager.bound = false
            ServiceBindingManager.binder = null
            applicationContext.unbindService(ServiceBindingManager.INSTANCE)
        }
    }

    /** Shows the main screen: the main-event flow pops the back stack and opens the screen the state asks for. */
    fun showMainScreen() {
        Debugger.i(TAG, "showMainScreen registered=${ConfigurationUseCase.isRegistered(true)}")
        initViewModel.showMain()
    }

    /** Activates again with [code]: the signing-in dialog stays up until the session answers. */
    fun doReactivation(code: String) {
        Debugger.i(TAG, "doReactivation")
        dialogFactory.showProgressDialog(getString(R.string.signing_in), getString(R.string.sign_in_progress_message), "SIGNING_IN", false)
        initViewModel.setPendingIntentCode(null)
        initViewModel.setIntentCode(code)
    }

    fun showNwOffLineEmgSnackBar() {
        lifecycleScope.launch { showOffLineEmgSnackBar(this@PttActivity) }
    }

    fun showEmgRetrySnackBar(hideEmgOffLineSnackBar: Boolean) {
        lifecycleScope.launch { showEmergencyRetrySnackBar(this@PttActivity, hideEmgOffLineSnackBar) }
    }

    /** Shows the current snackbar again on the anchor (after the drawer that covered it closes). */
    fun reshowSnackBar() {
        lifecycleScope.launch { trackCurrentViewState(this@PttActivity) }
    }

    suspend fun showErrorOrSignOut(errorCode: Int) = showErrorOrSignOutFor(this, errorCode)

    suspend fun showErrorDialog(errorCode: Int, message: String, layout: LinearLayout) =
        showErrorDialogPopups(this, errorCode, message, layout)

    fun showNetworkOfflineSnackBar(errorCode: Int) {
        lifecycleScope.launch { showNetworkOfflineSnackBarFor(this@PttActivity, errorCode, ErrorMessages.getError(this@PttActivity, errorCode).string) }
    }

    /** Ends the screen with [resultCode] when given; [removeTask] also drops it from recent tasks. */
    fun finishActivity(resultCode: Int?, removeTask: Boolean) {
        Debugger.i(TAG, "finishActivity result=$resultCode removeTask=$removeTask")
        resultCode?.let { setResult(it) }
        if (removeTask) finishAndRemoveTask() else finish()
    }

    /** Opens the message thread of message [mid] (an intent from a notification). */
    fun viewMessageByMid(mid: Long) {
        lifecycleScope.launch { onIntentViewMessageByMid(mid) }
    }

    /** A dropped or unanswered call ends with a snackbar that tells why (call end reasons 5 and 12). */
    fun handleCallEndState(callData: CallData) {
        lifecycleScope.launch { showCallDroppedOrNotRespondingState(this@PttActivity, callData) }
    }

    override fun quitApp() {
        Debugger.w(TAG, "quitApp")
        signOut(false)
    }

    /** The core runs only while the service is bound and its core manager reports it running. */
    override fun isCoreRunning(): Boolean {
        if (ServiceBindingManager.bound) {
            val core = ServiceBindingManager.binder?.service?.coreManager
            if (core != null) {
                return core.isCoreRunning()
            }
        }
        return false
    }

    override fun contactSupport() {
        FragmentActivityExtKt.showEmailSupportFragment(this)
    }

    override fun contactSupportAndQuitApp() {
        contactSupport()
        quitApp()
    }

    /** Retry on the network-offline snackbar reconnects the way the configuration asks. */
    override fun onNetworkOffline(state: NetworkStateEnum) {
        Debugger.i(TAG, "onNetworkOffline state=$state")
        onReconnectionState(commonUseCase.reconnectionMode)
    }

    /** Restarts the core off the main thread, then shows the current snackbar again. */
    override fun onReconnectionState(state: `CommonUseCase$ReconnectionEnum`) {
        Debugger.w(TAG, "reconnect: reconState=$state")
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { CoreReconnectTask(this@PttActivity, state)(this) }
            SnackBarReshowTask(this@PttActivity)(this)
        }
    }

    /** The last error code the session reported (ErrorEventHandler); Int.MIN_VALUE: none. */
    @JvmField var lastActivationState = Int.MIN_VALUE

    /** Set when a launch-service intent asked the screen to close once the service is bound. */
    @JvmField var finishWhenBound = false

    /** Stops the ESChat service (the session was unregistered). */
    fun stopService() {
        Debugger.i(TAG, "stopService")
        stopService(Intent(applicationContext, ESChatService::class.java))
    }

    /** Leaves the in-call screen when the session is lost while it shows (CwTabNavigationIn.endCall). */
    fun endCall() {
        Debugger.i(TAG, "endCall inCallScreen=$inCallScreen")
        if (inCallScreen) {
            emergencyViewState.endCall()
        }
    }

    /** Hands the server connection state on to the presence refresh. */
    fun onServerConnected(connected: Boolean) {
        Debugger.i(TAG, "onServerConnected connected=$connected")
        lifecycleScope.launch { refreshPresenceUseCase.setConnectedStatus(connected) }
    }

    /** A feature the server now supports: the feature manager checks what it turns on. */
    fun onFeatureSupported(feature: Int) {
        Debugger.i(TAG, "onFeatureSupported feature=$feature")
        FeatureManagerListener.doFeatureSupportCheck(featureManager, feature)
    }

    /** A new SDK configuration: the wake lock and the options menu follow its settings. */
    fun reloadSdkConfiguration() {
        Debugger.i(TAG, "reloadSdkConfiguration")
        wakeLockUseCase.updateWakeLock()
        invalidateOptionsMenu()
    }

    /**
     * During a surveillance call the screen is dimmed to the configured surveillance brightness
     * (0-100); otherwise the system brightness applies again.
     */
    fun showSurveillanceView(show: Boolean) {
        Debugger.i(TAG, "showSurveillanceView show=$show")
        val params = window.attributes
        params.screenBrightness = if (show) {
            ((callViewModel.brightnessLive.value as? Int) ?: 0) / 100f
        } else {
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        }
        window.attributes = params
    }

    /** Called once the service is bound: ends the screen when a launch-service intent asked for it. */
    fun finishIfNeeded() {
        Debugger.i(TAG, "finishIfNeeded finishWhenBound=$finishWhenBound")
        if (finishWhenBound) {
            finishWhenBound = false
            finish()
        }
    }

    /** Drops the network state shown; with [show] the offline snackbar comes back while the network is down. */
    fun resetNetworkState(show: Boolean) {
        Debugger.i(TAG, "resetNetworkState show=$show")
        ignoreNetworkState = false
        lifecycleScope.launch { snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE) }
        if (show && !networkUseCase.isConnected()) {
            showNetworkOfflineSnackBar(11)
        }
    }

    /** Tells the user that what an intent asked for can't be shown (e.g. an unknown message). */
    fun showError() {
        lifecycleScope.launch(Dispatchers.Main) {
            dialogFactory.showInfoDialog(getString(R.string.error_generic), getString(R.string.error_generic), "ERROR", getString(R.string.ok))
        }
    }

    /** The core was stopped for a reconnect: the recents collectors are set up again when it is back. */
    fun onCoreStopped() {
        Debugger.i(TAG, "onCoreStopped")
        recentsListViewModel.cleanupObservers()
    }

    // The intent events (IntentEventListener's names for the intent extras they come from).

    /** An activation intent: activates with the code now, or keeps it for when the session allows. */
    fun getIntentActivate(activationCode: String) {
        intentUsc.dismissDialogs(false)
        if (!ServiceBindingManager.bound || (intentUsc.isSessionStopped() && initViewModel.pendingIntentCode == null)) {
            activationViewModel.activationPending = true
            doReactivation(activationCode)
        } else if (activationCode != InitViewModel.getActivationCode()) {
            initViewModel.setPendingIntentCode(activationCode)
            activationViewModel.activationPending = true
        } else {
            Debugger.w(TAG, "getIntentActivate ignored identical activation")
        }
    }

    /** A compose intent: opens the compose screen for its group, else for its users that are contacts. */
    fun getIntentComposeMessage(data: IntentMessageData) {
        val group = data.group
        if (group != null) {
            groupListUseCase.getGroupEntry(group.uid)?.let { entry ->
                orientationManager.updateState(ComposeViewState.instance, true,
                    messageViewModel.setMessagingGroup(MessagingEvent(MessagingDestination.GROUP_CHANNEL_LIST, entry)))
            }
        } else {
            val entries = ArrayList<ContactList.Entry>()
            data.users?.forEach { receiver ->
                (receiver as? MessageReceiver)?.let { contactListUseCase.getContactEntry(it.uid) }?.let { entries.add(it) }
            }
            orientationManager.updateState(ComposeViewState.instance, true,
                messageViewModel.setMessagingContacts(MessagingEvent(MessagingDestination.CONTACT_LIST, entries)))
        }
    }

    /** A start-call intent: the intent handler starts the group or ad hoc call. */
    fun getIntentStartCall(data: IntentMessageData) {
        intentUsc.handleIntent(data)
    }

    /** A permission request intent. */
    fun getPermissionResults(perms: Array<String>?, requestCode: Int) {
        intentUsc.requestPermissions(perms ?: emptyArray(), requestCode, baseContext, lifecycleScope)
    }

    /** Shows the tab with this id (ViewPagerManager's keys: 0 contacts, 1 channels or groups, 2 messages, 3 map, 4 recents). */
    private fun showTab(tabId: Int) {
        viewModel.intentNavEvent = true
        viewModel.navigateToTabEvents.postValue((vpm as com.milalia.eptt.android.managers.ViewPagerManager).getTabPosition(tabId))
    }

    fun onReset() = showTab(0)

    fun onDismiss() = showTab(1)

    fun onClear() = showTab(2)

    fun onShow() = showTab(3)

    fun onStopService() = showTab(4)

    /** A launch-service intent: starts the service; with [finishActivity] the screen closes once bound. */
    fun launchService(finishActivity: Boolean) {
        Debugger.i(TAG, "launchService finishActivity=$finishActivity")
        finishWhenBound = finishActivity
        ESChatService.startService(applicationContext, false)
    }

    /** The call-ended dialog's send-message action: opens the compose screen for the call's group or participants. */
    fun callEnded(callData: CallData) {
        Debugger.i(TAG, "callEnded group=${callData.isGroupCall}")
        if (callData.isGroupCall) {
            callData.group?.let { group ->
                orientationManager.updateState(ComposeViewState.instance, true,
                    messageViewModel.setMessagingGroup(MessagingEvent(MessagingDestination.GROUP_CHANNEL_LIST, group)))
            }
        } else {
            val participants = callData.participantsArray?.filterIsInstance<Participant>()
            if (!participants.isNullOrEmpty()) {
                orientationManager.updateState(ComposeViewState.instance, true,
                    messageViewModel.setAdhocParticipants(participants.toTypedArray()))
            }
        }
    }

    /** An incoming emergency call the dialog accepts: it becomes the selected call and the in-call screen opens. */
    override fun acceptIncomingCall(call: EmergencyCall) {
        Debugger.i(TAG, "acceptIncomingCall")
        CallUseCase.setSelectedCall(call)
        emergencyViewState.navToInCallScreenFromIncomingCall(false, CallUseCase.isInCall())
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch { saveLastSeenState() }
    }

    /**
     * The chat widget follows the calls: its view model's call listeners run while the screen
     * lives, and the widget takes each configuration's mode (an event without one, as at sign-out,
     * leaves it), each call status, the widget's title, and the screens' requests (the call list's
     * redraw, the audio path list, the collapse).
     */
    private fun setupESChatWidget() {
        callWidgetViewModel.registerListeners(true)
        callWidgetViewModel.setupChannelMode()
        lifecycleScope.launch {
            eschatEventListener.events.filterIsInstance<SetConfigEvent>().mapNotNull { it.configuration }
                .collect { ESChatWidgetConfigurationCollector(this@PttActivity)(it) }
        }
        lifecycleScope.launch { callWidgetViewModel.callStatus.collect { ESChatWidgetCallStatusCollector(this@PttActivity)(it) } }
        lifecycleScope.launch {
            callWidgetViewModel.widgetState.filterIsInstance<CallWidgetViewModel.Title>().collect { ESChatWidgetTitleCollector(this@PttActivity)(it) }
        }
        viewModel.resetSignal.observe(this) { ESChatWidgetBackgroundRefresher(this)(Unit) }
        viewModel.stopRequestSignal.observe(this) { ESChatWidgetAudioPathSwitcher(this)(Unit) }
        viewModel.rawEventLive.observe(this) { ESChatWidgetCollapser(this)(Unit) }
    }

    /** Surveillance calls dim the screen: follows the active flag, the enabled flag and the brightness. */
    private fun setupSurveillanceView() {
        callViewModel.surveillanceActive.observe(this) { SurveillanceActiveObserver(this)(it == true) }
        callViewModel.brightnessLive.observe(this) { SurveillanceBrightnessObserver(this)((it as? Int) ?: 0) }
        callViewModel.surveillanceEnabled.observe(this) { enabled -> if (enabled != true) SurveillanceEnabledObserver(this)(false) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so that restored fragments find their injectors.
        try {
            AndroidInjection.inject(this)
        } catch (e: RuntimeException) {
            Debugger.w(TAG, "Fail inject: $e")
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.ptt_act)
        snackbarAnchor = binding.root.requireViewById<LinearLayout>(R.id.snackbar_anchor)
        lifecycleScope.launch { WorkflowStateCollectJob(this@PttActivity)(this) }
        lifecycleScope.launch { observeMemberScreen() }
        lifecycleScope.launch { observeESChatEvents() }
        observeIntentEvents()
        setupSurveillanceView()
        observeChatErrors()
        observeListManagementResults()
        setupESChatWidget()
        dialogUseCase.setOperations(CallEndedCallback(this), CallDataHandler(this), EmergencyCallHandler(this))
        // The dialogs of this screen's flows are shown on it, as on the D-pad screen.
        dialogFactory.attach(this)
        appOrientationManager.orientationState = this
        orientationManager.setActivity(this)
        ServiceBindingManager.runWhenBound(hashCode(), 0, ServiceBindCallback(this))
        lifecycleScope.launch { EmergencySnackbarAction(this@PttActivity)(this) }
        lifecycleScope.launch { CollectFeatureEventsAction(this@PttActivity)(this) }
        // The online state the screens check follows the default network, as on the D-pad screen, from the
        // time the service is bound (the check reads the bound service).
        ServiceBindingManager.runWhenBound(networkUseCase.hashCode(), 0) {
            if (!networkUseCase.isNwCbRegistered) {
                networkUseCase.connectivityManager.registerDefaultNetworkCallback(networkUseCase.nwCb)
                networkUseCase.isNwCbRegistered = true
            }
        }
        // The main-event flow: each showMain picks the registered screen or activation.
        lifecycleScope.launch { initViewModel.signalFlow.collect(PttActivityCollector(this@PttActivity, 8)) }
        // A device the bound check finds not activated (INACTIVE) leaves the splash the same way: the main-event flow opens activation.
        initViewModel.state.observe(this) { if (it?.state == InitViewModel.InitState.State.INACTIVE && supportFragmentManager.findFragmentById(R.id.fragment_container) is SplashFragment) showMainScreen() }
        // A registration while the activation screen is up (under a permission request too) closes its signing-in
        // dialog and leaves it the same way, for the registered screen.
        initViewModel.state.observe(this) {
            if (it?.state == InitViewModel.InitState.State.REGISTERED && supportFragmentManager.fragments.any { f -> f is ActivationFragment }) {
                dialogFactory.dismiss("SIGNING_IN")
                showMainScreen()
            }
        }
        if (savedInstanceState == null) {
            FragmentActivityExtKt.replaceFragment(this, SplashFragment(), "splash")
        }
        supportFragmentManager.addOnBackStackChangedListener { onPermissionScreenClosed() }
        PermissionQueueUseCase.input(ContextRequest(baseContext), lifecycleScope)
    }

    /** The orientation the configuration allows: applied once the screen is resumed. */
    override fun onDesiredOrientationChanged(orientation: Int) {
        lifecycleScope.launch { awaitResumedOrientation(orientation) }
    }

    override fun onDestroy() {
        ServiceBindingManager.removeCallbacks(hashCode())
        dialogFactory.attach(null)
        if (appOrientationManager.orientationState === this) {
            appOrientationManager.orientationState = null
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { ResumeAudioTask(this@PttActivity)(this) }
    }

    companion object {
        private const val TAG = "PTT"

        /** The request flag the activity's lambda classes read (an unused int), 0. */
        const val REQUEST_FLAG = 0

        /** Hides the offline emergency snackbar once a chat or call event shows the network is back. */
        @JvmStatic
        fun dismissEmergencySnackBar(activity: PttActivity) {
            if (activity.snackbarUtil.snackBarData.snackBarType is EmergencyOffLineSnackBarType) {
                activity.lifecycleScope.launch {
                    activity.snackbarUtil.processSnackBarEvent(HideIndefiniteSnackBar.INSTANCE)
                }
            }
        }

        @JvmStatic
        fun showNwOffLineEmgSnackBar(activity: PttActivity) {
            activity.showNwOffLineEmgSnackBar()
        }
    }

    /** A send-message intent's data (IntentEventListener.onSendMessage's StartCallEvent): handed to the intent handler as [getIntentStartCall] does. */
    fun onSendMessage(data: IntentMessageData) = getIntentStartCall(data)

    /** The tab navigation around calls (the in-call screen's tab), as the call widget names it. */
    val tabNavigator: CwTabNavigationIn get() = emergencyViewState

    /** Whether the call manager holds any call, as the call widget asks it. */
    val activeCallTracker: CallUseCase get() = callManagerUseCase

    /** Opens the in-call screen's tab for the current call, as accepting an incoming call does. */
    fun goToInCallScreenTab() {
        Debugger.i(TAG, "goToInCallScreenTab")
        tabNavigator.navToInCallScreenFromIncomingCall(false, CallUseCase.isInCall())
    }

    /** Sets whether the next back navigation leaves the tabs (PttActivityViewModel.offTabNavigation, read by the tab screens). */
    fun setOffTabNavigation(offTabNavigation: Boolean) {
        viewModel.offTabNavigation.value = offTabNavigation
    }

    /**
     * Shows the screen a registered device resumes to: the touch main screen, whose tabs pick the
     * desired tab (TabFragment.resumeToDesiredTab); off-tab screens are closed first.
     */
    fun resumeAppropriateFragment() {
        val current = supportFragmentManager.findFragmentById(R.id.fragment_container)
        Debugger.i(TAG, "resumeAppropriateFragment current=$current")
        navigator.reset()
        if (current !is TabFragment) {
            FragmentActivityExtKt.replaceFragment(this, TabFragment(), "tabs")
        }
    }
}
