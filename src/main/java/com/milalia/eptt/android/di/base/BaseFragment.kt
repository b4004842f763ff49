/*
 * Base class for screen fragments, each bound to the one ViewState its subclass passes in. It
 * gives them activity-scoped view models, injected use cases and shared helpers for menus, the
 * keyboard, permissions, dialogs and toasts. On resume the options menu is rebuilt, on stop the
 * keyboard is hidden, and on view destruction open menus are closed. Subclasses call onViewSetUp
 * once their view exists and onViewTearDown before it goes. Between the two, true values of the
 * off-tab navigation flag can switch the app's view state to this fragment's state.
 */
package com.milalia.eptt.android.di.base

import app.config.ConfigParser
import com.google.android.material.snackbar.Snackbar
import app.talnedor.bridge.ListenerRegistry
import app.calls.ui.AudioPathViewModel
import app.events.dispatch.ViewStateProvider
import app.network.CallUseCase
import app.network.ConfigurationUseCase
import app.network.FlagStore
import app.network.PermissionRequest
import app.ui.slide.SnackbarHelper
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import com.milalia.eptt.android.R
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.domain.PttViewModelUseCase
import com.milalia.eptt.android.domain.RefreshPresenceUseCase
import androidx.recyclerview.widget.RecyclerView
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.android.viewState.AppViewStateManager
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.ActivationViewModel
import com.milalia.eptt.android.viewmodel.CallDetailViewModel
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel
import com.milalia.eptt.android.viewmodel.ChannelListViewModel
import com.milalia.eptt.android.viewmodel.ListManagerViewModel
import com.milalia.eptt.android.viewmodel.MessagingViewModel
import com.milalia.eptt.android.viewmodel.PttActivityViewModel
import com.milalia.eptt.core.common.Configuration
import com.milalia.eptt.jcommon.Debugger

/**
 * The ViewState passed in is what isActiveFragment and updatePttButtonDisplay compare against and
 * switch to.
 */
abstract class BaseFragment(private val screenViewState: ViewState) : ESChatDaggerFragment(), ViewStateProvider {
    // ViewStateProvider is a Java interface, so its getter is overridden as a function; subclasses
    // still read it as the viewState property.
    override fun getViewState(): ViewState = screenViewState

    // View models are shared with the host activity
    protected val callViewModel: CallViewModel by activityViewModels { eschatViewModelFactory }
    /**
     * activityViewModels makes every fragment of the same activity share one instance of each of
     * these view models, created lazily on first read; the first read must come after the fragment
     * is attached.
     */
    val callWidgetViewModel: CallWidgetViewModel by activityViewModels { eschatViewModelFactory }
    val messageViewModel: MessagingViewModel by activityViewModels { eschatViewModelFactory }
    protected val callDetailViewModel: CallDetailViewModel by activityViewModels { eschatViewModelFactory }
    val audioPathViewModel: AudioPathViewModel by activityViewModels { eschatViewModelFactory }
    protected val pttVm: PttActivityViewModel by activityViewModels { eschatViewModelFactory }
    protected val activationViewModel: ActivationViewModel by activityViewModels { eschatViewModelFactory }
    val channelListViewModel: ChannelListViewModel by activityViewModels { eschatViewModelFactory }
    val listManagementViewModel: ListManagerViewModel by activityViewModels { eschatViewModelFactory }

    /** The host activity's main view model: view state, group and callee selection, PTT button state. */
    val mainViewModel: CallViewModel
        get() = callViewModel

