/*
 * Runs the in-call screen shown as a tab inside a parent fragment. On view creation it takes the
 * tab and shared view models from the parent and picks the call to show from the bound service. It
 * then follows call-state, swiped-call and call-origin updates, which rebuild the options menu or
 * close the screen when the shown call ends. Lifecycle hooks keep three things in step: the
 * back-press callback with the flag store's busy flag, the screen view model's
 * isUserAtInCallScreen flag, and the parent's tab visibility and title.
 */
package com.milalia.eptt.android.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.ScreenBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.chat.CallDetailState as InCallScreenData
import com.milalia.eptt.android.R
import com.milalia.eptt.android.domain.ShowApwMng as AudioPathWindowManager
import com.milalia.eptt.android.domain.channels.ChannelListUseCase as ChannelSelectionUseCase
import com.milalia.eptt.android.managers.ViewPagerManager
import com.milalia.eptt.android.service.EmergencyCall as CallSession
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.addBackPressCallback
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.CallViewModel
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.jcommon.Debugger
import app.callmanager.CoreManager
import navigation.InCallScreenNavListener
import app.incall.CwTabNavigationIn as InCallScreenNavigator
import app.prefs.PreferenceHelper
import app.calls.ui.SharedFragmentViewModel as SharedFragViewModel
import app.network.FlagStore as BackPressUseCase
import com.milalia.eptt.android.domain.CommonUseCase
import app.view.state.GroupListViewState
import app.view.state.CallDetailViewState
import app.view.state.ViewStateMaps
import app.injection.ServiceBindingManager
import app.network.CallUseCase
import app.menu.ChatOptionsMenuItem
import com.milalia.eptt.android.optionmenus.CallViewOptionsMenu

