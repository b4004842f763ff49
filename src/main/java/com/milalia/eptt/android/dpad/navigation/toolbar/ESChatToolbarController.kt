/*
 * Runs the D-pad app's navigation drawer and toolbar through the hosting DpadPttActivity. It
 * rebuilds the drawer menu from three sources: the current screen's action groups, the core
 * service's feature keys and the service's online state. It also opens and closes the drawer with
 * matching focus changes and sets the toolbar title and visibility for each screen. A drawer
 * selection either navigates to a screen, emits a ScreenAction on screenActionFlow, or signs out.
 * Main-thread coroutines collect the SDK listener events, and observeSdkEvents and
 * collectAppScreenActions start and stop them. activity, toolbar, drawerLayout and drawerToggle
 * are assigned from outside, and most UI work is skipped while they are null.
 */
package com.milalia.eptt.android.dpad.navigation.toolbar

import app.actions.Action
import android.content.Context
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.milalia.eptt.android.common.ui.UiHelpers
import com.milalia.eptt.android.domain.audiopath.AudioPathUseCase
import com.milalia.eptt.android.dpad.DpadPttActivity
import com.milalia.eptt.android.dpad.actions.ScreenActionsController
import com.milalia.eptt.android.navigation.ESChatNavigation
import app.nav.ScreenTypeChecker
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.navigation.ScreenAction
import com.milalia.eptt.android.sdklisteners.CallEventListener
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener
import com.milalia.eptt.android.sdklisteners.ESChatEventListener
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger
import app.navigation.toolbar.ActivityRef
import drawer.DpadNavigationController
import app.injection.ServiceBindingManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.appcompat.app.ActionBarDrawerToggle
import app.support.ImagePickerHost
import app.ui.drawer.DrawerStateListener
import kotlinx.coroutines.SupervisorJob
import tabs.TabRequest
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import com.milalia.eptt.android.R