    /**
     * None of these has an initializer, so each must be assigned before it is read; an early read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var permissionQueueUseCase: PermissionQueueUseCase
    lateinit var viewStateManager: AppViewStateManager
    lateinit var commonUsc: ConfigurationUseCase
    lateinit var callManagerUseCase: CallUseCase
    lateinit var sessionUseCase: FlagStore
    lateinit var channelUseCase: PttViewModelUseCase
    lateinit var refreshPresenceUseCase: RefreshPresenceUseCase
    /**
     * Uses context, so it should only be read while attached; if majorVersion gives 3 and
     * minorVersion 7, the result is "v3.7".
     */
    val versionName: String
        get() = "v" + ListenerRegistry.majorVersion(context, false) + "." + ListenerRegistry.minorVersion(context, false)

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    /**
     * Only logs and adds no items; subclasses override it to inflate their own menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Debugger.v(TAG, "onCreateOptionsMenu $this")
    }

    /**
     * Closes any context or options menu the host still shows, so it does not outlive this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.closeContextMenu()
        activity?.closeOptionsMenu()
    }

    /**
     * Each resume invalidates the menu so onCreateOptionsMenu runs again for the screen now shown.
     */
    override fun onResume() {
        super.onResume()
        refreshOptionsMenu()
        setHasOptionsMenu(true)
    }

    fun hideKeyboard() {
        val currentFocus = activity?.currentFocus ?: return
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the method does nothing
        // when no view has focus or no activity is attached.
        val manager = activity?.getSystemService("input_method") as InputMethodManager?
        manager?.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }

    fun refreshOptionsMenu() {
        // Runs only while attached; any exception from invalidation is logged as a warning and
        // swallowed.
        try {
            val activity = activity
            if (activity != null && isAdded) {
                activity.invalidateOptionsMenu()
            }
        } catch (e: Exception) {
            Debugger.w(TAG, "invalidateOptionsMenu $e")
        }
    }

    open fun isActiveFragment(): Boolean {
        // && binds tighter than ||, so this is (activity attached and the call view model's state
        // matches) or (appViewState matches). The second test holds even with no activity, so a
        // detached fragment whose state is current still counts as active.
        return (activity != null) && (callViewModel.viewStateLive.value == viewState) || (appViewState.currentState == viewState)
    }

    /** Starts the observers of the view that every screen has; undone by [onViewTearDown]. */
    open fun onViewSetUp() {
        observeOffTabNavigation()
    }

    /**
     * stopObserving reads viewLifecycleOwner, so this must run while the fragment still has a
     * view.
     */
    open fun onViewTearDown() {
        stopObserving()
    }

    /** Detaches the adapter, so the list keeps no reference to the destroyed view. */
    fun removeRecyclerView(recyclerView: RecyclerView) {
        recyclerView.adapter = null
    }

    fun showSigningInStatus(username: String?, domain: String?) {
        dialogFactory.showStatus(username, domain, "SIGNING_IN", false)
    }

    protected fun buildSubtitleTitle(username: String?, subTitle: String): String {
        // With subTitle "ops" this is " [ops]"; with an empty subTitle nothing is appended, and
        // the final text comes from the format resource.
        val domainText = if (subTitle.isNotEmpty()) " [$subTitle]" else ""
        return getString(R.string.nav_bar_subtitle_fmt, username, domainText)
    }

    fun isUnavailable(): Boolean {
        return isRemoving || isActiveFragment()
    }

    protected fun closeApp(activity: FragmentActivity?, nukeConfig: Boolean, reason: String?) {
        // With no activity nothing quits; the request is only logged as an error.
        activity?.let { FragmentActivityExtKt.quitApp(it, commonUsc, nukeConfig, reason) } ?: Debugger.e(TAG, "Failed: killMe nukeConfigs=$nukeConfig reason=$reason")
    }

    open fun stopObserving() {
        // Removes every observer this view owner has on these LiveData, including those a subclass
        // added to the call detail data.
        val owner = viewLifecycleOwner
        pttVm.offTabNavigation.removeObservers(owner)
        callDetailViewModel.run {
            callLiveData.removeObservers(owner)
            currentCallLiveData.removeObservers(owner)
        }
    }

