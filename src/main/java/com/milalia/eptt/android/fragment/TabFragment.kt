/*
 * Hosts the main tabbed screen: a ViewPager2 of pages with a TabLayout, a navigation drawer whose
 * header holds status text and the location, DND and duty switches, a toolbar, and the PTT and
 * emergency buttons. onCreate builds the TabViewModel and hands it to the view pager manager;
 * onCreateView inflates the binding and adds the back-press callback; onViewCreated wires the
 * pager, orientation, split-screen layout, the buttons and then initTab, which subscribes many
 * view-lifecycle observers. Every page change goes through navigateToPosition, which posts to the
 * main handler, and resumeToDesiredTab picks that page from call state, feature 23, the
 * default-tab setting and the off-tab and compose-popped flags. onResume re-registers the drawer
 * listener and picks the tab again, while onDestroyView saves the call id under feature 23 and
 * undoes the registrations.
 */
package com.milalia.eptt.android.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import callstate.CallEndedState
import callstate.CallIdleState
import com.milalia.eptt.android.viewmodel.PttActivityViewModel
import androidx.viewpager2.widget.ViewPager2
import app.accessibility.TouchHandler
import app.calls.ui.SharedFragmentViewModel
import app.channel.list.TabPagerAdapter
import app.config.ConfigParser
import app.config.appSwitcherInfo
import emergency.touch.EmergencyLongPressListener
import app.injection.ServiceBindingManager
import app.messaging.model.DestinationIndexMap
import app.incall.CwTabNavigationIn
import app.navigation.TabFragmentListener
import app.incall.ViewPagerManager
import app.network.ConfigurationUseCase
import app.network.CallUseCase
import app.network.NetworkStateUseCase
import app.prefs.PreferenceHelper
import screenlayout.SplitScreenLayout
import com.google.android.material.snackbar.Snackbar as MessageSnackbar
import app.ui.binding.HomeBaseBinding
import app.ui.handlers.ActivationFocusListener
import app.ui.handlers.DrawerStateListener
import app.ui.handlers.FragmentActionRunnable
import app.ui.handlers.ServiceStateSwitchListener
import app.ui.handlers.TabActionRunnable
import app.ui.handlers.CallEndedRunnable
import app.view.state.CallDetailViewState
import app.view.state.MapViewState
import app.view.state.TabViewState
import app.view.state.ViewImageViewState
import app.view.state.ViewStateMaps
import com.google.android.material.navigation.NavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.domain.PttViewModelUseCase
import com.milalia.eptt.android.domain.ShowApwMng
import com.milalia.eptt.android.domain.configRepository
import com.milalia.eptt.android.domain.isOnDuty
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase
import com.milalia.eptt.android.managers.AppOrientationManager
import com.milalia.eptt.android.managers.FragmentTypeEnum
import com.milalia.eptt.android.managers.TabFragmentManager
import com.milalia.eptt.android.managers.ViewPagerManager as ViewPagerManagerImpl
import com.milalia.eptt.android.pttbutton.PttButtonUiState
import com.milalia.eptt.android.pttbutton.PttButtonUseCase
import com.milalia.eptt.android.settings.SettingsFragment
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showEmailSupportFragment
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showAboutFragment
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.addFragmentToMainBackstack
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.launch

