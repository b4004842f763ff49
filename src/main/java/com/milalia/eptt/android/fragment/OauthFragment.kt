/*
 * Shows an OAuth sign-in page in a WebView, with a toolbar and a menu to reload the page, reset
 * the device configuration or email support. onCreateView inflates the binding, attaches the
 * toolbar when the host activity is an ImagePickerHost, sets the title and loads the page. The
 * refresh item repeats that load. loadOauthPage reads useCase for the client id, so useCase must
 * be assigned before the view is created. The binding is unbound in onDestroyView.
 */
package com.milalia.eptt.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt.showEmailSupportFragment
import com.milalia.eptt.jcommon.Debugger
import app.ui.binding.WebPageBinding
import app.ui.handlers.OauthWebViewClient
import app.support.ImagePickerHost
import app.injection.ServiceBindingManager
import app.view.state.OauthViewState
import usecase.OauthUseCase

class OauthFragment(private val url: String?, @JvmField val responseType: String?) : BaseFragment(OauthViewState.INSTANCE) {

    /**
     * The screen as the navigators and the fragment manager create it: the page and the response
     * type are those of the OAuth configuration the bound service's core signs in with.
     */
    constructor() : this(OauthUseCase.getOauthUrl(), OauthUseCase.getResponseType())

    /**
     * Lateinit: reading it before assignment, in loadOauthPage or the reset action, throws.
     */
    lateinit var useCase: OauthUseCase
    lateinit var binding: WebPageBinding

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first leaves only the oauth_menu entries, dropping any items already in the
        // menu.
        menu.clear() // Options defined in XML file
        inflater.inflate(R.menu.oauth_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Debugger.i("OF", "onCreateView oauth screen")

        binding = WebPageBinding.inflate(inflater, container, false)

        (activity as? ImagePickerHost)?.run {
            // The toolbar is attached only when the host implements ImagePickerHost; otherwise a
            // warning is logged.
            setToolbar(binding.toolbar)
        } ?: Debugger.w("OF", "configureToolBar skip")

        val text = getString(R.string.oauth_title)
        binding.toolbar.setTitle(text)

        // Needs binding assigned just above, since loadOauthPage works on its webView.
        loadOauthPage()

        return binding.root
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.refresh -> {
                loadOauthPage()
            }
            R.id.resetConfig -> {
                activity?.let {
                    // On confirmation the device is reset, then the captured activity is closed;
                    // cancel does nothing.
                    dialogFactory.showYesCancelDialog(
                        getString(R.string.menu_reset_dialog_title),
                        getString(R.string.menu_reset_dialog_message,
                            getString(R.string.share_all_changes_app)),
                        getString(R.string.menu_reset_dialog_positive),
                        "TAG_RESET_DEVICE_CONFIG",
                        {
                            useCase.resetDevice()
                            closeApp(it, true, "resetConfig")
                        },
                        {}
                    )
                } ?: Debugger.w("OF", "resetConfig skip")
            }
            R.id.emailSupport -> run {
                // Support email is offered only while the service is bound and its core has an
                // event handler; otherwise the tap is just logged.
                if (ServiceBindingManager.bound && ServiceBindingManager.binder?.service?.coreManager?.coreEventHandler != null) {
                    Debugger.w("OF", "emailSupport")

                    activity?.let {
                        showEmailSupportFragment(it)
                    } ?: Debugger.i("OF", "emailSupport skip")
                } else {
                    Debugger.w("OF", "skip emailSupport service not bound")
                }
            }
        }

        // Every item, including unknown ids, is reported as handled.
        return true
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
    }

    fun loadOauthPage() = binding.webView.run {

        CookieManager.getInstance().setAcceptCookie(true)
        // Each load installs a new client bound to this fragment, replacing the previous one.
        webViewClient = OauthWebViewClient(this@OauthFragment)
        settings.javaScriptEnabled = true

        // the fragment's url, not the WebView's current one
        val url = this@OauthFragment.url
        val sb = StringBuilder()
        sb.append(url)
        if (url != null && url.contains("?")) {
            sb.append("&")
        } else {
            sb.append("?")
        }
        sb.append("response_type=$responseType")

        val clientId = useCase.getClientId()

        sb.append("&client_id=$clientId&redirect_uri=https://localhost")
        val s = sb.toString()

        loadUrl(s)
    }
}