    open fun observeOffTabNavigation() {
        Debugger.v(TAG, "observeOffTabNavigation")
        // The observer is bound to the view lifecycle; calling this twice for one view adds two
        // observers.
        pttVm.offTabNavigation.observe(viewLifecycleOwner) { offTab ->
            Debugger.v(TAG, "processOffTabNavigation offTabNavigation=$offTab")
            when {
                // Only true acts; false emissions are logged and ignored.
                offTab -> updatePttButtonDisplay()
                else -> {}
            }
        }
    }

    private fun updatePttButtonDisplay() {
        val isPressable = callViewModel.originateCall.isPttPressable()
        val canStart = callViewModel.originateCall.canStartCall()
        Debugger.v(TAG, "updatePttButtonDisplay isPttPressable=$isPressable canStartCall=$canStart viewState=${viewState.name}")
        // isPressable is only logged. The state changes only when a call can start and the manager
        // is unlocked; with canStart true and isLocked true nothing happens.
        if (canStart && !viewStateManager.isLocked) viewStateManager.changeViewState(viewState)
    }

    protected fun hasContextualPermission(pie: PermissionIdEnum): Boolean {
        return requestPermission(pie, PermissionScopeEnum.CONTEXTUAL)
    }

    fun requestPermission(
        pie: PermissionIdEnum,
        pse: PermissionScopeEnum
    ): Boolean {
        val grant: Boolean
        val context = context
        if (context != null) {
            // Returns the current grant at once; when it is missing, a request is queued on the
            // view lifecycle scope, so this call still returns false and the caller must check
            // again later.
            grant = PermissionQueueUseCase.getPermissionItem(context, pie).allowed
            if (!grant) {
                PermissionQueueUseCase.submitInput(
                    PermissionRequest(context, pse, pie),
                    viewLifecycleOwner.lifecycleScope
                )
            }
        } else {
            Debugger.w(TAG, "skip requestPermission id=$pie context null")
            // With no context nothing is queued.
            grant = false
        }
        return grant
    }

    protected fun showAlertDialog(title: String, message: String, positive: String?) {
        // The negative button is labelled with the cancel string, or null when detached.
        dialogFactory.showAlert(title, message, positive, context?.getString(R.string.cancel))
    }

    protected fun collapseSearchView(item: MenuItem, callback: (String?, Long) -> Unit) {
        val searchView = item.actionView as? SearchView
        when {
            searchView != null -> {
                searchView.isIconified = true
                item.collapseActionView()
                searchView.clearFocus()
                hideKeyboard()
            }

            else -> {}
        }
        // The callback always runs with null and 0, even when the item has no SearchView.
        callback(null, 0)
    }

    fun showToast(duration: Int, message: String?): Unit? {
        // Null when no activity is attached; otherwise whatever showToastIfStarted returns.
        return activity?.let { FragmentActivityExtKt.showToastIfStarted(it, message, duration) }
    }

    companion object {
        private const val TAG = "BF"

        fun applyAppSwitcherTitle(item: MenuItem?, configuration: Configuration?) {
            item ?: return
            // A null configuration or app switcher is passed on as null to the parser, which
            // decides visibility.
            item.isVisible =
                ConfigParser.hasAppSwitcher(configuration?.appSwitcher?.use)
            val alternateTitles = ConfigParser.parseTitles(configuration?.appSwitcher?.use)
            when {
                // When titles are parsed, the first replaces the item title; otherwise the title
                // is left unchanged.
                !alternateTitles.isNullOrEmpty() -> item.title = alternateTitles.first()
            }
        }

        @JvmStatic
        fun showErrorDialog(fragment: BaseFragment, title: String?, message: String?, tag: String) {
            // A null title or message is shown as an empty string.
            fragment.dialogFactory.showInfoDialog(title ?: "", message ?: "", tag)
        }

        @JvmStatic
        fun makeSnackbar(fragment: BaseFragment, msg: String?): Snackbar? {
            return SnackbarHelper.showSimpleSnackbar(fragment.activity, msg, 0, 0)
        }
    }
}