class TabFragment : BaseFragment(TabViewState.instance),
    NavigationView.OnNavigationItemSelectedListener,
    TabFragmentListener {

    /**
     * Created in onCreate through setUpTabViewModel; initVpm tests isInitialized on it, because
     * initVpm also runs from onCreateView.
     */
    lateinit var tabViewModel: TabViewModel
    lateinit var commonUseCase: ConfigurationUseCase
    /**
     * Cast to the concrete ViewPagerManagerImpl throughout (fragConfig, activeViews, context,
     * inCallView), so any other implementation makes those casts throw ClassCastException.
     */
    lateinit var vpm: ViewPagerManager
    lateinit var cwTabNavIn: CwTabNavigationIn
    lateinit var appOrienMng: AppOrientationManager
    lateinit var inCallScreenNav: CwTabNavigationIn
    lateinit var viewStateMng: AppViewStateManager
    lateinit var landscapeManager: SplitScreenLayout
    lateinit var pttButtonUsecase: PttButtonUseCase
    lateinit var tabFrgMng: TabFragmentManager
    lateinit var showApwMng: ShowApwMng
    lateinit var emergencyUseCase: EmergencyUseCase
    lateinit var emergencyLongPressListener: EmergencyLongPressListener
    lateinit var networkStateUseCase: NetworkStateUseCase
    /**
     * Backing store for offlineSnackBar; assigning offlineSnackBar also stores the same snackbar
     * in emergencyRetry.
     */
    lateinit var messageSnackbar: MessageSnackbar

    /** The emergency-offline snackbar shown over the tabs (redisplayEmergencySnackBar keeps it here). */
    var offlineSnackBar: MessageSnackbar
        get() = messageSnackbar
        set(value) { messageSnackbar = value; emergencyRetry = value }

    /**
     * The emergency-offline snackbar while the offline emergency is pending; EmergencyRetryCollector
     * closes and clears it when the offline state ends.
     */
    var emergencyRetry: MessageSnackbar? = null
    /**
     * Scoped to this fragment, created in onCreateView with the same factory as the tab view
     * model.
     */
    lateinit var sharedFragVm: SharedFragmentViewModel
    /**
     * Null until setUpTabLayout succeeds; replaced on every rebuild, and detached and set back to
     * null in onDestroyView.
     */
    var tabLayoutMediator: TabLayoutMediator? = null

    // Adapter and ViewPager
    lateinit var viewPager2: ViewPager2

    // Layout and Tabs
    lateinit var tabLayout: TabLayout
    lateinit var tabBinder: HomeBaseBinding
    lateinit var drawer: DrawerLayout
    lateinit var actionBar: ActionBarDrawerToggle
    lateinit var toolbar: Toolbar

    // UI elements
    lateinit var btnEmergency: Button
    /**
     * Created in onViewCreated and set to null in unregisterListeners; onResume uses a null
     * adapter to skip the map fragment lookup.
     */
    var viewPagerAdapter: TabPagerAdapter? = null
    var appSwitcherMenuItem: MenuItem? = null
    /**
     * Id of the icon last shown in the header; it starts at 0, so the first setAudioPathIcon call
     * with a non-zero id always sets the image.
     */
    var audioPathIconResId = 0

    /**
     * Resolved on first use, in onCreateView; lazy keeps whatever it gets, so a null activity at
     * that moment leaves it null for good and the back callback is not added.
     */
    private val dispatcher by lazy { activity?.onBackPressedDispatcher }

    /** The channel use case whose command channel carries the tab to show after a popped fragment. */
    val pttVmUseCaseImpl: PttViewModelUseCase get() = channelUseCase

    /** The activity's view model, whose call state refreshes the emergency button label. */
    private val appViewModel: PttActivityViewModel get() = pttVm

    /**
     * Runs work on the main looper after the current message; navigateToPosition and resetTabs
     * post through it so page changes are deferred rather than done inline.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The same Handler object as mainHandler, exposed as a plain field for Java callers.
     */
    @JvmField
    val handler: Handler = mainHandler

    /**
     * Registered on the pager in onViewCreated and unregistered in unregisterListeners, so each
     * view holds exactly one.
     */
    private val pageChangeCallback = TabPageChangeCallback(this)

    /** Draws the toolbar title again when the app's view state changes (removed with the view). */
    private val viewStateChangedCallback = ViewStateChangedCallback(this)

    /** The configuration use case the options menu reads the app switcher from. */
    val configUseCase: ConfigurationUseCase get() = commonUseCase

    /**
     * JvmField makes the default tab index a static field for Java callers.
     */
    companion object {
        @JvmField
        val DEFAULT_TAB_INDEX = 0
    }

    /** The toolbar text: the title, followed by the subtitle when there is one. */
    fun formatTitle(title: String, subTitle: String): String =
        if (subTitle.isBlank()) title else "$title - $subTitle"

    /**
     * Builds the toolbar text from the current view state: map and call-detail or view-image
     * states prefix the subtitle with a label; other states use the title (app name when null) and
     * add the orientation manager's title resource in portrait only. Example: map state, title
     * "Ops", subtitle "North" gives "Ops - <acc_map> North"; the subtitle passed there is never
     * blank, so the separator always appears. Portrait with no title resource gives
     * formatTitle(name, "") and so just the name.
     */
    fun resolveSubtitleToDestination(title: String?, subTitle: String?): String {
        val state = viewStateMng.currentState
        return if (state == MapViewState.INSTANCE) {
            formatTitle(title ?: "", getString(R.string.acc_map) + " " + (subTitle ?: ""))
        } else if (state == CallDetailViewState.instance || state == ViewImageViewState.instance) {
            formatTitle(title ?: "", getString(R.string.call_detail) + " " + (subTitle ?: ""))
        } else {
            val resolvedTitle = title ?: getString(R.string.app_name)
            if (!orientationManager.isPortraitActive()) {
                resolvedTitle
            } else {
                val titleResId = orientationManager.getTitleResId()
                formatTitle(resolvedTitle, titleResId?.let { getString(it.toInt()) } ?: "")
            }
        }
    }

    /**
     * In landscape it jumps to the pager position mapped from the tab position; in portrait only
     * viewType 3 acts, by showing the map state; any other portrait case does nothing.
     */
    fun handleTabVisibility(viewType: Int, position: Int) {
        if (!orientationManager.isPortraitActive()) {
            navigateToPosition(tabViewModel.viewPagerPosition(position))
        } else if (viewType == 3) {
            orientationManager.showState(MapViewState.INSTANCE, true, false)
        }
    }

    /**
     * The switch happens in CallEndedRunnable on the main handler, so the page is not changed yet
     * when this returns; smoothScroll defaults to false.
     */
    fun navigateToPosition(viewPagerPos: Int, smoothScroll: Boolean = false) {
        Debugger.i("ACTIVETAB", "navToPos viewPagerPos=$viewPagerPos smoothScroll=$smoothScroll")
        mainHandler.post(CallEndedRunnable(this, viewPagerPos, smoothScroll))
    }

    /**
     * label and backgroundColor are resource ids: one is resolved to text, the other to a drawable
     * used as the button background.
     */
    fun updatePttButtonUi(button: Button, ui: PttButtonUiState) {
        Debugger.v("TABFRG", "updatePttButtonUi $ui")
        button.text = getString(ui.label)
        button.background = ContextCompat.getDrawable(button.context, ui.backgroundColor)
    }

    /**
     * Shows "start" only when no emergency call is active and no offline emergency is pending;
     * either one being true shows "end".
     */
    fun updateEmergencyButtonLabel() {
        val binder = tabBinder
        binder.firstButton.text =
            if (!CallUseCase.isEmergencyCallActive() && !emergencyUseCase.offlineState.value) {
                getString(R.string.home_navigation_emergency_start)
            } else {
                getString(R.string.home_navigation_emergency_end)
            }
    }

    /**
     * toolbar and drawer must be assigned before initToolBar, which reads both lateinit fields and
     * would throw otherwise; tabViewModel.setUp runs before the adapter is built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Debugger.i("TABFRG", "onViewCreated")
        tabViewModel.setUp()
        Debugger.i("TABFRG", "setUpAdapter")
        viewPagerAdapter = TabPagerAdapter(this)
        viewPager2 = tabBinder.viewPager
        tabLayout = tabBinder.tabLayout
        drawer = tabBinder.drawerLayout
        toolbar = tabBinder.toolbar.apply { title = getString(R.string.app_name) }
        initToolBar()

        tabBinder.viewPager.apply {
            adapter = viewPagerAdapter
            // Swiping is off, so pages change only through code such as navigateToPosition.
            isUserInputEnabled = false
            setPageTransformer(null)
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            registerOnPageChangeCallback(pageChangeCallback)
        }

        // The fragment is registered with the orientation manager before the split-screen layout
        // is initialised with the current orientation.
        orientationManager.setFragment(this)
        // Defaults to true when there is no configuration or the setting is missing.
        val lockSplitScreenSlider =
            commonUseCase.configRepository.getConfiguration()?.lockSplitScreenSlider?.use ?: true
        landscapeManager.init(this, orientationManager.isPortraitActive(), lockSplitScreenSlider)

        // initTab runs last because it calls resetTabs, which navigates to a page and expects the
        // buttons and pager to be set up.
        setupPttButton()
        initEmergencyButton()
        initTab()

        // Only checked when no service is bound yet
        if (!ServiceBindingManager.bound) {
            ServiceBindingManager.runWhenBound(hashCode(), 0, CheckActiveCallsCallback(this))
        }

        // From here on, orientationManager means this local copy of appOrienMng, shadowing the
        // inherited orientationManager used above.
        val orientationManager = appOrienMng
        val orientationMask = AppOrientationManager.validateOrientation(orientationManager.getAllowedScreenOrientation())
        // Bit test on the allowed mask: with orientation 2 and mask 1, 1 and 2 is 0, so the result
        // is true; with mask 3 it is false. The result is only logged.
        val orientationChanged = if (orientationManager.orientation == 2) {
            orientationMask and 2 == 0
        } else {
            orientationMask and 1 == 0
        }
        Debugger.i(
            "AOM",
            "orientationChange currentAppOrientation=${orientationManager.orientation} orientationChanged=$orientationChanged"
        )
        Debugger.i("TABFRG", "onViewCreated orientationChange=$orientationChanged")
        Debugger.i(
            "FRAGCONFIG",
            "onViewCreated childFragmentManager.fragments.size=${childFragmentManager.fragments.size}"
        )
        for (fragment in childFragmentManager.fragments) {
            Debugger.i("FRAGCONFIG", "onViewCreated f=$fragment")
        }
        // Added last and removed in unregisterListeners, so the title is redrawn on view state
        // changes only while this view exists.
        viewStateMng.stateQueue.addListener(viewStateChangedCallback)
    }

    /**
     * The button is drawn from the flow's current value first, so it shows the right state before
     * the LiveData observer becomes active and starts receiving emissions.
     */
    private fun setupPttButton() {
        val pttBtn = tabBinder.secondButton
        pttBtn.setOnTouchListener(TouchHandler(1, this))

        val useCase = pttButtonUsecase
        val floorState = useCase.stateFlow
        updatePttButtonUi(pttBtn, useCase.getUiState(floorState.value))

        floorState.asLiveData().observe(viewLifecycleOwner, PttButtonStateCallback(useCase, pttBtn, this))
    }

    private fun initEmergencyButton() {
        Debugger.v("TABFRG", "initEmergencyButton dedicated=${uiTunables.hasDedicatedEmergencyButton}")
        btnEmergency = tabBinder.firstButton
        // The on-screen button is disabled when the device has a dedicated emergency button, but
        // the long-press listener is still attached.
        btnEmergency.isEnabled = !uiTunables.hasDedicatedEmergencyButton
        btnEmergency.setOnTouchListener(emergencyLongPressListener)

        tabViewModel.fragmentConfig.observe(viewLifecycleOwner, FragmentConfigObserver(this))
    }

    /**
     * The tab config observer is registered before resetTabs, which itself replays the cached
     * fragment and tab configs; observeOffTabNavigation comes after resetTabs has cleared the
     * off-tab flag.
     */
    private fun initTab() {
        Debugger.i("TABFRG", "observeTabConfig")
        tabViewModel.tabConfig.observe(viewLifecycleOwner, TabConfigObserver(this))

        resetTabs()
        observeOffTabNavigation()

        observeOnLifecycle(
            channelListViewModel.navigateToChannelItemEvents.asLiveData(),
            NavigateToChannelItemEventsObserver(this)
        )
        observeOnLifecycle(tabViewModel.navigateToTabEvents, NavigateToTabEventsObserver(this))
        observeOnLifecycle(pttVm.navigateToTabEvents, NavigateToTabEventsSecondObserver(this))
        observeOnLifecycle(
            channelListViewModel.channelSelectorEvents.asLiveData(),
            ChannelSelectorEventHandler(this)
        )

        Debugger.v("TABFRG", "observeChannelListErrors")
        channelListViewModel.channelListErrors.observe(viewLifecycleOwner, ChannelListErrorHandler(this))

        // Menu observer
        val menu = tabBinder.navigationView.menu
        tabViewModel.tabMenuItems.observe(viewLifecycleOwner, TabMenuItemsObserver(menu, this))

        tabViewModel.tabTitle.observe(viewLifecycleOwner, TabTitleObserver(this))
        tabViewModel.tabSubTitle.observe(viewLifecycleOwner, TabSubtitleObserver(this))
        val headerTitle = findHeaderView(R.id.tv_header_title) as TextView
        val headerStatus = findHeaderView(R.id.tv_header_connection_status) as TextView
        val headerAudio = findHeaderView(R.id.tv_header_audio_status) as TextView
        tabViewModel.headerState.observe(
            viewLifecycleOwner,
            HeaderStateObserver(headerTitle, headerStatus, this, headerAudio)
        )

        tabViewModel.defaultView.observe(viewLifecycleOwner, DefaultViewHandler(this))
        // Null call infos are ignored; only a non-null call reaches IncomingCallInClassicObserver.
        callDetailViewModel.callInfoFlow.observe(viewLifecycleOwner) { call -> call?.let(IncomingCallInClassicObserver(this)) }
        pttVm.navToMessageListAfterCallEnds.observe(
            viewLifecycleOwner,
            NavToMessageListAfterCallEndsObserver(this)
        )
        appViewModel.callState.observe(viewLifecycleOwner, ObserveCallStateHandler(this))
        // Coroutines in the view's lifecycleScope are cancelled when the view is destroyed, so
        // each new view starts its own collectors.
        viewLifecycleOwner.lifecycleScope.launch { EmergencyButtonStateObserver(this@TabFragment).observe() }

        Debugger.i("TABFRG", "observeFragPopped")
        // collectPoppedFragment runs in the fragment's own lifecycleScope, not the view's, so it
        // lives until the fragment is destroyed and each onViewCreated starts another one.
        lifecycleScope.launch { collectPoppedFragment() }

        // The in-call screen state has two observers, this one and InCallScreenCallStateObserver
        // below, and both receive every value.
        callDetailViewModel.getInCallScreenState().observe(viewLifecycleOwner, ClassicCallEndHandler(this))
        messageViewModel.backingOutEvent.observe(viewLifecycleOwner, ComposeFragmentPoppedHandler(this))

        Debugger.i("TABFRG", "observeNavToRecentListAfterCallEnds")
        tabViewModel.navToRecentListAfterCallEnds.observe(
            viewLifecycleOwner,
            NavToRecentListAfterCallEndsObserver(this)
        )
        callDetailViewModel.getInCallScreenState().observe(viewLifecycleOwner, InCallScreenCallStateObserver(this))

        // Also called from onResume, so an ongoing call is restored both on view creation and on
        // each resume.
        checkOngoingClassicCall()

        viewLifecycleOwner.lifecycleScope.launch { collectViewPagerDividerState() }
        viewLifecycleOwner.lifecycleScope.launch { collectEmergencyRetryState() }
        viewLifecycleOwner.lifecycleScope.launch { runViewCreatedTask() }
    }

    /**
     * With feature 23 the call comes from SAVE_LAST_CALL_ID, which onDestroyView writes; the id is
     * consumed by writing -1 back, so it is restored only once. Example: saved id 7 gives a write
     * of -1, then getCallById(7). Without the feature the active call is used, and when there is
     * none, not in a call, and the in-call view is still among the active views, end reason 0 is
     * processed to leave it.
     */
    fun checkOngoingClassicCall() {
        Debugger.i("TABFRG", "checkOngoingClassicCall viewState=${viewStateMng.currentState.name}")

        val ongoingCall = if (commonUseCase.isFeatureEnabled(23)) {
            // Restore the call id saved in onDestroyView
            val lastCallId = context?.let { PreferenceHelper.getInt(0, it, "SAVE_LAST_CALL_ID") } ?: -1
            lastCallId.takeIf { it != -1 }?.let { callId ->
                context?.let { PreferenceHelper.putInt(-1, it, "SAVE_LAST_CALL_ID") }
                CallUseCase.getCallById(callId)
            }
        } else {
            CallUseCase.getActiveCall()
        }

        if (ongoingCall != null) {
            val callVm = callWidgetViewModel
            callVm.activeCall = ongoingCall
            // The found call becomes the widget's active call before navigating, so the in-call
            // screen opens with it.
            cwTabNavIn.navToInCallScreenFromIncomingCall(false, CallUseCase.isInCall())
        } else if (!commonUseCase.isFeatureEnabled(23)) {
            if (!CallUseCase.isInCall()) {
                val viewPagerManager = vpm as ViewPagerManagerImpl
                if (viewPagerManager.activeViews.containsValue(viewPagerManager.inCallView)) {
                    Debugger.i("TABFRG", "checkOnGoingCall inCall=${CallUseCase.isInCall()}")
                    inCallScreenNav.processEndCallReason(0, CallDetailViewState.instance)
                }
            }
        }
    }

    /**
     * Looks up a view in the first drawer header; the callers cast the result without a null
     * check.
     */
    fun findHeaderView(id: Int): View? {
        return tabBinder.navigationView.getHeaderView(0).findViewById(id)
    }

    /**
     * Backs out of the group members screen when config slot 1 holds it, or out of the in-call
     * screen when the call detail state is shown, then switches tab 250 ms later through the
     * pager's message queue.
     */
    fun goToChannelsTab() {
        Debugger.i("TABFRG", "goToChannelsTab")
        val holder = (vpm as ViewPagerManagerImpl).fragConfig[1]
        if (holder?.fragmentType == FragmentTypeEnum.GROUP_MEMBERS_FRAGMENT) {
            inCallScreenNav.backOutMemberScreen(false)
        } else if (viewStateMng.currentState == CallDetailViewState.instance) {
            inCallScreenNav.backOutOfInCallScreen(viewStateMng.currentState)
        }

        tabBinder.viewPager.postDelayed(TabActionRunnable(this, 0), 250L)
    }

    /**
     * Run from onViewCreated, onResume and onHiddenChanged; it returns early when detached, makes
     * this toolbar the support action bar, builds a drawer toggle, syncs its icon with the drawer
     * state and rewires the header.
     */
    fun initToolBar() {
        val hostActivity = activity
        if (hostActivity == null) {
            Debugger.w("TABFRG", "initToolBar skip")
            return
        }
        (hostActivity as AppCompatActivity).setSupportActionBar(toolbar)

        val toggleActivity = activity
        if (toggleActivity != null) {
            actionBar = ActionBarDrawerToggle(toggleActivity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        } else {
            Debugger.w("TABFRG", "ActionBarDrawerToggle skip")
        }
        drawer.removeDrawerListener(actionBar)
        drawer.addDrawerListener(actionBar)
        actionBar.syncState()

        initHeader()
    }

    /**
     * Wires the audio-path icon click, shows the current audio-path drawable at once, then keeps
     * it current through the observer, before setting up focus handling and the three header
     * switches.
     */
    fun initHeader() {
        (findHeaderView(R.id.nav_header_root) as ConstraintLayout).findViewById<View>(R.id.imv_header_audio_path)
            ?.setOnClickListener(HeaderAudioPathClickListener(this))

        val audioVm = audioPathViewModel
        Debugger.v("TABFRG", "initHeader setAudioPathIconResId this=$audioVm")
        audioVm.refresh()
        setAudioPathIcon(audioPathViewModel.getAudioPathDrawable())

        // Observe AudioPath and set Icon
        audioVm.audioPath.observe(viewLifecycleOwner, AudioPathsHeaderHandler(audioVm, this))

        initRiderDevice()

        setUpDnd()
        setLocationMode()
    }

    /**
     * Only for a 12-key keyboard or a low-density screen: each header text gets a focus listener
     * built with mode 3.
     */
    fun initRiderDevice() {
        if (resources.configuration.keyboard == android.content.res.Configuration.KEYBOARD_12KEY ||
            resources.displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW
        ) {
            val headerTitle = findHeaderView(R.id.tv_header_title) as TextView
            headerTitle.onFocusChangeListener = ActivationFocusListener(this, 3, headerTitle)
            val headerStatus = findHeaderView(R.id.tv_header_connection_status) as TextView
            headerStatus.onFocusChangeListener = ActivationFocusListener(this, 3, headerStatus)
            val headerAudio = findHeaderView(R.id.tv_header_audio_status) as TextView
            headerAudio.onFocusChangeListener = ActivationFocusListener(this, 3, headerAudio)
        }
    }

    /**
     * The switch and its status text start from the current location setting; changes go to
     * ServiceStateSwitchListener with mode 1.
     */
    private fun setLocationMode() {
        val locationSwitch = findHeaderView(R.id.sw_home_location) as SwitchMaterial
        val txtLocationStatus = findHeaderView(R.id.txt_home_location) as TextView
        val ctx = context
        if (ctx != null) {
            val locationOn = tabViewModel.commonUseCase.isLocationEnabled()
            locationSwitch.isChecked = locationOn
            txtLocationStatus.text =
                ctx.getString(if (locationOn) R.string.status_location_on else R.string.status_location_off)
            locationSwitch.setOnCheckedChangeListener(ServiceStateSwitchListener(txtLocationStatus, ctx, this, 1))
        } else {
            Debugger.w("TABFRG", "setLocationMode cxt is null")
        }
    }

    /**
     * DND counts as on only when a bound service reports dnd == 1, and as off when unbound. The
     * switch is checked when DND is off, unlike the location and duty switches, which are checked
     * when their feature is on. It ends by setting up the duty switch.
     */
    private fun setUpDnd() {
        val dndSwitch = findHeaderView(R.id.sw_home_dnd) as SwitchMaterial
        val txtDndStatus = findHeaderView(R.id.txt_home_dnd) as TextView
        val ctx = context
        if (ctx != null) {
            val dndState: Boolean? = if (ServiceBindingManager.bound) {
                ServiceBindingManager.binder?.service?.coreManager?.let { it.preferencesManager.serviceStates.dnd == 1 }
            } else {
                null
            }
            val dnd = dndState ?: false
            dndSwitch.isChecked = !dnd
            txtDndStatus.text = ctx.getString(if (dnd) R.string.dnd_mode_on else R.string.dnd_mode_off)
            dndSwitch.setOnCheckedChangeListener(ServiceStateSwitchListener(txtDndStatus, ctx, this, 0))
        } else {
            Debugger.w("TABFRG", "setUpDnd cxt is null")
        }

        setUpDutyMode()
    }

    fun setUpDutyMode() {
        val dutySwitch = findHeaderView(R.id.sw_home_duty) as SwitchMaterial
        val txtDutyStatus = findHeaderView(R.id.txt_home_duty) as TextView
        val ctx = context
        if (ctx != null) {
            val onDuty = tabViewModel.commonUseCase.isOnDuty()
            dutySwitch.isChecked = onDuty
            txtDutyStatus.text =
                ctx.getString(if (onDuty) R.string.status_duty_on_duty else R.string.status_duty_off_duty)
            dutySwitch.setOnCheckedChangeListener(ServiceStateSwitchListener(txtDutyStatus, ctx, this, 2))
        } else {
            Debugger.w("TABFRG", "setUpDutyMode cxt is null")
        }
    }

    /**
     * Gives the view pager manager this tab view model only when it has none yet and the model
     * exists; the repeat call from onCreateView is then a no-op.
     */
    fun initVpm() {
        val vpmReady = (vpm as ViewPagerManagerImpl).tabViewModel != null
        val tabVMReady = ::tabViewModel.isInitialized
        Debugger.i("TABFRG", "initVpm vpmReady=$vpmReady tabVMReady=$tabVMReady")
        if (!vpmReady && tabVMReady) {
            Debugger.i("TABFRG", "initVpm")
            (vpm as ViewPagerManagerImpl).tabViewModel = tabViewModel
        }
    }

    /**
     * Generic types are erased at runtime, so the casts to LiveData<Any?> and (Any) -> Unit are
     * not checked; the action still receives the values the LiveData emits.
     */
    fun <T> observeOnLifecycle(data: LiveData<T>, action: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        data.observe(viewLifecycleOwner, OnLifecycleObserver(data as LiveData<Any?>, action as (Any) -> Unit))
    }

    /**
     * Replays the cached fragment config through the main handler, rebuilds the tabs from the
     * cached tab config at once, picks the tab to show, then clears offTabNavigation so a later
     * resume is not treated as off-tab navigation.
     */
    fun resetTabs() {
        Debugger.i("TABFRG", "resetTabs")

        Debugger.i("TABFRG", "readCachedFragmentConfig reading cached fragment config")
        tabViewModel.fragmentConfig.value?.let { config ->
            mainHandler.post { FragmentConfigObserver(this).invoke(config) }
        }

        val tabConfig = tabViewModel.tabConfig.value
        if (tabConfig != null) {
            Debugger.i("TABFRG", "readCachedTabConfig reading cached tab config")
            setUpTabLayout(tabConfig)
        } else {
            Debugger.w("TABFRG", "readCachedTabConfig tabConfig is null")
        }

        val offTabNavigation = pttVm.offTabNavigation.value ?: false
        val composePopped = messageViewModel.backingOutEvent.value?.fragmentPopped ?: false
        resumeToDesiredTab(offTabNavigation, composePopped)

        Debugger.v("BF", "setOffTabNavigation=false")
        pttVm.offTabNavigation.value = false
    }

    /**
     * The first true case in the when decides the page, in this order: in-call screen, default
     * tab, the screen before off-tab navigation, group members, last seen tab, compose pop,
     * default. Example: in a call with feature 23 off gives getTabPosition(5). Not in a call,
     * default tab enabled, no cancel and no flags gives getDefaultViewPos(), unless the
     * group-member case holds.
     */
    fun resumeToDesiredTab(offTabNav: Boolean, composePopped: Boolean) {
        Debugger.i("TABFRG", "resumeToDesiredTab offTabNav=$offTabNav composePopped=$composePopped")

        val viewPagerManager = vpm as ViewPagerManagerImpl
        val lastSeenViewState = PreferenceHelper.getInt(-1, viewPagerManager.context, "LAST_SEEN_VIEW")
        val resumeInCallScreen = CallUseCase.isInCall() && !commonUseCase.isFeatureEnabled(23)

        val pttVm = pttVm
        Debugger.i("PAVM", "callWasCanceled get ${pttVm.callWasCanceled}")
        val callWasCanceled = pttVm.callWasCanceled
        // callWasCanceled is read and then cleared, so a canceled call affects only this one
        // resume.
        pttVm.callWasCanceled = false

        val defaultTabAvailable = tabViewModel.commonUseCase.isDefaultTabEnabled() &&
            !CallUseCase.isInCall() && !callWasCanceled
        val offTabNavWithoutCompose = offTabNav && !composePopped
        // Needs group members, a last seen view of 8 and no off-tab navigation.
        val resumeGrpMemberScreen = viewPagerManager.hasGroupMembers() && lastSeenViewState == 8 && !offTabNav
        val resumePriorScreenB4OffTabNav = offTabNavWithoutCompose &&
            (!CallUseCase.isInCall() || callWasCanceled) && !tabViewModel.commonUseCase.isDefaultTabEnabled()
        val resumeDefaultTab = defaultTabAvailable && !offTabNav && !composePopped &&
            !callWasCanceled && !resumeGrpMemberScreen
        val resumeCurrentTab = (!tabViewModel.commonUseCase.isDefaultTabEnabled() && !offTabNav && !composePopped) ||
            callWasCanceled

        Debugger.i(
            "TABFRG",
            "resumeToDesiredTab resumeInCallScreen=$resumeInCallScreen resumeDefaultTab=$resumeDefaultTab " +
                "resumeCurrentTab=$resumeCurrentTab resumePriorScreenB4OffTabNav=$resumePriorScreenB4OffTabNav " +
                "resumePriorScreenB4Compose=$composePopped callWasCanceled=$callWasCanceled " +
                "resumeGrpMemberScreen=$resumeGrpMemberScreen lastSeenViewState=$lastSeenViewState"
        )

        val position = when {
            resumeInCallScreen -> viewPagerManager.getTabPosition(5)
            resumeDefaultTab -> viewPagerManager.getDefaultViewPos()
            resumePriorScreenB4OffTabNav -> tabViewModel.viewPagerPosition(tabViewModel.selectedChannelTabPosition)
            resumeGrpMemberScreen -> viewPagerManager.getTabPosition(1)
            resumeCurrentTab -> {
                // Reads the same LAST_SEEN_VIEW key as lastSeenViewState above; -1 is passed on
                // when nothing was stored.
                val lastSeenView = PreferenceHelper.getInt(-1, viewPagerManager.context, "LAST_SEEN_VIEW")
                viewPagerManager.getTabPosition(lastSeenView)
            }
            composePopped -> {
                val event = messageViewModel.backingOutEvent.value
                Debugger.i(
                    "TABFRG",
                    "resumeToDesiredTab pickMessageBackUpDestination input=${event?.destination}"
                )
                // In landscape the pager goes to the page mapped from the compose destination,
                // message list when none, or index 2 when the map has no entry; in portrait it
                // goes to the selected channel tab.
                if (!orientationManager.isPortraitActive()) {
                    val destination = messageViewModel.backingOutEvent.value?.destination
                        ?: MessagingDestination.MESSAGE_LIST
                    tabViewModel.viewPagerPosition(DestinationIndexMap.indexByDestination[destination] as Int? ?: 2)
                } else {
                    tabViewModel.viewPagerPosition(tabViewModel.selectedChannelTabPosition)
                }
            }
            else -> viewPagerManager.getDefaultViewPos()
        }
        navigateToPosition(position)
    }

    /**
     * Skips the image update when the id equals the one already shown.
     */
    fun setAudioPathIcon(resId: Int) {
        Debugger.v("TABFRG", "audioPathIconResId $resId")
        val previousResId = audioPathIconResId
        if (previousResId != resId) {
            Debugger.v("TABFRG", "audioPathIconResId $previousResId -> $resId")
            (findHeaderView(R.id.imv_header_audio_path) as ImageView).setImageResource(resId)
            audioPathIconResId = resId
        }
    }

    /**
     * The tab icons follow the page configuration: tabs are rebuilt from the cached tab config once
     * the pager has its new pages (see setUpTabLayout's size check).
     */
    fun refreshView() = setUpTabLayout(tabViewModel.tabConfig.value)

    /**
     * Rebuilds only when the tab map is non-empty and has as many entries as the manager's
     * fragConfig; 5 entries against 4 configs is skipped with a log. Existing tabs are removed and
     * any attached mediator detached before a new mediator is attached, which fills the tabs from
     * the pager.
     */
    fun setUpTabLayout(fragConfigMap: Map<*, *>?) {
        val fragConfigSize = (tabViewModel.viewPagerManager as ViewPagerManagerImpl).fragConfig.size
        if (!fragConfigMap.isNullOrEmpty() && fragConfigMap.size == fragConfigSize) {
            Debugger.i("TABFRG", "setUpTabLayout: setting tab layout icons ${fragConfigMap.size}")

            tabLayout.removeAllTabs()
            tabLayoutMediator?.let { if (it.isAttached) it.detach() }

            tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                viewPager2,
                FragTabConfigTabLayMedConfigStrat(fragConfigMap)
            ).also { it.attach() }
        } else {
            val adapterSize = viewPagerAdapter?.fragments?.size
            Debugger.w(
                "TABFRG",
                "setUpTabLayout skip tabDataItemsSize=${fragConfigMap?.size ?: 0} fragConfigSize=$fragConfigSize vpAdapterSize=$adapterSize"
            )
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            // For these page items the menu item's order is used as the pager position.
            R.id.nav_contacts, R.id.nav_channels, R.id.nav_groups, R.id.nav_messages, R.id.nav_maps, R.id.nav_recents -> {
                navigateToPosition(item.order)
            }
            R.id.nav_about -> {
                val hostActivity = activity
                if (hostActivity != null) {
                    showAboutFragment(hostActivity)
                } else {
                    Debugger.w("TABFRG", "nav_about skip")
                }
            }
            R.id.nav_settings -> {
                val hostActivity = activity
                if (hostActivity != null) {
                    val fragmentManager = hostActivity.supportFragmentManager
                    val existing = fragmentManager.findFragmentById(R.id.fragment_container)
                    // Reuses the settings fragment already in the container unless it is being
                    // removed; otherwise a new one is added.
                    val settingsFragment = if (existing != null && !existing.isRemoving) {
                        fragmentManager.findFragmentById(R.id.fragment_container) as? SettingsFragment
                    } else {
                        null
                    }
                    addFragmentToMainBackstack(hostActivity, settingsFragment ?: SettingsFragment(), "settings")
                } else {
                    Debugger.w("TABFRG", "nav_settings skip")
                }
            }
            R.id.nav_email_support -> {
                val hostActivity = activity
                if (hostActivity != null) {
                    showEmailSupportFragment(hostActivity)
                } else {
                    Debugger.w("TABFRG", "nav_email_support skip")
                }
            }
            R.id.nav_sign_out -> {
                val hostActivity = activity
                if (hostActivity != null) {
                    NavigationItemSelectedCallback(hostActivity).invoke()
                } else {
                    Debugger.i("TABFRG", "nav_sign_out skip")
                }
            }
        }

        // Runs after every item: clears the compose-popped flag, records the visible view as the
        // selected tab position and closes the drawer; the method always returns true.
        messageViewModel.backingOutEvent.value?.fragmentPopped = false

        // Uses the code mapped from the current view state, falling back to the manager's visible
        // view when the state has none.
        val visibleView = ViewStateMaps.stateCodes[viewStateMng.currentState] as Int?
            ?: (vpm as ViewPagerManagerImpl).currentVisibleView
        tabViewModel.selectedChannelTabPosition = visibleView
        Debugger.i("TABFRG", "getCurrentVisibleView : visible view is $visibleView")

        drawer.closeDrawers()
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Debugger.i("TABFRG", "onAttach")
    }

    /**
     * The view model must exist before initVpm hands it to the manager, and the manager is
     * registered afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Debugger.i("TABFRG", "onCreate called in the tab fragment")
        tabViewModel = setUpTabViewModel()
        initVpm()
        ViewPagerManager.register(vpm)
    }

    private fun setUpTabViewModel(): TabViewModel {
        Debugger.i("TABFRG", "setUpTabViewModel TabVm created")
        // Scoped to this fragment, so it survives view recreation but not the fragment.
        return ViewModelProvider(this, eschatViewModelFactory).get(TabViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.main, menu)
    }

    /**
     * Besides inflating the layout, it wires the back callback (code 19) to both the drawer
     * listener and the activity's dispatcher; registered with the view lifecycle owner, the
     * callback is removed by the dispatcher when the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Debugger.i("TABFRG", "onCreateView called in the tab fragment")

        arguments?.let { args ->
            Debugger.i("TABFRGINSTANCE", "tabFragmentDebug : ${args.getString("TABFRGINSTANCE")} ")
        }
        initVpm()

        tabBinder = DataBindingUtil.inflate(inflater, R.layout.tab_frag, container, false)
        sharedFragVm = ViewModelProvider(this, eschatViewModelFactory).get(SharedFragmentViewModel::class.java)
        val callback = androidx.activity.ScreenBackPressedCallback(19, this)
        tabBinder.drawerLayout.addDrawerListener(DrawerStateListener(this, callback))
        dispatcher?.addCallback(viewLifecycleOwner, callback)

        return tabBinder.root
    }

    /**
     * Saves the active call id only when there is an active call, a call is up, feature 23 is on
     * and the call detail state is shown; checkOngoingClassicCall reads it back later. Then the
     * tab mediator is detached and listeners are removed before super runs.
     */
    override fun onDestroyView() {
        Debugger.i("TABFRG", "onDestroyView")

        val callVm = callWidgetViewModel
        if (callVm.activeCall != null) {
            if (CallUseCase.isInCall() && commonUseCase.isFeatureEnabled(23) &&
                viewStateMng.currentState == CallDetailViewState.instance
            ) {
                val callId = callWidgetViewModel.activeCall?.id ?: -1
                context?.let { PreferenceHelper.putInt(callId, it, "SAVE_LAST_CALL_ID") }
            }
        }

        tabLayoutMediator?.detach()
        tabLayoutMediator = null

        unregisterListeners()
        super.onDestroyView()
    }

    /**
     * Undoes what onViewCreated, onResume and initHeader set up: touch, drawer, navigation and
     * pager listeners, the adapter, the manager's link to this fragment and the orientation
     * manager's fragment. It also resets the view pager manager's active views, visible view (0)
     * and restored flag so the next view starts fresh.
     */
    private fun unregisterListeners() {
        Debugger.i("TABFRG", "unregisterListeners")

        btnEmergency.setOnTouchListener(null)
        Debugger.i("TABFMNG", "setTabFragmentListener=null")
        tabFrgMng.tabFragmentRef = null
        drawer.removeDrawerListener(actionBar)
        tabBinder.navigationView.setNavigationItemSelectedListener(null)
        tabBinder.viewPager.let {
            it.unregisterOnPageChangeCallback(pageChangeCallback)
            viewStateMng.stateQueue.removeListener(viewStateChangedCallback)
            it.adapter = null
        }
        viewPagerAdapter = null

        Debugger.i("TABFRG", "resetViewPagerManager")
        (vpm as ViewPagerManagerImpl).apply {
            activeViews.clear()
            currentVisibleView = 0
            tabsRestored = false
        }

        super.stopObserving()

        audioPathViewModel.audioPath.removeObservers(viewLifecycleOwner)
        messageViewModel.backingOutEvent.removeObservers(viewLifecycleOwner)
        callDetailViewModel.callInfoFlow.removeObservers(viewLifecycleOwner)
        channelListViewModel.let { vm ->
            vm.channelListErrors.removeObservers(viewLifecycleOwner)
            vm.channelSelectorEvents.asLiveData().removeObservers(viewLifecycleOwner)
            vm.navigateToChannelItemEvents.asLiveData().removeObservers(viewLifecycleOwner)
        }
        tabBinder.unbind()

        val splitScreenLayout = landscapeManager
        tabBinder.divider?.setOnTouchListener(null)
        splitScreenLayout.dividerWidth = 0.0f

        orientationManager.setFragment(null)
        // Drops any CheckActiveCallsCallback still queued under this fragment's hashCode from
        // onViewCreated.
        ServiceBindingManager.removeCallbacks(hashCode())
    }

    override fun observeOffTabNavigation() {
        Debugger.i("FRAGCONFIG", "observeOffTabNavigation")
        pttVm.offTabNavigation.observe(viewLifecycleOwner, OffTabNavigationObserver(this))
    }

    /**
     * Launches the configured app: first by explicit component when both package and activity
     * names are set, else through the package's launch intent; success returns false at once. When
     * nothing launches or an exception is thrown, the label, package and activity parsed from the
     * appSwitcher setting are shown in a toast, with missing parts as n/a. The method always
     * returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuAppSwitcher) {
            val hostContext: Context? = activity
            if (hostContext != null) {
                val appSwitcherInfo = configUseCase.appSwitcherInfo
                val packageName = appSwitcherInfo.packageName
                val launchApp = appSwitcherInfo.activityName
                try {
                    Debugger.s("SDAS", "launchApp: packageName=$packageName, launchApp=$launchApp")
                    if (!launchApp.isNullOrEmpty() && !packageName.isNullOrEmpty()) {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.component = ComponentName(packageName, launchApp)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        hostContext.startActivity(intent)
                        return false
                    }
                    val launchIntent = packageName?.let { hostContext.packageManager.getLaunchIntentForPackage(it) }
                    launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (launchIntent != null) {
                        hostContext.startActivity(launchIntent)
                        return false
                    }
                } catch (e: Exception) {
                    Debugger.w("SDAS", "Fail launchApp: packageName=$packageName, launchApp=$launchApp: $e")
                }
            }

            if (context == null) {
                Debugger.w("BF", " appSwitcher fail null context")
            } else {
                var label = getString(R.string.n_a)
                var packageName = getString(R.string.n_a)
                var activityName = getString(R.string.n_a)

                val appSwitcher = commonUseCase.configurationManager.getConfiguration()?.appSwitcher?.use
                // Example: parts ["Maps", "pkg"] give label "Maps", package "pkg" and activity
                // n/a.
                val parts = ConfigParser.split(appSwitcher)
                if (parts != null && parts.isNotEmpty()) {
                    label = parts[0]
                    packageName = if (parts.size > 1) parts[1] else getString(R.string.n_a)
                    activityName = if (parts.size > 2) parts[2] else getString(R.string.n_a)
                }

                Debugger.w("BF", " appSwitcher fail label=$label, packageName=$packageName, activityName=$activityName")
                context?.getString(R.string.startAppFailed, label, packageName, activityName)?.let { message ->
                    showToast(0, message)
                }
            }
        }
        return false
    }

    /**
     * Clears the compose-popped flag so the next resume does not treat the tab change as coming
     * back from compose.
     */
    override fun onPause() {
        super.onPause()
        Debugger.i("TABFRG", "onPause called in Tab Fragment")
        messageViewModel.backingOutEvent.value?.fragmentPopped = false
    }

    /**
     * Keeps the app-switcher item so its title can follow the configuration.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        appSwitcherMenuItem = menu.findItem(R.id.menuAppSwitcher)
        BaseFragment.applyAppSwitcherTitle(
            appSwitcherMenuItem,
            tabViewModel.commonUseCase.configRepository.getConfiguration()
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shown again after a screen that covered it and set its own toolbar as the action bar (create group).
        if (!hidden) initToolBar()
    }

    /**
     * Resets the navigation listener and the manager's fragment link that unregisterListeners
     * cleared, applies the bound service's configuration (null when unbound), restores the toolbar
     * and any ongoing call, then picks the tab unless one of the two pending flags is set. Finally
     * it schedules the offline emergency snackbar timer for 1000 ms later.
     */
    override fun onResume() {
        super.onResume()
        Debugger.i("TABFRG", "onResume")
        tabBinder.navigationView.setNavigationItemSelectedListener(this)

        Debugger.i("TABFMNG", "setTabFragmentListener=$this")
        tabFrgMng.tabFragmentRef = this

        val configuration = if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.getConfiguration()
        } else {
            null
        }
        tabFrgMng.setUpTabFragmentState(configuration)

        initToolBar()
        checkOngoingClassicCall()

        if (commonUseCase.isMapEnabled()) {
            val viewPagerManager = vpm
            // The map fragment is fetched only while the adapter exists, and passed on when it is
            // non-null.
            val mapFragment = if (viewPagerAdapter != null) MapFragmentHelper.getInstance() else null
            if (mapFragment != null) {
                (viewPagerManager as ViewPagerManagerImpl).orientationManager.setMapFragment(mapFragment)
            }
        }

        // When either flag is set the tab is left as it is and both flags are cleared, so the skip
        // happens for one resume only.
        if (!pttVm.resumingNonMainLandscapeFrag && !pttVm.intentNavEvent) {
            Debugger.i("TABFRG", "resumeCurrentScreen resuming current screen")
            val offTabNavigation = pttVm.offTabNavigation.value ?: false
            val composePopped = messageViewModel.backingOutEvent.value?.fragmentPopped ?: false
            resumeToDesiredTab(offTabNavigation, composePopped)
        } else {
            Debugger.i("TABFRG", "resumeCurrentScreen remaining non main landscape screen")
            pttVm.resumingNonMainLandscapeFrag = false
            pttVm.intentNavEvent = false
        }
        Debugger.i(
            "TABFRG",
            "resumeCurrentScreen resumingNonMainLandScapeFrag=${pttVm.resumingNonMainLandscapeFrag} " +
                "intentNavEvent=${pttVm.intentNavEvent}"
        )

        val emergency = emergencyUseCase
        Debugger.i("EMET", "scheduleSnackBarEmgTimer")
        // Scheduled on every resume through ServiceBindingManager with a 1000 ms delay.
        ServiceBindingManager.postTimerCallback(emergency.offLineSnackBarTimer, 1000L)
    }
}

/**
 * True while a call is up: the call states the activity's view model posts on callStateLive,
 * idle and ended read as false.
 */
private val PttActivityViewModel.callState: LiveData<Boolean>
    get() = (callStateLive as LiveData<Any?>).map { it != null && it !is CallIdleState && it !is CallEndedState }
