/*
 * Runs a support-email form with an email address, a phone number and a message, and sends them
 * through the view model as one text body. Text-change listeners call updateSendIcon, which turns
 * the send icon on or off and swaps its click and focus handling each time the input becomes valid
 * or stops being valid. Permission results feed the form: a phone permission fills the number from
 * the telephony service, and a contacts permission opens an account picker whose chosen name fills
 * the email field. The binding is created in onCreateView, and every handler that reads it assumes
 * it is already set. After sending, the screen leaves through the navigation controller or by
 * going back in the activity.
 */
package com.milalia.eptt.android.fragment

import com.google.android.gms.common.AccountPicker
import androidx.activity.result.contract.ActivityResultContracts
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.TelephonyManager
import android.text.Editable
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import com.milalia.eptt.android.R
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.domain.PermissionQueueUseCase
import com.milalia.eptt.android.permissions.PermissionIdEnum
import com.milalia.eptt.android.permissions.PermissionScopeEnum
import com.milalia.eptt.android.permissions.PermissionStateUiEnum
import com.milalia.eptt.android.util.ext.collectPermissionResult
import com.milalia.eptt.android.util.ext.navigateBackTo
import com.milalia.eptt.android.viewmodel.EmailSupportViewModel
import com.milalia.eptt.jcommon.Debugger
import androidx.core.content.ContextCompat as ContextDrawables
import app.prefs.PreferenceHelper
import app.ui.binding.InputFormBinding
import app.support.ImagePickerHost
import permissions.PermissionUtils.getMissingPermissions
import permissions.PermissionUtils.isPermissionGranted
import permissions.PermissionUtils.phoneStateNumberPermissions
import app.injection.ServiceBindingManager
import app.view.state.EmailSupportViewState
import windowinsets.doOnApplyWindowInsets

open class EmailSupportFragment : BaseFragment(EmailSupportViewState.instance) {

    /**
     * Set in onCreateView. onViewCreated, updateSendIcon, the picker result and sendSupportMessage
     * all read it, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : InputFormBinding

    /**
     * Created lazily with eschatViewModelFactory on first access, which in the shown code happens
     * only in sendSupportMessage.
     */
    private val vm: EmailSupportViewModel by viewModels { eschatViewModelFactory }
    /**
     * Read only in sendSupportMessage when escNavigationEnabled is true, so it must be assigned
     * before a send on that path.
     */
    lateinit var navigation: ESChatNavigation

    /** The settings of the back step after sending: ESC navigation is the D-pad UI's navigation graph. */
    private val configuration = object {
        // A getter, so uiTunables is read again on every access and the value used is the one
        // current at send time.
        val escNavigationEnabled: Boolean get() = uiTunables.useNavComponent
    }
    /**
     * Records which icon state updateSendIcon last applied, so listeners change only on a
     * transition. It starts false, matching the inactive tag set in onViewCreated. The inactive
     * click handler that shows validation toasts is therefore installed only after the icon has
     * been active once; before that, the click listener from onViewCreated only moves focus.
     */
    var emailIconActive: Boolean = false