class InCallScreenFragment : BaseInCallScreenFragment(CallDetailViewState.instance),
    View.OnClickListener,
    InCallScreenNavListener {

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance,
     * built by eschatViewModelFactory.
     */
    private val callViewModel by activityViewModels<CallViewModel> {
        eschatViewModelFactory
    }

    /** The activity's call view model, under the name the back callback reads (selectCallForPttEvents). */
    val mainViewModel: CallViewModel get() = callViewModel
    /**
     * Set in onViewCreated from the parent fragment's scope; if there is no parent fragment it
     * stays unset and later reads such as onResume's throw.
     */
    lateinit var tabViewModel: TabViewModel
    lateinit var sharedFragVm: SharedFragViewModel

    /**
     * Last view state reported by sharedFragVm.callOrigin; equal to GroupListViewState.INSTANCE it
     * makes the add-group button show.
     */
    var callOriginView: ViewState? = null

    /**
     * Registered with the activity in onCreate; setUpOnBackPressCallback turns it on and off with
     * the screen's visibility.
     */
    private val backPressCallback = ScreenBackPressedCallback(14, this)

    /**
     * Menu captured in onCreateOptionsMenu, so it can be cleared and closed when the shown call
     * ends.
     */
    private var currentMenu: Menu? = null

    /**
     * These must be assigned before onViewCreated, which reads several of them directly.
     */
    lateinit var inCallScreenNav: InCallScreenNavigator
    lateinit var backPressUseCase: BackPressUseCase
    lateinit var channelLstUsc: ChannelSelectionUseCase
    lateinit var vpm: ViewPagerManager
    lateinit var commonUseCase : CommonUseCase
    lateinit var apwMng: AudioPathWindowManager

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        Debugger.i(
            TAG,
            " onViewCreated : called at the In Call Screen fragment ",
        )

        val parent = parentFragment
        if (parent != null) {
            tabViewModel =
                ViewModelProvider(
                    parent,
                    eschatViewModelFactory,
                ).get(TabViewModel::class.java)
            sharedFragVm =
                ViewModelProvider(
                    parent,
                    eschatViewModelFactory,
                ).get(SharedFragViewModel::class.java)
        }

        // The icon is set once for the initial state, then again on every audio configuration
        // change.
        audioPathViewModel.initialStateViewModel()
        setAudioPathIconResId()
        audioPathViewModel.audioConfigResourceId.observe(viewLifecycleOwner) {
            setAudioPathIconResId()
        }

        // A call is chosen only when the service is bound and exposes a call manager; otherwise
        // the screen waits for state or swipe updates.
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.callManager?.let {
                Debugger.i(
                    TAG,
                    "initView inCall=${CallUseCase.isInCall()}",
                )
                var currentConvo: CallSession? = null
                // With multi-call on, the first of CallUseCase.getCalls() is shown; a null or
                // empty list leaves currentConvo null and nothing is initialized.
                if (commonUseCase.isMultiCallEnabled()) {
                    currentConvo = CallUseCase.getCalls()?.firstOrNull()
                } else {
                    currentConvo = channelLstUsc.txChannel?.call
                }
                currentConvo?.let { call ->
                    initializeCallView(call)
                }
            }
        }
        // Enabled here and in onResume, disabled in onPause and onDestroyView.
        setUpOnBackPressCallback(true)

        getBinding().apply {
            addGroupIcon.setOnClickListener(this@InCallScreenFragment)
            endCall.setOnClickListener(this@InCallScreenFragment)
        }

        inCallScreenNav.listener = this@InCallScreenFragment
        // The state is a single-observer event that the tab screen's observers take first; read through a flow, the
        // screen sees every state too.
        getCallScreenViewModel().getInCallScreenState().asFlow().asLiveData().observe(viewLifecycleOwner) { inCallStateData ->
            Debugger.i(
                TAG,
                "observeInCallScreenState callState=${inCallStateData.callState.name} inCall=${CallUseCase.isInCall()}",
            )
            // Screen states are matched by their position in the state enum
            when (inCallStateData.callState.ordinal) {
                // First state: the call event is processed and the menu is rebuilt for that call.
                0 -> {
                    processCallEvent(inCallStateData)
                    setUpCallOptionMenu(inCallStateData.call)
                }

                // Second state: only the end of the call currently shown closes the screen; any
                // other call ending is ignored, and a null currentCall only logs.
                1 -> {
                    currentCall?.let {
                        if (inCallStateData.call == it) {
                            // The end reason is handled before the screen closes, then the screen
                            // flag is cleared and the menu emptied so its items no longer show.
                            inCallScreenNav.processEndCallReason(inCallStateData.reason, CallDetailViewState.instance)
                            closeInCallScreen()
                            userAtInCallScreen(false)
                            currentMenu?.let { menu ->
                                menu.clear()
                                menu.close()
                            }
                        }
                    } ?: Debugger.w(
                        TAG,
                        "observeInCallScreenState current call is null",
                    )
                }

                else -> {
                    // Intentionally left blank
                }
            }
        }

        // A swiped call goes through the same initializeCallView path as the call picked at
        // start-up.
        sharedFragVm.swipedCall.observe(viewLifecycleOwner) { swipedCall ->
            Debugger.s(
                TAG,
                "observeSwipedCall current callType=${swipedCall.getCallType()} originator=${swipedCall.getOriginator()?.name} participantSize=${swipedCall.getParticipants()?.size}",
            )
            initializeCallView(swipedCall)
        }

        sharedFragVm.callOrigin.observe(viewLifecycleOwner) {
            Debugger.i(TAG, "observeCallOrigin callOriginView=${it.getName()}")

            callOriginView = it
            inCallScreenNav.showGroupIconBtn(callOriginView == GroupListViewState.INSTANCE)
            activity?.let { host ->
                val newPageId = ViewStateMaps.stateCodes[it] as Int? ?: vpm.currentPos
                PreferenceHelper.putInt(newPageId, host, "LAST_SEEN_VIEW")
            } ?: Debugger.w("GMF", "observeCallOrigin skip")
        }

        initializeCallScreenMenu()
        userAtInCallScreen(true)
    }

    private fun setAudioPathIconResId() {
        val binding = getBinding()
        Debugger.i(TAG, "setAudioPathIconResId")
        // The end-call button shows the drawable for the current audio path.
        binding.endCall.setImageResource(audioPathViewModel.getAudioPathDrawable())
    }

    /**
     * super.initCall runs first; with a call, the menu and tab visibility are refreshed, and a
     * null call only logs.
     */
    override fun initCall(
        callObject: CallSession?,
        inCallStateData: InCallScreenData?,
    ) {
        Debugger.i(TAG, "initCall initialized=false callScreenState=${inCallStateData?.callState}")
        super.initCall(callObject, inCallStateData)
        callObject?.let {
            setUpCallOptionMenu(it)
            initializeCallScreenMenu()
        } ?: Debugger.w(TAG, "initCall null call object")
    }

    /**
     * Also drops the sharedFragVm observers added in onViewCreated.
     */
    override fun removeCallObservers() {
        super.removeCallObservers()
        sharedFragVm.run {
            callOrigin.removeObservers(viewLifecycleOwner)
            swipedCall.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * The callback's enabled state and the flag store's isBusy are always set to the same value.
     */
    private fun setUpOnBackPressCallback(enable: Boolean) {
        backPressCallback.isEnabled = enable
        backPressUseCase.setEnableBackPressCallback(enable)
    }

    private fun setUpCallOptionMenu(call: CallSession) {
        Debugger.i(TAG, "setUpCallOptionMenu emyCall=${call.isEmergencyCall()}")
        // invalidateOptionsMenu leads to onPrepareOptionsMenu, which adds any items updateOptions
        // produced.
        optionsMenu.setUpMenu(call)
        activity?.invalidateOptionsMenu()
    }

    private fun initializeCallView(call: CallSession) {
        Debugger.i(TAG, "initializeCallView i=${call.getCallId()}")
        // initCall gets null state data here, then the call is recorded as current on the screen
        // view model.
        initCall(call, null)
        getCallScreenViewModel().setCurrentCall(call)
        // Only with feature 23 enabled is the call also passed to setActiveSwipedCallAsTx.
        if (cuc.isFeatureEnabled(23)) {
            inCallViewModel.setActiveSwipedCallAsTx(call)
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        Debugger.i(
            TAG,
            "onCreate",
        )

        activity?.let {
            // The fragment is passed as owner together with the callback; with no activity
            // attached the callback is not registered and only a warning is logged.
            addBackPressCallback(it, this, backPressCallback)
        } ?: Debugger.w(
            TAG,
            "regBackPressListener skip",
        )
    }

    override fun onOptionsItemSelected(
        item: MenuItem,
    ): Boolean {
        // Selecting end call ends the current call before closing the screen; with no
        // current call the item is still consumed.
        if (item.itemId == R.id.options_menu_end_call) {
            if (currentCall != null) {
                inCallViewModel.endCall(2)
                closeInCallScreen()
                userAtInCallScreen(false)
            }
            return true
        }
        // The dialog subtitle shows the group name, plus "::" and the external alias when that is
        // non-empty; for name "Ops" and alias "North" it reads "Ops::North", and with no group
        // entry it is empty.
        if (item.itemId == R.id.options_menu_block_calls) {
            getDialogHelper().showYesNoDialog(
                title = getString(R.string.block_group_call),
                subTitle =
                    getString(
                        R.string.block_group_sub_title,
                        currentCall?.getGroupEntry()?.let { entry ->
                            entry.name +
                                ((entry.externalAlias?.takeIf { it.isNotEmpty() })?.let { "::${it}" } ?: "")
                        } ?: "",
                    ),
                positiveCtaName = getString(R.string.title_block),
                positiveCtaCallback = {
                    blockGroupCall()
                },
                negativeCtaName = getString(R.string.cancel),
                negativeCtaCallBack = { },
                dialogFragmentTag = "TAG_BLOCK_CALL",
            )
            return true
        }
        // Other items are not consumed, so other handlers can take them.
        return false
    }

    /**
     * Counterpart of onResume: the override timer stops and the back callback and screen flag are
     * turned off.
     */
    override fun onPause() {
        super.onPause()
        Debugger.i(TAG, " onPause : called at the In Call Screen...")
        inCallScreenNav.stopOverrideCallTimer()
        setUpOnBackPressCallback(false)
        userAtInCallScreen(false)
    }

    fun createEndCallDialog() {
        // Only the positive button ends the call; cancel does nothing.
        getDialogHelper().showYesNoDialog(
            title = getString(R.string.end_call),
            subTitle = getString(R.string.end_call_message),
            positiveCtaName = getString(R.string.title_block),
            positiveCtaCallback = {
                inCallViewModel.endCall(2)
            },
            negativeCtaName = getString(R.string.cancel),
            negativeCtaCallBack = { },
            dialogFragmentTag = "TAG_END_CALL_DIALOG",
        )
    }

    private fun blockGroupCall() {
        // With no current call a null group entry is passed on.
        inCallViewModel.blockGroupCall(currentCall?.getGroupEntry())
    }

    override fun onResume() {
        super.onResume()
        // Without this the menu callbacks below would not run for this fragment.
        setHasOptionsMenu(true)
        setUpOnBackPressCallback(true)
        initializeCallScreenMenu()
        // The parent tab's title follows the call shown.
        tabViewModel.tabTitle.value = getCallTitle()
        userAtInCallScreen(true)
    }

    private fun userAtInCallScreen(isAtScreen: Boolean) {
        Debugger.i(TAG, " userAtInCallScreen : user at the In Call Screen .. ")
        // Stored on the screen view model; true in onViewCreated and onResume, false in onPause,
        // onDestroyView and when the shown call ends.
        getCallScreenViewModel().isUserAtInCallScreen = isAtScreen
    }

    override fun onDestroyView() {
        // Clears the swiped call on the channel use case before the view goes away.
        channelLstUsc.swipedCall(null)
        setUpOnBackPressCallback(false)
        userAtInCallScreen(false)
        getBinding().apply {
            addGroupIcon.setOnClickListener(null)
            endCall.setOnClickListener(null)
        }
        inCallScreenNav.listener = null
        // Observers are removed before super.onDestroyView, while viewLifecycleOwner is still
        // available.
        removeCallObservers()
        super.onDestroyView()
    }

    private fun initializeCallScreenMenu() {
        // Reports to the parent whether this fragment is currently visible.
        tabViewModel.tabVisibility.value = getTabVisibility()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // With no channel calls the menu is emptied; the menu is kept either way.
        if (getCallListUseCase().hasNoChannelCallList()) {
            menu.clear()
        }
        currentMenu = menu
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        optionsMenu.getOptionsMenuItemList().forEach {
            // Items whose id is already in the menu are skipped, so repeated invalidations add no
            // duplicates; new items go into group 0 with order 0.
            if (menu.findItem(it.menuResId) == null) {
                menu.add(
                    0,
                    it.menuResId,
                    0,
                    it.labelResId,
                )
            }
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        // Any other view id is ignored.
        when (view.id) {
            R.id.add_group_icon_imageView -> onAddGroupClick()
            R.id.end_call -> apwMng.onReady()
            else -> return
        }
    }

    companion object {
        private const val TAG = "ICSF"
    }

    /** Whether this screen's tab is the one shown (the fragment is visible). */
    fun getTabVisibility(): Boolean = isVisible

    /** The use case that holds the channels and their calls. */
    fun getCallListUseCase(): ChannelSelectionUseCase = channelLstUsc

    /**
     * The add-group button (shown for a call started from the groups view) shows the groups tab
     * (tab 1) again, where another group can be picked; the call goes on.
     */
    private fun onAddGroupClick() {
        Debugger.i(TAG, "onAddGroupClick")
        tabViewModel.setCurrentPosition(tabViewModel.viewPagerPosition(1))
    }
}

/** The options menu's items are built for a call by updateOptions. */
private fun CallViewOptionsMenu.setUpMenu(call: CallSession) = updateOptions(call)

/**
 * Only ChatOptionsMenuItem entries of options are kept; other option types are dropped.
 */
private fun CallViewOptionsMenu.getOptionsMenuItemList(): List<ChatOptionsMenuItem> =
    options.filterIsInstance<ChatOptionsMenuItem>()

/**
 * The item's id is used as the menu item id, and its title as the label resource.
 */
private val ChatOptionsMenuItem.menuResId: Int get() = id

private val ChatOptionsMenuItem.labelResId: Int get() = title

/**
 * The in-call screen's back-press callback is enabled while the screen is shown; the activity
 * follows the screen through the flag store's busy flag.
 */
private fun BackPressUseCase.setEnableBackPressCallback(enable: Boolean) {
    isBusy.value = enable
}
