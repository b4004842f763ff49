package com.milalia.eptt.android.dpad.activation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.ContextHelper
import app.dpad2.SoftKeyManager
import app.network.ConfigurationUseCase
import app.network.NetworkStateUseCase
import app.ui.binding.FormBinding
import app.view.state.ActivationViewState
import app.messagedb.TimerScheduler
import app.voice.LogHelper
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.core.platform.DebugLog.beSensitive
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.DpadPttActivity
import com.milalia.eptt.android.dpad.SoftKeyStates
import com.milalia.eptt.android.dpad.DpadPttActivityViewModel
import listeners.ErrorListener
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.viewmodel.ActivationViewModel
import com.milalia.eptt.jcommon.Debugger
import dpad.activation.nav.DpadActivationEmitter
import kotlinx.coroutines.launch
import javax.inject.Inject

class DpadActivationFragment : BaseFragment(ActivationViewState.instance) {

    @Inject
    lateinit var networkUseCase: NetworkStateUseCase

    @Inject
    lateinit var metaData: ContextHelper

    @Inject
    lateinit var commonUseCase: ConfigurationUseCase

    @Inject
    lateinit var dpadDevice: DpadDevice

    @Inject
    lateinit var softKeyManager: SoftKeyManager

    @Inject
    lateinit var toolbarController: ESChatToolbarController

    lateinit var binding: FormBinding

    val viewModel by viewModels<ActivationViewModel> { eschatViewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Debugger.i("DPAF", "onCreateView activation screen")
        binding = DataBindingUtil.inflate(inflater, R.layout.activation_frag, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Screen actions (IMEI, clear code, quit, help) and D-pad keys of this screen.
                launch { toolbarController.screenActionFlow.collect(DpadActivationEmitter(this@DpadActivationFragment, 0)) }
                launch { dpadDevice.eventFlow.collect(DpadActivationEmitter(this@DpadActivationFragment, 1)) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen's own soft keys (the center key activates; the right one puts in the IMEI where
        // provisioning by serial number is offered), and the keypad's focus on the code field.
        val keys = if (metaData.getMetaDataBoolean("displayProvisionWithSerialNumberButton")) SoftKeyStates.IMEI_ACTIVATE else SoftKeyStates.ACTIVATE
        softKeyManager.showSoftKeys(keys, activity?.window)
        binding.inputText.requestFocus()
    }

    val imei: String?
        get() {
            var imei: String? = null
            // Without this metadata flag the IMEI is always null.
            if (metaData.getMetaDataBoolean("displayProvisionWithSerialNumberButton")) {
                imei = viewModel.imei
                LogHelper.logInfoStrings("getIMEI imei=", beSensitive(imei), "DPAF")
            }
            return imei
        }

    /**
     * Asks for the IMEI permission and puts the device IMEI, when known, into the activation code
     * field with the cursor at its end.
     */
    fun setDpadImei() {
        requestPermission(PermissionIdEnum.IMEI, PermissionScopeEnum.NECESSARY)
        val input = binding.inputText
        TimerScheduler.logInfo("DPAF", "handleStateImei text=${beSensitive(input.text.toString())}")
        input.text?.clear()
        val imei = imei
        if (!imei.isNullOrBlank()) {
            input.setText(imei)
        }
        input.setSelection(input.text?.length ?: 0)
    }

    /** The D-pad activity's view model, shared by its screens. */
    fun getActivityViewModel(): DpadPttActivityViewModel = (requireActivity() as DpadPttActivity).activityViewModel

    /** The keys of the activation soft-key states. */
    fun getKeyMapping(): KeyMapping = KeyMapping()

    /**
     * The keys of the activation screen: the right soft key puts in the IMEI (its label in the
     * IMEI_ACTIVATE state), the center key activates, and Enter submits the code.
     */
    inner class KeyMapping {
        fun imeiKey(): Int = dpadDevice.getButton2KeyCode()
        fun centerKey(): Int = dpadDevice.getCenterKeyCode()
        fun submitKey(): Int = KeyEvent.KEYCODE_ENTER
    }

    /** The center key: activates with the code entered. */
    fun onCenterKeyPressed() = submitImei()

    /**
     * Activates with the code in the field (the IMEI once setDpadImei put it there); an empty
     * field does nothing.
     */
    fun submitImei() {
        val code = binding.inputText.text?.toString()?.trim().orEmpty()
        TimerScheduler.logInfo("DPAF", "submitImei code=${beSensitive(code)}")
        if (code.isEmpty()) return
        lifecycleScope.launch {
            viewModel.activate(code)
        }
    }

    /** The Quit screen action: quits the app. */
    fun quit() {
        Debugger.i("DPAF", "quit")
        (activity as? ErrorListener)?.quitApp()
    }

    /**
     * Shows the instructions on how to provision the device.
     */
    fun showHelp() {
        val title = getString(R.string.dialog_provision_instructions_title)
        val detail = getString(R.string.dialog_provision_instructions, getString(R.string.app_name), getString(R.string.app_name))
        val buttonLabel = context?.getString(R.string.ok)
        dialogFactory.showNoOpDialog(title, detail, "PROVISION_INSTRUCTIONS", buttonLabel)
    }
}
