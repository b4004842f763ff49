/*
 * Drives the device activation screen, where a user types a provisioning code or the device
 * provisions itself from a stored code, the device id or the IMEI. onCreateView inflates the
 * binding, onViewCreated wires listeners, input filters, view model observers and the permission
 * flow, and onResume refills the code field and resumes any pending activation. Every activation
 * path ends in activate, which shows a signing-in status and runs ActivationViewModel.activate in
 * a coroutine. The allowActivation and lightMode fields are shared state between the observers,
 * the click handling and the button styling. The listener classes call back into the public
 * methods near the end.
 */
package com.milalia.eptt.android.fragment

import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.config.ContextHelper
import app.ui.binding.FormBinding
import app.ui.handlers.ActivationClickListener
import app.ui.handlers.ActivationEditorActionListener
import app.ui.handlers.ActivationFocusListener
import app.voice.LogHelper
import app.messagedb.TimerScheduler
import app.network.NetworkStateUseCase
import com.google.android.material.snackbar.Snackbar as MessageSnackbar
import app.view.state.ActivationViewState
import app.accessibility.TextChangeWatcher
import app.util.setWindowInsetsListener

import com.milalia.eptt.android.R
import com.milalia.eptt.android.common.ui.ErrorMessages
import com.milalia.eptt.android.common.ui.UiHelpers
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.util.ext.collectPermissionResult
import com.milalia.eptt.android.viewmodel.ActivationViewModel
import com.milalia.eptt.core.common.ErrorCode
import com.milalia.eptt.core.platform.DebugLog.beSensitive
import com.milalia.eptt.jcommon.Debugger

import kotlinx.coroutines.launch

class ActivationFragment : BaseFragment(ActivationViewState.instance) {

    /**
     * Built when the fragment is constructed and given this fragment, so the editor action on the
     * code field can reach its methods; attached to the field in onViewCreated.
     */
    private val editorActionListener = ActivationEditorActionListener(this)
    private val textWatcher = TextChangeWatcher(1, this)

    /**
     * Assigned outside this class; it must be set before handleProvisionButtonClick runs, or
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var networkUseCase: NetworkStateUseCase
    /**
     * Assigned in onCreateView, so any method that touches the views must run after that call.
     */
    lateinit var binding: FormBinding

    lateinit var metaData: ContextHelper

    /**
     * Set by transitionProvisionButton and read in onResume, so the chosen button style is applied
     * again each time the screen resumes.
     */
    var lightMode = false
    /**
     * Set true by a button state with enable set or by any activation result, and set false when a
     * manual submit starts; the shown code only logs it.
     */
    var allowActivation = false

    val viewModel by viewModels<ActivationViewModel> { eschatViewModelFactory }

    /**
     * Only dismissed in onDestroyView, so it never outlives the view.
     */
    var activationCallback: MessageSnackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Only a positive top inset triggers a new layout pass, so the scroll view is measured
        // again once the system bar space is known.
        binding.scrollView.setWindowInsetsListener { _, insets, _ ->
            // top inset of the system bars
            val topInset = insets.getInsets(7).top
            if (topInset > 0) {
                LogHelper.logInfoInt("onViewCreated refreshing layout topInset=", topInset, "ACF")

                //Force the layout pass
                binding.scrollView.requestLayout()
            }
        }

        // The filters run in array order: the character filter first, then upper-casing, then a
        // cap of 30 characters, which matches the upper bound checked in
        // handleProvisionButtonClick.
        with(binding.inputText) {
            addTextChangedListener(textWatcher)
            setOnEditorActionListener(editorActionListener)
            val maxLengthFilter = InputFilter.LengthFilter(30)
            val allCaps: InputFilter = InputFilter.AllCaps()
            filters = arrayOf(UiHelpers.latin1NameFilter, allCaps, maxLengthFilter)
        }

        with(binding.actionButton) {
            // This observer only ever sets allowActivation to true; a disabled state leaves the
            // current value unchanged.
            viewModel.buttonStateLive.observe(viewLifecycleOwner) {
                Debugger.i("ACF", "activateButtonEnabled enabled=${it.enable} initState=${it.initState}")
                if (it.enable) {
                    allowActivation = true
                }
            }

            // Each emission is treated as the end of an attempt: the error is logged, submitting
            // is allowed again and any dialog tagged SIGNING_IN or SIGNING_OUT is closed.
            viewModel.activationStateFlow.observe(viewLifecycleOwner) {
                Debugger.e("ACF", "error e=${ErrorCode.getName(it.error)} x=${it.extra}")
                allowActivation = true
                dialogFactory.dismissDialogs(
                        "SIGNING_IN",
                        "SIGNING_OUT"
                )
            }

            // The integer passed to each ActivationClickListener tells it which view was clicked;
            // the same values must be kept here, in updateSerialNumberButton and in the listener.
            setOnClickListener(ActivationClickListener(this@ActivationFragment, 5))
            setOnFocusChangeListener(ActivationFocusListener(this, 1, this@ActivationFragment))
        }

