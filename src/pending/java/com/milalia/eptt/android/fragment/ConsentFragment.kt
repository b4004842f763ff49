/*
 * Shows the consent screen for the CONSENT view state and records the user's answer as a boolean
 * under "piiConsent" in the "eschat-prefs" shared preferences, reached through the bound service's
 * state holder. Accepting then asks InitViewModel to continue initialization. Declining shows a
 * warning dialog whose callback closes the app through PttActivity. onCreateView creates the
 * binding, which onViewCreated needs before it can wire the click listeners.
 */
package com.milalia.eptt.android.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.injection.ServiceBindingManager
import com.milalia.eptt.android.PttActivity
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.InitViewModel
import eptt.app.core.common.databinding.fragment.ConsentFragBinding
import com.milalia.eptt.core.common.ServiceStates

class ConsentFragment : BaseFragment(ViewState.CONSENT), View.OnClickListener {

    private lateinit var binding: ConsentFragBinding

    /**
     * Created lazily by viewModels with the factory from BaseFragment, so it is first built in
     * onClick when accept is pressed.
     */
    private val viewModel: InitViewModel by viewModels { eschatViewModelFactory }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        binding = ConsentFragBinding.inflate(inflater, container, false)
        // Uses the view's lifecycle rather than the fragment's, so layout observers stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.consentAcceptButton.setOnClickListener(this)
        binding.consentDeclineButton.setOnClickListener(this)
        binding.personalInformationTv.text =
                getString(R.string.consent_phone_permissions_msg, getString(R.string.app_name))
    }

    // Persists the user's PII consent choice in the service preferences, if the service is bound.
    private fun storePiiConsent(consent: Boolean) {
        // The bound flag, binder and state holder must all be present; if any is missing, nothing
        // is written.
        if (ServiceBindingManager.bound) {
            val holder = ServiceBindingManager.binder
            if (holder != null) {
                val stateHolder = holder.controller.stateHolder
                if (stateHolder != null) {
                    val serviceStates: ServiceStates = stateHolder.serviceStates
                    // Mode 0 is Context.MODE_PRIVATE.
                    val editor: SharedPreferences.Editor =
                            serviceStates.owner.context.getSharedPreferences("eschat-prefs", 0).edit()
                    editor.putBoolean("piiConsent", consent)
                    // commit writes synchronously, so on accept the value is stored before
                    // continueInit runs.
                    editor.commit()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        // Any other clicked view stores false and does nothing more.
        when (view.id) {
            R.id.consent_accept_button -> {
                storePiiConsent(true)
                viewModel.continueInit()
            }

            R.id.consent_decline_button -> {
                storePiiConsent(false)

                val title = getString(R.string.data_usage_consent)
                val msg = getString(R.string.data_usage_consent_deny_warning, getString(R.string.app_name))
                // The callback casts the host activity to PttActivity, so this throws if the
                // fragment is hosted elsewhere.
                getDialogFactory().showMessage(
                    title, msg, getString(R.string.ok),
                    {
                        (requireActivity() as PttActivity).closeApp()
                    }, "PII_DENIED")
            }

            else -> storePiiConsent(false)
        }
    }

}
