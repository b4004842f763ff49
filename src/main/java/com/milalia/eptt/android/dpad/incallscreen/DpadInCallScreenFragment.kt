package com.milalia.eptt.android.dpad.incallscreen

import android.os.Bundle
import android.view.View
import androidx.activity.ScreenBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dpad2.SoftKeyManager
import app.network.ConfigurationUseCase
import app.view.state.CallDetailViewState
import com.milalia.eptt.android.dpad.actions.ScreenActionsController
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.model.UiCallState
import com.milalia.eptt.android.fragment.BaseInCallScreenFragment
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.navigation.ScreenAction
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.launch
import javax.inject.Inject

class DpadInCallScreenFragment : BaseInCallScreenFragment(CallDetailViewState.instance) {

    @Inject
    lateinit var navigation: ESChatNavigation

    @Inject
    lateinit var secondaryNavigation: ESChatNavigation

    @Inject
    lateinit var eschatnav: ESChatNavigation

    @Inject
    lateinit var commonUseCase: ConfigurationUseCase

    @Inject
    lateinit var callUseCase: ConfigurationUseCase

    @Inject
    lateinit var callStateHolder: ConfigurationUseCase

    @Inject
    lateinit var dpadDevice: DpadDevice

    @Inject
    lateinit var dpadSoftKeyManager: SoftKeyManager

    @Inject
    lateinit var screenActions: ScreenActionsController

    @Inject
    lateinit var toolBarController: ESChatToolbarController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back ends the active call (unless the user is talking) and leaves for the channel list
        // or the default screen.
        activity?.onBackPressedDispatcher?.addCallback(this, ScreenBackPressedCallback(5, this))
            ?: Debugger.w("DICSF", "onBackPressedDispatcher.addCallback skip")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each state of the call (floor, talker, participants) redraws the screen; the state is a single-observer
                // event the activity takes for the call's end, so the screen reads every value through a flow.
                launch { callDetailViewModel.getInCallScreenState().asFlow().collect { if (it.callState == UiCallState.InCall) processCallEvent(it) } }
                // The drawer's End call runs the back callback: it ends the call (unless the user talks) and leaves the screen.
                toolBarController.screenActionFlow.collect {
                    if (it == ScreenAction.EndCall) ScreenBackPressedCallback(5, this@DpadInCallScreenFragment).handleOnBackPressed()
                }
            }
        }
    }

    companion object {
        /** The initial state the back callback reads (an unused int), 0. */
        const val INITIAL_STATE = 0
    }
}