    companion object {
        const val TAG = "ESF"
        const val DEFAULT_INDEX = 0

        /**
         * Switches the send icon between its active and inactive state
         * depending on the current email and message input.
         */
        @JvmStatic
        fun updateSendIcon(fragment: EmailSupportFragment) {
            val isEmailValid = fragment.isEmailValid()
            val hasMessageText = fragment.hasMessageText()
            val shouldEnableSend = isEmailValid && hasMessageText

            with(fragment.binding) {
                // Replaced on every call. When the icon gains focus, focus moves to the first
                // empty field in the order email, phone, message. If all three have text, the icon
                // keeps focus.
                avatarImage.onFocusChangeListener =
                    View.OnFocusChangeListener { v, hasFocus ->
                        Debugger.w(TAG, "initEmailField.onFocusChangeListener() called with: v = $v, hasFocus = $hasFocus")
                        if (hasFocus) {
                            if (emailAdr.text.toString().trim().isEmpty()) {
                                emailAdr.requestFocus()
                            } else if (phoneInput.text.toString().trim().isEmpty()) {
                                phoneInput.requestFocus()
                            } else if (emailInput.text.toString().trim().isEmpty()) {
                                emailInput.requestFocus()
                            }
                        }
                    }

                // Acts only on a change of state. Typing more characters while the icon is already
                // active leaves its listener and image as they are.
                if (shouldEnableSend && !fragment.emailIconActive) {
                    fragment.emailIconActive = true
                    with(avatarImage) {
                        tag = R.drawable.send_background_active
                        setImageResource(R.drawable.send_background_active)
                        isFocusable = true
                        setOnClickListener {
                            Debugger.w(TAG, "updateSendIcon.activeSend.setOnClickListener() called with: v = $it")
                            // move the focus away from the input fields
                            val view = fragment.requireView()
                            view.requestFocus()

                            fragment.sendSupportMessage()
                        }
                    }
                } else if (!shouldEnableSend && fragment.emailIconActive) {
                    fragment.emailIconActive = false
                    with(avatarImage) {
                        isFocusable = false
                        tag = R.drawable.send_background_inactive
                        setImageResource(R.drawable.send_background_inactive)
                        setOnClickListener {
                            Debugger.w(TAG, "updateSendIcon.inactiveSend.setOnClickListener() called with: v = $it")
                            // The two flags are the values captured by the updateSendIcon call
                            // that installed this listener.
                            fragment.showValidationError(isEmailValid, hasMessageText)
                        }
                    }
                }
            }
        }
    }

    // Permissions
    @JvmField
    var contactsPermissionState = PermissionStateUiEnum.IDLE

