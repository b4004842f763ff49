/*
 * Adapts the email support screen to keypad devices with soft keys. onCreateView registers this
 * screen's soft key actions and a back handler, and onDestroyView cancels the toolbar collection
 * job and removes the actions and the soft key listener. Toolbar screen actions and device key
 * events both go to EmailSupportCollector instances, tagged 0 and 1. The right soft key either
 * sends the support message or reports which input is invalid.
 */
package com.milalia.eptt.android.dpad.emailsupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.milalia.eptt.android.R
import com.milalia.eptt.android.dpad.KyoceraSoftKeyManager
import com.milalia.eptt.android.dpad.SoftKeyStates
import com.milalia.eptt.android.dpad.kyoceraMenuSoftKey
import com.milalia.eptt.android.dpad.rightSoftKey
import com.milalia.eptt.android.dpad.setKyoceraSoftKeyListener
import com.milalia.eptt.android.dpad.actions.ScreenActionsController
import com.milalia.eptt.android.dpad.actions.dsl.action
import com.milalia.eptt.android.dpad.actions.dsl.action_group
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.fragment.EmailSupportFragment
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.jcommon.Debugger
import navigation.state.ToolbarHolder as CustomDrawer
import util.hide
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper
import app.dpad2.SoftKeyManager
import com.milalia.eptt.android.domain.CommonUseCase
import app.network.ConfigurationUseCase
import app.dpad.email.EmailSupportCollector

@Suppress("RedundantOverride", "DEPRECATION")
class DpadEmailSupport : EmailSupportFragment() {

    /**
     * Each lateinit field must be assigned before the lifecycle method that reads it, or that
     * access throws.
     */
    lateinit var dpadSoftKeyMng: SoftKeyManager

    lateinit var dpadDevice: DpadDevice

    lateinit var screenActionsController: ScreenActionsController

    lateinit var toolbarController: ESChatToolbarController

    lateinit var commonUseCase: CommonUseCase

    lateinit var customDrawer: CustomDrawer

    private var screenJob: Job? = null

    /**
     * Since it is created enabled, once registered it takes back presses in place of the default
     * handling and only logs them.
     */
    private val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Debugger.w(TAG, "handle back ::")
        }
    }

    // Soft key actions of this screen, built anew for each registration and removal
    private val layout
        get() = action_group {
            index = ESChatScreen.EmailSupport.id
            action {
                id = R.id.effect
                icon = R.drawable.ic_general_settings_black_24dp
                title = R.string.settings_effects
            }
            action {
                id = R.id.ap1
                title = R.string.ap1
                // The ap1 action is shown only while isAudioActive(true) returns false.
                setShow {
                    !ConfigurationUseCase.isAudioActive(true)
                }
            }
        }

    override fun configureToolBar() {
        with(binding) {
            // The drawer is read into a local here, so the click listener keeps this instance even
            // if the field is later reassigned.
            val drawer = customDrawer
            toolbar.setNavigationIcon(R.drawable.ic_menu)
            toolbar.setNavigationOnClickListener { drawer.toolbar.openDrawer("", true) }
            avatarImage.hide()
            toolbar.title = getString(R.string.email_support)
        }
        // This job runs in the fragment's scope rather than the view's, so onDestroyView cancels
        // it explicitly; otherwise it would keep collecting after the view is gone.
        screenJob = lifecycleScope.launch {
            toolbarController.screenActionFlow.collect(EmailSupportCollector(this@DpadEmailSupport, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so key
            // events are handled only while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dpadDevice.eventFlow.collect(EmailSupportCollector(this@DpadEmailSupport, 1))
            }
        }

        setKyoceraSoftKeyListener(KyoceraSoftKeyManager.getInstance())
        kyoceraMenuSoftKey {
            toolbarController.openDrawer("", true)
        }
        rightSoftKey {
            // The key acts only while the soft key state is EMAIL_SUPPORT, the state onResume
            // passes to showSoftKeys.
            if (dpadSoftKeyMng.softKeyState.value == SoftKeyStates.EMAIL_SUPPORT) {
                // Sending needs both a valid email and message text; otherwise both check results
                // go to showValidationError.
                if (isEmailValid() && hasMessageText()) sendSupportMessage()
                else {
                    showValidationError(isEmailValid(), hasMessageText())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        screenActionsController.addAction(layout)

        // With no activity attached, the callback is not added and only a warning is logged.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
            ?: Debugger.w(TAG, "onBackPressedDispatcher add skipped")

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        screenJob?.cancel()
        screenJob = null

        // Undoes the listener registration made in onViewCreated.
        setKyoceraSoftKeyListener(null)

        screenActionsController.removeAction(layout)

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val window = activity?.window

        // Soft keys are shown only on small screens with a keypad, and on each resume.
        if (PlatformTunablesHelper.tunables().hasSmallScreenWithKeypad)
            dpadSoftKeyMng.showSoftKeys(SoftKeyStates.EMAIL_SUPPORT, window)
    }

    companion object {
        private const val TAG = "DAF"
    }
}