class ESChatToolbarController(
    private val context: Context,
    private val screenActionsController: ScreenActionsController,
    private val audioPathUseCase: AudioPathUseCase,
    @JvmField val eschatServiceStateMenus: DpadNavigationController,
    @JvmField val navigation: ESChatNavigation,
    val eschatEventListener: ESChatEventListener,
    val callManagerEventListener: CallManagerEventListener,
    val callEventListener: CallEventListener,
    @JvmField val commonUseCase: ConfigurationUseCase,
    private val callManagerUseCase: CallUseCase,
) : NavigationView.OnNavigationItemSelectedListener, CoroutineScope {

    /**
     * Has no replay or buffer, so an action emitted while no collector is running is dropped.
     */
    val screenActionFlow = MutableSharedFlow<ScreenAction>()
    /**
     * Within this class it is only read, for the openDrawer log line; isDrawerOpen asks the
     * DrawerLayout instead.
     */
    val drawerOpenState = MutableStateFlow(false)
    @JvmField var activity: ActivityRef? = null
    @JvmField var toolbar: Toolbar? = null
    @JvmField var drawerSetupDone = false
    @JvmField var drawerToggle: ActionBarDrawerToggle? = null
    @JvmField var drawerLayout: DrawerLayout? = null
    /**
     * Holds the three SDK-event collectors; whether the set is empty is the only record of whether
     * observation is on.
     */
    private val observeJobs: HashSet<Job> = HashSet()
    @JvmField
    val connectedCountState = MutableStateFlow(0)

    private var screenActionsJob : Job? = null

    @JvmField var hostActivity: ImagePickerHost? = null

    @JvmField val drawerListener = DrawerStateListener(this)

    /**
     * Each access builds a new SupervisorJob, so launched coroutines share no parent and are
     * stopped only through the Job handles kept in observeJobs and screenActionsJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + SupervisorJob()

    fun collectAppScreenActions(enable: Boolean) {
        // The old collector is cancelled first, so calling this twice with true never leaves two
        // running.
        screenActionsJob?.cancel()
        screenActionsJob = if (enable) {
            // ScreenActionsCollectJob runs as a child of this outer job, so cancelling
            // screenActionsJob stops both it and the logging collector.
            launch {
                launch { ScreenActionsCollectJob(this@ESChatToolbarController)() }
                screenActionFlow.collect { action ->
                    Debugger.i("ETC", "collectAppScreenActions action=${action.name}")
                }
            }
        } else {
            null
        }
    }

    private fun emitScreenAction(action: ScreenAction) {
        // Emitting from a coroutine keeps the non-suspending menu callback from waiting on
        // collectors.
        launch {
            screenActionFlow.emit(action)
        }
    }

    fun observeSdkEvents(enable: Boolean) {
        Debugger.i("ETC", "observeCallEvents $enable ${observeJobs.isEmpty()}")
        // Repeated calls are idempotent: enabling while collectors exist, or disabling while none
        // exist, does nothing.
        if (enable && observeJobs.isEmpty()) {
            observeJobs.add(launch {
                callEventListener.events.collect {
                    connectedCountState.update { count -> count + 1 }
                }
            })
            observeJobs.add(launch {
                eschatEventListener.events.collect {
                    // Any event from this listener, of whatever type, triggers a full drawer
                    // rebuild.
                    updateDrawerSetup(this@ESChatToolbarController)
                }
            })
            observeJobs.add(launch {
                callManagerEventListener.events.collect {
                    updateDrawerSetup(this@ESChatToolbarController)
                }
            })
        } else if (!enable && observeJobs.isNotEmpty()) {
            observeJobs.forEach {
                it.cancel()
            }
            observeJobs.clear()
        }
    }

    fun openDrawer(trigger: String, open: Boolean) {
        val isOpen = drawerOpenState.value
        val isRegistered = ConfigurationUseCase.isAudioActive(true)
        Debugger.i(
            "ETC",
            "openDrawer open=$open,trigger=$trigger,drawerOpen=$isOpen,isRegistered=$isRegistered"
        )
        // When opening, the menus are refreshed first (screen actions, drawer items, show-call and
        // audio-path titles, service menus), and then the drawer is shown, so it opens already up
        // to date.
        if (open) {
            navigation.getCurrentScreen()?.also {
                updateOptionsMenuForScreen(it)
            }

            updateDrawerSetup(this)

            // The show-call item is retitled only while the speakerphone is on; feature 23 picks
            // the ShowActiveChannelsOnly title, otherwise the ShowCallScreen title.
            if (CallUseCase.isSpeakerphoneOn()) {
                Debugger.i("ETC", "updateShowCall")
                (activity as DpadPttActivity?)?.let { activity ->
                    with(activity.dpadNavView) {
                        menu.findItem(R.id.nav_show_call)?.let {
                            it.title = context.getString(
                                if (commonUseCase.isFeatureEnabled(23)) {
                                    ScreenAction.ShowActiveChannelsOnly.title
                                } else {
                                    ScreenAction.ShowCallScreen.title
                                }
                            )
                        }
                    }
                }
            }
            // With no path in use, the audio-path item keeps its previous title and icon.
            audioPathUseCase.inUsePath?.also { path ->
                Debugger.i("ETC", "updateAudioPath")
                (activity as DpadPttActivity?)?.let { activity ->
                    with(activity.dpadNavView) {
                        menu.findItem(R.id.nav_audio_path)?.let {
                            it.title = context.getString(path.labelResId)
                            it.icon =
                                ContextCompat.getDrawable(context, path.iconRes)
                        }
                    }
                }
            }
            // coreConfiguration() is null while the service is unbound, and that null is passed on
            // as is.
            eschatServiceStateMenus.updateMenus(coreConfiguration())

            (activity as DpadPttActivity?)?.let { activity ->
                activity.binding.containerView.descendantFocusability =
                    ViewGroup.FOCUS_BLOCK_DESCENDANTS
                activity.binding.touchWarningView.visibility = View.VISIBLE
                activity.binding.drawerLayout.open()
                activity.binding.drawerLayout.requestFocus()
                activity.dialogFactory.dismissDialog("DISCONNECTED_ERROR")
            }

            (activity as DpadPttActivity?)?.let { activity ->
                activity.dpadNavView.getChildAt(0).also { view ->
                    ((view as RecyclerView).layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }
        } else {
            (activity as DpadPttActivity?)?.let { activity ->
                activity.binding.containerView.descendantFocusability =
                    ViewGroup.FOCUS_AFTER_DESCENDANTS
                activity.binding.touchWarningView.visibility = View.GONE
                activity.binding.drawerLayout.close()
                // A pending tab is applied only on close: 2 selects TabRequest(2), while -1
                // selects nothing.
                val tabIndex = activity.pendingTabIndex
                if (tabIndex > -1) {
                    activity.selectTab(TabRequest(tabIndex), true)
                }
            }
        }
    }

    fun setTitle(title: String) {
        toolbar?.also {
            it.title = title
        }
    }

    companion object {
        /**
         * Returns null when the service is unbound or any link in the chain is null; callers treat
         * null as offline.
         */
        private fun coreConfiguration(): Configuration? {
            if (!ServiceBindingManager.bound) return null
            return ServiceBindingManager.binder?.service?.coreManager?.getConfiguration()
        }

        /**
         * Lives in the companion so listener lambdas can rebuild the drawer for a given
         * controller.
         */
        fun updateDrawerSetup(controller: ESChatToolbarController) {
            controller.setupDrawer(coreConfiguration())
        }
    }

    fun setupDrawer(config: Configuration?){
        // Without an activity, no menu work is done, but drawerToggle still syncs at the end.
        val uiHandler = activity != null
        val current = navigation.getCurrentScreen()
        val registered = ConfigurationUseCase.isAudioActive(true)
        Debugger.i("ETC",
            "setupDrawer " +
                    "uiHandler=$uiHandler,current=$current," +
                    "registered=$registered"
        )

        // The as cast throws if activity is set but is not a DpadPttActivity, so res is null only
        // when activity is null.
        val res = (activity as DpadPttActivity?)?.let { activity ->
            val navView = activity.dpadNavView
            navView.menu.setGroupVisible(R.id.nav_group_screens, true)
            navView.menu.setGroupVisible(R.id.nav_group_main, true)

            val online = coreConfiguration() != null
            val currentScreen = navigation.getCurrentScreen()
            // Email support is hidden only while the EmailSupport screen itself is current.
            setMenuItemVisible(navView, R.id.nav_email_support,
                currentScreen != ESChatScreen.EmailSupport)
            setMenuItemVisible(navView,
                R.id.nav_audio_path, online)
            setMenuItemVisible(
                navView, R.id.nav_settings, online &&
                        config?.featureKeys?.get(14) == true
            )
            setMenuItemVisible(
                navView, R.id.nav_online_only, online
            )
            // Needs feature key 2; when the current screen is Activation the second clause is also
            // false, so the item is hidden there.
            setMenuItemVisible(
                navView, R.id.nav_sign_out,
                (navigation.getCurrentScreen() != ESChatScreen.Activation ||
                        (navigation.getCurrentScreen() == ESChatScreen.EmailSupport &&
                                online)) && config?.featureKeys?.get(2) == true
            )

            val configuration = coreConfiguration()
            (activity as DpadPttActivity?)?.let { screenActivity ->
                val screenNavView = screenActivity.dpadNavView
                // The screen group is removed and re-added on each call, so repeated rebuilds
                // never duplicate items.
                screenNavView.menu.removeGroup(R.id.nav_group_screens)
                val serviceOnline = coreConfiguration() != null
                if (serviceOnline) {
                    // Each screen with a feature key is added only when that key is on and it has
                    // an order, which sets its position: order 3 gives menu order 30.
                    ESChatScreen.entries.filter {
                        it.fk != null
                    }.forEach { screen ->
                        configuration?.also { configuration ->
                            screen.fk?.also { featureKey ->
                                if (configuration.featureKeys[featureKey] && screen.order != null) {
                                    screenNavView.menu.add(
                                        R.id.nav_group_screens,
                                        screen.drawerMenuId ?: 0,
                                        (screen.order as Int) * 10, screen.title
                                    ).also { item ->
                                        screen.drawerMenuIcon?.also {
                                            item.setIcon(it)
                                        }
                                    }
                                }
                                // Any item with this id, including one defined in the menu
                                // resource, is then shown or hidden to match the feature key.
                                if (screen.drawerMenuId != null) {
                                    screenNavView.menu.findItem(screen.drawerMenuId as Int)?.also { item ->
                                        item.isVisible = configuration.featureKeys[featureKey]
                                    }
                                }
                            }
                        }
                    }
                }
            }
            navView.invalidate()
        }

        if (res == null) {
            Debugger.w("ETC", "setupDrawer uiHandler is null")
        }

        // Runs even without an activity, so the toggle icon still matches the drawer state.
        drawerToggle?.syncState()
    }

    private fun setMenuItemVisible(navView: NavigationView, resId: Int, visible: Boolean) {
        navView.menu.findItem(resId)?.let {
            it.isVisible = visible
        }
    }

    /**
     * Reads the real DrawerLayout state rather than drawerOpenState, and returns false without an
     * activity.
     */
    fun isDrawerOpen() : Boolean {
      return (activity as DpadPttActivity?)?.let { activity ->
          activity.binding.drawerLayout.isDrawerOpen(Gravity.START)
      } ?: false
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Resolution order is a screen with a matching drawerMenuId first, then sign-out, then a
        // ScreenAction with the same id.
        val screen = ESChatScreen.values().firstOrNull { it.drawerMenuId == itemId }
        var handled = true
        if (screen != null) {
            navigation.navigateTo(screen)
        } else if (item.itemId != R.id.nav_sign_out) {
            // Both lookups search the same ids, so the result is the matching entry or null.
            val action = ScreenAction.values().firstOrNull { it.id == item.itemId }?.let {
                ScreenAction.entries.firstOrNull { entry -> entry.id == item.itemId }
            }
            if (action != null) {
                Debugger.i("ETC", "screen action ${action.name}")
                emitScreenAction(action)
            } else {
                // Returning false tells NavigationView that the item went unhandled.
                handled = false
            }
        } else {
            (activity as DpadPttActivity?)?.signOutClicked()
        }
        // Non-checkable items close the drawer after their action; checkable ones leave it open.
        if (!item.isCheckable) {
            openDrawer("", false)
        }
        return handled
    }

    fun updateOptionsMenuForScreen(screen: ESChatScreen) {
        Debugger.i("ETC", "updateOptionsMenuForScreen ${screen.name}")
        (activity as DpadPttActivity?)?.let { activity ->
            activity.dpadNavView.also { view ->
                view.menu.removeGroup(R.id.nav_group_actions)

                // -2 marks action groups shown on every screen
                val screenActions = screenActionsController.actions.filter {
                    // Keeps the action groups for this screen plus the -2 groups.
                    it.screenId == screen.id || it.screenId == -2
                }

                val actions: List<Action> = screenActions.flatMap { it.actions }.filterIsInstance<Action>()

                // All items share order Menu.NONE, so sorting by id sets their insertion order and
                // thus their display order.
                actions.sortedBy { it.id }.forEach { action ->
                    if (action.show.invoke()) {
                        view.menu.add(R.id.nav_group_actions, action.id, Menu.NONE, action.title)
                    }
                }
                // show() is invoked a second time here, only to build the log text.
                val s = actions.map {
                    "${activity.dpadNavView.context?.getString(it.title)}: ${it.show()}"
                }
                Debugger.i("ETC", "updateOptionsMenuForScreen validActions = $s")
            }
        }
    }

    fun updateToolbarForScreen(screen: ESChatScreen) {
        val s: String = screen.name
        val hideToolbar = screen.hideToolbar
        val uiHandler = activity != null
        Debugger.i("ETC", "updateToolbarForScreen s=$s, hideToolbar=$hideToolbar, uiHandler=$uiHandler")


        // Without a toolbar, nothing happens, not even the show or hide call on the activity.
        toolbar?.also { toolbar ->
            if (!screen.hideToolbar) {
                (activity as DpadPttActivity?)?.showToolbar()
                toolbar.title = toolbar.context.getString(screen.title)
                // The host receives the toolbar only after its title is set.
                hostActivity?.setToolbar(toolbar)
                toolbar.invalidate()
            } else {
                (activity as DpadPttActivity?)?.hideToolbar()
            }
        }
    }

    fun navigateOnTabDirection(l: Boolean) {
        // Tab switching is ignored while the drawer is open, so D-pad keys act on the drawer
        // instead.
        if (isDrawerOpen()) return
        Debugger.i("ETC", "navigateOnTabDirection l=$l")
        with(UiHelpers.userInputListener) {
            // The tab direction is reversed when this resource flag is set
            val swapDirection = if (context.resources
                    .getBoolean(R.bool.swap_tab_direction)
            ) !l else l

            val currentScreen = navigation.getCurrentScreen()
            val nextScreen = if (currentScreen != null && currentScreen.order != null) {
                val tabs = ESChatScreen.values().filter { it.isTab }
                // True moves to the previous tab by order and false to the next, with no
                // wraparound: with tabs ordered 1, 2, 3, going back from the first tab yields
                // null.
                if (swapDirection) {
                    val sortedTabs = tabs.sortedBy { it.order }
                    ScreenTypeChecker.findById(currentScreen.id)
                        ?.let { sortedTabs.indexOf(it) }
                        ?.takeIf { it > 0 }
                        ?.let { sortedTabs[it - 1] }
                } else {
                    val sortedTabs = tabs.sortedBy { it.order }
                    // If the looked-up screen is not in the tab list, indexOf gives -1, which
                    // passes the check, so moving forward lands on the first tab.
                    ScreenTypeChecker.findById(currentScreen.id)
                        ?.let { sortedTabs.indexOf(it) }
                        ?.takeIf { it < sortedTabs.size - 1 }
                        ?.let { sortedTabs[it + 1] }
                }
            } else {
                null
            }

            if (nextScreen != null) {
                navigation.navigateTo(nextScreen)
            }
        }
    }

    /** The drawer's service-state menus, which also take the activity that holds the drawer. */
    @JvmField
    val optionsMenu: DpadNavigationController = eschatServiceStateMenus

    /**
     * The drawer counts as enabled once drawerLayout has been assigned.
     */
    fun isDrawerEnabled(): Boolean = drawerLayout != null

    fun closeDrawer(trigger: String, open: Boolean) {
        // Both arguments are forwarded unchanged, so passing true opens the drawer instead of
        // closing it.
        openDrawer(trigger, open)
    }

    fun updateNavigationIcon(show: Boolean) {
        drawerToggle?.also {
            // Shows or hides the drawer indicator, and syncState redraws it at once.
            it.isDrawerIndicatorEnabled = show
            it.syncState()
        }
    }

    fun updateMenu(update: Boolean) {
        // False does nothing; true rebuilds the drawer with the current configuration.
        if (update) {
            updateDrawerSetup(this)
        }
    }
}