    // account picker
    private val accountPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Debugger.i(TAG, "account picker result = $result")
            // Only the returned intent is checked, not the result code; a result without data
            // changes nothing.
            if (result.data != null) {
                result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let {
                    // Replacing the text fires the email field's doAfterTextChanged listeners, so
                    // the send icon is re-evaluated.
                    binding.emailAdr.text = Editable.Factory.getInstance().newEditable(it)
                }

                // request focus on message field
                binding.emailInput.apply {
                    requestFocus()
                    // Focus is requested again after 100 ms and the keyboard is then shown for the
                    // message field. This overrides any focus change made while the picker result
                    // is applied.
                    postDelayed({
                        binding.emailInput.requestFocus()
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }, 100)
                }
            }
        }

    /**
     * Enabled from the start. Because it is added in onCreate with this fragment as owner, the
     * dispatcher calls it only while the fragment is at least STARTED and drops it when the
     * fragment is destroyed.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Debugger.i(TAG, "handleOnBackPressed this=$this-$viewModelStore $contactsPermissionState $binding")
            activity?.let {
                FragmentActivityExtKt.popFragmentAndNavBack(it, false, true)
            }
            // The callback turns itself off after the first back press, so it pops the screen
            // only once.
            isEnabled = false
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity)?.let {
            TransitionDrawable(
                arrayOf(
                    ContextDrawables.getDrawable(it, R.drawable.send_background_inactive),
                    ContextDrawables.getDrawable(it, R.drawable.send_background_active)
                )
            )
            TransitionDrawable(
                arrayOf(
                    ContextDrawables.getDrawable(it, R.drawable.send_background_active),
                    ContextDrawables.getDrawable(it, R.drawable.send_background_inactive)
                )
            )
        } ?: Debugger.w(TAG, "initTransitionDrawables skip activity null")
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        Debugger.i(TAG, "onCreate this=$this")
        super.onCreate(savedInstanceState)
        (activity)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
            ?: Debugger.w(TAG, "onCreate activity null skipping")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = InputFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item already in the menu, so this screen shows no option items.
        menu.clear()
    }

    private fun fillPhoneNumber() {
        var phoneNumber: String? = null
        try {
            // The unsafe cast throws if the context is null. line1Number throws SecurityException
            // without the phone permissions, and that case is caught below.
            val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            phoneNumber = telephonyManager.line1Number
        } catch (e: SecurityException) {
            // the line number stays empty without the permission
        }

        // A null number leaves any existing text untouched. A non-null value, even an empty one,
        // replaces the field.
        if (phoneNumber != null) {
            binding.phoneInput.setText(phoneNumber)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The padding keeps the form clear of the bars and the keyboard. Example: initial bottom
        // padding 16 with the keyboard visible at height 800 gives bottom padding 816; with the
        // keyboard hidden, the system bar bottom is used instead.
        binding.root.doOnApplyWindowInsets { v, insets, padding ->
            // inset types: 7 = system bars, 8 = IME
            val imeVisible = insets.isVisible(8)
            val systemBarsBottom = insets.getInsets(7).bottom
            val imeBottom = insets.getInsets(8).bottom
            val systemBarsTop = insets.getInsets(7).top
            val bottomInset = if (imeVisible) imeBottom else systemBarsBottom
            v.setPadding(v.paddingLeft, padding.top + systemBarsTop, v.paddingRight, padding.bottom + bottomInset)
        }
        // The initial click handler only moves focus, and the inactive tag matches emailIconActive
        // being false until updateSendIcon first switches the icon.
        binding.avatarImage.apply {
            setOnClickListener {
                Debugger.w(TAG, "onViewCreated.onClickListener() called with: v = $it")
                // move the focus away from the input fields
                val view = requireView()
                view.requestFocus()
            }
            tag = R.drawable.send_background_inactive
        }

        collectPermissionResult() { response ->
            Debugger.w(TAG, "processPermissionResult=$response")
            val item = response.data
            // IMEI and PHONE grants both fill the number, while a denial leaves it as it is.
            // CONTACTS is forwarded whatever its outcome, and any other id is ignored.
            when (item.permissionId) {
                PermissionIdEnum.IMEI, PermissionIdEnum.PHONE -> {
                    if (item.allowed) fillPhoneNumber()
                }
                PermissionIdEnum.CONTACTS -> {
                    onContactsPermissionResult(allowed = item.allowed)
                }
                else -> {
                }
            }
        }
        context?.let {
            // Below Android 11 only READ_PHONE_STATE is checked; from Android 11 every permission
            // in phoneStateNumberPermissions must be granted. Otherwise a PHONE request is made,
            // and a grant comes back through the collector above.
            if (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) isPermissionGranted(it, android.Manifest.permission.READ_PHONE_STATE) else getMissingPermissions(it, phoneStateNumberPermissions).isEmpty()) fillPhoneNumber() else requestPermission(PermissionIdEnum.PHONE, PermissionScopeEnum.PROVISIONED)
        } ?: Debugger.w(TAG, "fillPhoneNumberFieldOnPermission context null")

        configureToolBar()

        // fill email from preferences
        (activity)?.let {
            // The key is the package name followed by "emailAddress". A missing entry gives "" and
            // leaves the field empty.
            val key = context?.packageName + "emailAddress"
            // The text watchers are attached below this line, so this prefill does not call
            // updateSendIcon; the icon stays inactive until the next edit.
            binding.emailAdr.setText(PreferenceHelper.getPreferences(it).getString(key, ""))
        } ?: Debugger.w(TAG, "fillEmailFormFieldFromPrefs skip")

        // Reformats the phone number as it is typed, following the device's locale conventions.
        binding.phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.emailAdr.doAfterTextChanged {
            Debugger.w(TAG, "onViewCreated.emailAdr.addTextChangedListener() called new text1 = [${it?.toString()?.trim()}] validateEmail=${isEmailValid()}")
            // Posted so the icon update runs on a later pass of the message loop, after the
            // current text change has finished.
            view.post {
                updateSendIcon(this)
            }
        }
        binding.emailInput.doAfterTextChanged {
            Debugger.w(TAG, "onViewCreated.emailInput.addTextChangedListener() called new text1 = [${it?.toString()?.trim()}] validateMessage=${hasMessageText()}")
            view.post {
                updateSendIcon(this)
            }
        }

        // Runs after the email prefill, so a saved address sends the initial focus to the phone
        // field.
        requestInitialFocus()

        binding.emailAdr.setOnFocusChangeListener( View.OnFocusChangeListener { v, hasFocus ->
            Debugger.w(TAG, "initEmailField.onFocusChangeListener() called with: v = $v, hasFocus = $hasFocus")
            // Acts only outside touch mode, for key or D-pad navigation. When the email field
            // itself is empty, it keeps focus.
            if (hasFocus && !v.isInTouchMode) {
                if (binding.emailAdr.text.toString().trim().isEmpty()) {
                    binding.emailAdr.requestFocus()
                } else if (binding.phoneInput.text.toString().trim().isEmpty()) {
                    binding.phoneInput.requestFocus()
                } else if (binding.emailInput.text.toString().trim().isEmpty()) {
                    binding.emailInput.requestFocus()
                }
            }
        })

        // A second watcher on the same field, which updates immediately. Each email edit therefore
        // calls updateSendIcon twice, and the posted call finds the state already applied.
        binding.emailAdr.doAfterTextChanged {
            Debugger.w(TAG, "onViewCreated.editText.addTextChangedListener.EmailTextWatcher() called new text2 = [$it] validateEmail=${isEmailValid()}")
            updateSendIcon(this)
        }
    }

    override fun onResume() {
        Debugger.i(TAG, "onResume requestTag=${permissionQueueUseCase.requestTag} contactsPermissionState=$contactsPermissionState this=$this")
        super.onResume()
        // refresh contacts permission state on resume
        if (contactsPermissionState == PermissionStateUiEnum.ASKED) {
            context?.let {
                PermissionQueueUseCase.getPermissionItem(
                    it,
                    PermissionIdEnum.CONTACTS
                ).let {
                    onContactsPermissionResult(allowed = it.allowed)
                }
            }
        }

        // the request tag is consumed once it has been read
        val permissionQueue = permissionQueueUseCase
        // Reading and clearing the tag together means a later resume does not act on the same tag
        // again.
        val requestTag = permissionQueue.requestTag
        permissionQueue.requestTag = null
        if (requestTag == "email_support") {
            contactsPermissionState = PermissionStateUiEnum.RESPONSE
        }
    }

    /**
     * If the activity is not an ImagePickerHost, the action bar setup is skipped, but the title
     * and the navigation click still apply to the toolbar.
     */
    open fun configureToolBar() {
        (activity)?.let {
            (it as? ImagePickerHost)?.setSupportActionBar(binding.toolbar)
            binding.toolbar.setTitle(getString(R.string.settings_email_send_email_support_to))
            (it as? ImagePickerHost)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

            // The click parameter is ignored, so `it` inside this block refers to the activity, in
            // the log and in the pop call.
            binding.toolbar.setNavigationOnClickListener { _ ->
                Debugger.w(TAG, "initToolbar.onNavigationClickListener() called with: v = $it")
                // move the focus away from the input fields
                val view = requireView()
                view.requestFocus()
                // The toolbar's up button pops the screen, like the back callback does.
                FragmentActivityExtKt.popFragmentAndNavBack(it, false, true)
            }
        } ?: Debugger.w(TAG, "configureToolBar skip activity null")
    }

    /**
     * Focus goes to the email field when it is empty, otherwise to the phone field. It is
     * requested again after 100 ms to override focus that moved in between.
     */
    fun requestInitialFocus() {
        if (binding.emailAdr.text.toString().trim().isEmpty()) {
            binding.emailAdr.requestFocus()
            binding.emailAdr.postDelayed(
                {
                    binding.emailAdr.requestFocus()
                }, 100
            )
        } else {
            binding.phoneInput.requestFocus()
            binding.phoneInput.postDelayed({
                binding.phoneInput.requestFocus()
            }, 100)
        }
    }

    fun launchAccountPicker() {
        try {
            // The null options place no limit on account types or accounts and preselect none, and
            // the picker is shown even when only one account exists. A failure to launch is only
            // logged.
            accountPickerLauncher.launch(
                AccountPicker.newChooseAccountIntent(
                    AccountPicker.AccountChooserOptions.Builder().apply {
                        setAllowableAccountsTypes(null)
                        setAllowableAccounts(null)
                        setAlwaysShowAccountPicker(true)
                        setOptionsForAddingAccount(null)
                        // title
                        setTitleOverrideText(null)
                        setSelectedAccount(null)
                    }.build()
                )
            )
        } catch (e: Exception) {
            Debugger.e(TAG, "open account picker failed ", e)
        }
    }

    /**
     * Validates the email field content
     * @return true if email is valid or (unvalidated) false
     */
    fun isEmailValid(): Boolean {
        val emailText = binding.emailAdr.text.toString().trim()
        val hasEmail = emailText.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(emailText).matches()
        return hasEmail
    }

    /**
     * Validates the message field content
     * @return true if message field has text or (unvalidated) false
     */
    fun hasMessageText(): Boolean {
        val messageText = binding.emailInput.text.toString().trim()
        return messageText.isNotEmpty()
    }

    private fun onContactsPermissionResult(allowed: Boolean) {
        Debugger.w(TAG, "processContactsPermissionResult allowed=$allowed contactsPermissionState=$contactsPermissionState")
        // The state becomes RESPONSE whether or not the permission was granted, and only a grant
        // opens the account picker.
        contactsPermissionState = PermissionStateUiEnum.RESPONSE
        if (allowed) launchAccountPicker()
    }

    fun sendSupportMessage() {
        Debugger.w(TAG, "sendSupportMessage")
        showToast(R.string.email_support_sent_info)
        vm.emailSupport(
            binding.emailInput.text.toString().trim() +
                "\nPhoneNumber: " +
                binding.phoneInput.text.toString().trim().ifEmpty {
                    getString(R.string.text_empty_phone_number)
                } +
                "\nEmail: " +
                binding.emailAdr.text
                    ?.toString()?.trim()?.let { primaryEmail ->
                        var secondaryEmails: String? = null
                        (if (ServiceBindingManager.bound) ServiceBindingManager.binder?.service?.coreManager?.emailAddresses else null)?.forEach {
                            // Null entries and the primary address are skipped. The first match
                            // turns null into "" and each later one adds a comma before itself, so
                            // no SecondaryEmail line appears when none remain or the service is
                            // not bound.
                            if (it != null && primaryEmail != it) {
                                secondaryEmails =
                                    if (secondaryEmails == null) "" else "${secondaryEmails},"
                                secondaryEmails += it
                            }
                        }
                        if (secondaryEmails != null)
                            "$primaryEmail\nSecondaryEmail: $secondaryEmails"
                        else
                            primaryEmail
                    } +
                "\n"
        )
        (configuration.escNavigationEnabled).let {
            // With the navigation component, one navigateUp is done; otherwise the activity goes
            // back three levels without logging out.
            if (it) {
                navigation.getNavController().navigateUp()
            } else {
                (activity)?.navigateBackTo(doLogout = false, levels = 3)
                    ?: Debugger.w(TAG, "sendSupportMessage skip")
            }
        }
    }

    fun showValidationError(isEmailValid: Boolean, hasMessageText: Boolean) {
        when {
            // Checked in order, so a form with both fields bad shows only the combined message,
            // and a valid form shows no toast.
            !isEmailValid && !hasMessageText -> showToast(R.string.error_email_empty)
            !isEmailValid -> showToast(R.string.error_email_invalid)
            !hasMessageText -> showToast(R.string.error_message_empty)
        }
    }

    final override fun onPause() {
        Debugger.i(TAG, "onPause this=$this")
        super.onPause()
    }

    override fun onDestroyView() {
        Debugger.i(TAG, "onDestroyView this=$this")
        binding.unbind()
        super.onDestroyView()
    }

    final override fun onDestroy() {
        Debugger.i(TAG, "onDestroy this=$this")
        // The picker launcher is unregistered together with the fragment, so it stays usable
        // when the view is recreated.
        accountPickerLauncher.unregister()
        super.onDestroy()
    }
}