        // fab, image, container and caption are nullable because some layout variants lack them,
        // so each is reached with a safe call.
        binding.fab?.apply {
            setOnClickListener(ActivationClickListener(this@ActivationFragment, 0))
            setOnFocusChangeListener(ActivationFocusListener(this, 0, this@ActivationFragment))
        }

        binding.image?.apply {
            setOnClickListener(ActivationClickListener(this@ActivationFragment, 2))
            // The focused image is raised to 6 and drops back to 2 when it loses focus, setting
            // elevation and translationZ together.
            setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.image?.elevation = 6f
                    binding.image?.translationZ = 6f
                } else {
                    binding.image?.elevation = 2f
                    binding.image?.translationZ = 2f
                }
            })
        }

        binding.container?.apply {
            setOnClickListener(ActivationClickListener(this@ActivationFragment, 1))
        }

        // A case-insensitive match on NOSHOW hides the subtitle, and the subtitle then gets no
        // text, click or focus listener.
        if (getString(R.string.metadata_wall_logo).equals("NOSHOW", ignoreCase = true)) {
            binding.subtitle.visibility = View.GONE
        } else {
            val subtitle = getString(R.string.subtitle)

            with(binding.subtitle) {
                text = subtitle
                setOnClickListener(ActivationClickListener(this@ActivationFragment, 6))
                onFocusChangeListener = (ActivationFocusListener(this, 2, this@ActivationFragment))
            }
        }
        // label is null when the fragment has no context; SpannableString would then receive null.
        val label = context?.run {
            val args = arrayOf<Any?>(
                    getString(R.string.gateway_copyright_year, 2024),
                    (if (metaData.getMetaDataBoolean("removeCopyright")) "" else (getString(R.string.gateway_copyright_df)))
            )
            getString(R.string.gateway_name, *args)

        }

        // The span covers characters 1 to 10 (end is exclusive), so the label must hold at least
        // 11 characters for setSpan to accept it.
        binding.label.text = colorizeText(label, R.color.gray, 1, 11)
        val versionName = versionName
        // The first character of versionName is dropped and the rest gets a "v " prefix; the span
        // then starts at index 1, so the leading v keeps the default color while the space and the
        // number turn gray.
        val version = "v " + versionName.substring(1, versionName.length)
        val coloredText = colorizeText(version, R.color.gray, 1, version.length)
        binding.footer.text = coloredText

        updateSerialNumberButton()

        // The collector is registered before requestPermission is called. A granted result retries
        // auto provisioning if the properties are ready and no earlier attempt reached activate.
        collectPermissionResult { permissionResult ->
            Debugger.w("ACF", "processPermissionResult=$permissionResult")
            updateSerialNumberButton()
            if (permissionResult.data.allowed && appState().propertiesReady && !viewModel.hasAutoProvisioned) {
               attemptAutoProvision()
            }
        }

        requestPermission(PermissionIdEnum.IMEI, PermissionScopeEnum.NECESSARY)
        viewModel.observeState()
        // Auto provisioning also runs right away when properties are already ready, so it does not
        // wait for the permission result.
        if (appState().propertiesReady && !viewModel.hasAutoProvisioned) {
            attemptAutoProvision()
        }
    }

    /**
     * Chooses its code in order: the view model's stored activationCode, then the device id, then
     * the IMEI. hasAutoProvisioned is only set when activate is actually called, so a run with no
     * code and no IMEI can be retried later by the permission result.
     */
    fun attemptAutoProvision() {
        val code = viewModel.activationCode
        val id = if (code.isNullOrEmpty()) {
            ActivationViewModel.getDeviceIdOrEmpty()
        } else {
            code
        }
        TimerScheduler.logInfo("ACF", "attemptAutoProvision newActivationCode=${beSensitive(code)}" +
                " code=${beSensitive(ActivationViewModel.getDeviceIdOrEmpty())}")

        dialogFactory.dismissDialog("REACTIVATE_DIALOG")
        // The IMEI is only used when the device id is also empty; imei itself is null unless the
        // serial-number metadata flag is set.
        if (id.isEmpty()) {
            val imei = imei
            if (imei != null) {
                TimerScheduler.logInfo("ACF", "attemptAutoProvision: use" +
                        " IMEI=${beSensitive(imei)}")
                activate(imei)
                viewModel.hasAutoProvisioned = true;
            } else {
                TimerScheduler.logInfo("ACF", "attemptAutoProvision: skip no IMEI")
            }
        } else {
            TimerScheduler.logInfo("ACF", "attemptAutoProvision: use stored code")
            activate(id)
            viewModel.hasAutoProvisioned = true;
        }
    }

    /**
     * The secondary background marks the provisioned state and the primary one the unprovisioned
     * state. The cast requires both drawables to be TransitionDrawable, and without a context the
     * cast applies to the background already set. The transition lasts 500 ms.
     */
    fun transitionProvisionButton(isProvisioned: Boolean) {

        LogHelper.logInfoBool("transitionProvisionButton lightMode=", isProvisioned, "ACF")
        lightMode = isProvisioned

        this.context?.let {
            val drawable =
                ContextCompat.getDrawable(it, if (isProvisioned) R.drawable.default_btn_bg_secondary else R.drawable.default_btn_bg_primary)
            binding.actionButton.background = drawable
        }

        val transition = binding.actionButton.background as TransitionDrawable
        transition.startTransition(500)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Debugger.i("ACF", "onCreateView activation screen")
        binding = DataBindingUtil.inflate(inflater, R.layout.activation_frag, container, false)
        return binding.root
    }

    /**
     * Listeners are cleared and the binding is unbound before super.onDestroyView, while the view
     * and viewLifecycleOwner are still valid; the observers are removed for the same owner they
     * were added with.
     */
    override fun onDestroyView() {
        activationCallback?.dismiss()
        hideKeyboard()
        with(binding) {
            fab?.setOnClickListener(null)
            fab?.setOnFocusChangeListener(null)
            actionButton.setOnFocusChangeListener(null)
            actionButton.setOnClickListener(null)
            subtitle.setOnFocusChangeListener(null)
            image?.setOnClickListener(null)
            image?.setOnFocusChangeListener(null)
            caption?.setOnClickListener(null)
            unbind()
        }
        with(viewModel) {
            buttonStateLive.removeObservers(viewLifecycleOwner)
            activationStateFlow.removeObservers(this@ActivationFragment.viewLifecycleOwner)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        dialogFactory.dismissDialog("SIGNING_OUT")
        val binding = binding
        var code = viewModel.activationCode
        TimerScheduler.logInfo("ACF", "onResume newActivationCode=${beSensitive(code)}" +
                " code=${beSensitive(ActivationViewModel.getDeviceIdOrEmpty())}" +
                " pendingActivation=${viewModel.activationEnabled}")
        // An empty stored code falls back to the device id, which may also be empty.
        if (code.isNullOrEmpty()) {
            code = ActivationViewModel.getDeviceIdOrEmpty()
        }
        with(binding.inputText) {
            setText(code)
            // The cursor is moved to the end and focus is requested only when the refilled text is
            // not blank.
            if (!text.isNullOrBlank()) {
                setSelection(text?.length ?: 0)
                requestFocus()
            }
        }
        // activationEnabled marks an activation that is still pending, so it is resumed on return
        // with the code shown in the field.
        if (viewModel.activationEnabled) {
            TimerScheduler.logInfo("ACF", "onResume activate code=${beSensitive(code)}")
            activate(code)
        } else {
            Debugger.w("ACF", "onResume no pending activation")
        }
        if (lightMode) {
            transitionProvisionButton(true)
        }
    }

    /**
     * Every activation path runs through here. viewModel.activate runs in the fragment's
     * lifecycleScope, so the coroutine is cancelled when the fragment, not just its view, is
     * destroyed.
     */
    fun activate(code: String) {
        TimerScheduler.logInfo("ACF", "activate code=${beSensitive(code)}")
        hideKeyboard()
        showSigningInStatus(
                getString(R.string.dialog_activating_network_header),
                getString(R.string.dialog_activating_network_message)
        )
        lifecycleScope.launch {
            viewModel.activate(code)
        }
    }

    /**
     * Returns null unless the displayProvisionWithSerialNumberButton metadata flag is true;
     * otherwise it returns the view model's value, which may itself be null.
     */
    val imei: String?
        get() {
            var imei: String? = null
            if (metaData.getMetaDataBoolean("displayProvisionWithSerialNumberButton")) {
                imei = viewModel.imei
                LogHelper.logInfoStrings("getIMEI imei=", beSensitive(imei), "ACF")
            }
            return imei
        }

    /**
     * Does nothing without a context. The SIGNING_IN tag is what the activation result observer
     * uses to dismiss this dialog.
     */
    fun showSigningInDialog() {
        context?.run {
            dialogFactory.showProgressDialog(
                    getString(R.string.dialog_activating_network_header),
                    getString(R.string.dialog_activating_network_message),
                    "SIGNING_IN",
                    false
            )
        }
    }

    /**
     * Without an activity the color falls back to white. SPAN_INCLUSIVE_INCLUSIVE makes text
     * inserted at either edge of the span take the color as well.
     */
    fun colorizeText(text: String?, colorId: Int, start: Int, end: Int): SpannableString {
        val spanText = SpannableString(text)
        val color = activity?.let { ContextCompat.getColor(it, colorId) } ?: Color.WHITE
        var coloredText = ForegroundColorSpan(color)
        spanText.setSpan(coloredText, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spanText
    }

    fun updateSerialNumberButton() {
        // hasText is true when the trimmed input is empty or blank, and false when text is present
        // or null.
        val hasText = binding.inputText.text?.trim()?.isEmpty() ?: false
        // With an empty field the caption offers the serial-number option only if an IMEI is
        // available; otherwise the caption is hidden.
        if (hasText) {
            val serialNumber = imei
            if (serialNumber.isNullOrBlank()) {
                binding.caption?.visibility = View.GONE
            } else {
                // In light mode only the text color is set and the existing caption text stays;
                // otherwise the serial-number label is applied in gray.
                if (appState().light) {
                    binding.caption?.setTextColor(activity?.resources?.getColorStateList(R.color.gray_500, null))
                } else {
                    binding.caption?.let { caption ->
                        val label = getString(R.string.activation_provision_serial_number_label)
                        caption.text = colorizeText(label, R.color.gray_300, 0, label.length)
                    }
                }
                binding.caption?.visibility = View.VISIBLE;
                binding.caption?.setOnClickListener(ActivationClickListener(this@ActivationFragment, 4))
            }
        } else {
            // With text in the field, the caption shows the provisioning label in dark red; it is
            // made visible only when captionHidden is false, and it returns early if the layout
            // has no caption.
            val caption = binding.caption ?: return
            if (!appState().captionHidden) {
                caption.visibility = View.VISIBLE
            }
            val label = getString(R.string.activation_provision_text_label)
            val coloredText = colorizeText(label, R.color.darkRed, 0, label.length)
            caption.text = coloredText
            caption.setOnClickListener(ActivationClickListener(this@ActivationFragment, 3))
        }
    }

    /**
     * Reached through submitActivation. When no transport is active, an error dialog is shown and
     * nothing else happens.
     */
    fun handleProvisionButtonClick() {
        hideKeyboard()
        LogHelper.logInfoBool("handleProvisionButtonClick allowActivation=", allowActivation, "ACF")
        if (!networkUseCase.hasActiveTransport()) {
            Debugger.i("ACF", "showNetworkOfflineErrorDialog")
            dialogFactory.showYesDialog(
                    getString(R.string.dialog_provision_title),
                    ErrorMessages.getErrorDescription(this.context, 19, true),
                    getString(R.string.ok),
                    {}, "ERROR")
        } else {
            // Trimming happens before the length check: "  ABC123  " passes as six characters,
            // while "ABC12" (five) only shows the snackbar.
            val code = binding.inputText.text?.trim().toString()
            if (code.isNotEmpty()) {
                var provisionCode = ""
                if (code.length in 6..30) {
                    provisionCode = code
                } else {
                    Debugger.e("ACF", "invalid activation code size: " + code.length)
                    val errorMessage = getString(R.string.wifi_error_gateway_auth_provisionerror)
                    makeSnackbar(this, errorMessage)
                }
                if (provisionCode.isNotEmpty()) {
                    // The flags are reset before the dialog is shown and activate is called.
                    allowActivation = false
                    viewModel.activationInProgress = false
                    showSigningInDialog()
                    activate(provisionCode)
                }
            }
        }
    }

    fun displayExitDialog() {
        dialogFactory.showQuitDialog {
            closeApp(activity, false, "quitDialog")
        }
    }

    /**
     * Shows the instructions on how to provision the device.
     */
    fun showProvisionInstructions() {
        val title = getString(R.string.dialog_provision_instructions_title)
        val detail = getString(R.string.dialog_provision_instructions, getString(R.string.app_name), getString(R.string.app_name))
        val buttonLabel = context?.getString(R.string.ok)
        dialogFactory.showNoOpDialog(title, detail, "PROVISION_INSTRUCTIONS", buttonLabel)
    }

    /**
     * formBinding and the three methods below expose this fragment's binding and actions under the
     * names the handler classes call.
     */
    val formBinding: FormBinding
        get() = binding

    fun openHelp() = showProvisionInstructions()

    fun submitActivation() = handleProvisionButtonClick()

    fun goBack() = displayExitDialog()

    companion object {
        const val VIEW_STATE_NONE = 0
        const val DEFAULT_INDEX = 0
    }
}
