package com.milalia.eptt.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.network.ConfigurationUseCase
import app.ui.binding.ProgressBaseBinding
import com.milalia.eptt.android.BuildConfig
import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BaseFragment
import com.milalia.eptt.android.viewmodel.InitViewModel
import com.milalia.eptt.jcommon.Debugger
import app.view.state.SplashViewState

/**
 * Splash screen. It shows init progress text from InitViewModel and, when resumed in the REGISTERED
 * state, hands off to the main screen.
 */
class SplashFragment : BaseFragment(SplashViewState.instance) {

    private lateinit var binding: ProgressBaseBinding
    private val initViewModel: InitViewModel by activityViewModels { eschatViewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.splash_frag, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.subtitleView.setText(subtitleText())
        // Progress widgets are shown unless the "showProgress" argument is explicitly false.
        // Missing arguments or a missing key both count as true.
        val show = arguments?.getBoolean("showProgress", true) ?: true
        binding.titleView.visibility = if (show) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE

        initViewModel.publicState.observe(viewLifecycleOwner) { stateValue ->
            when (stateValue.state) {
                InitViewModel.InitState.State.INITIALIZING,
                InitViewModel.InitState.State.CREATING_KEYSTORE,
                InitViewModel.InitState.State.ACTIVATING
                -> {
                    // While init runs in any of the three in-progress states, the sign-out state
                    // is forced to SIGNED_OUT before the progress text is updated.
                    initViewModel.setSignOutState(InitViewModel.SignOutStateEnum.SIGNED_OUT)
                    updateSplashProgress(stateValue.state)
                }
                InitViewModel.InitState.State.REGISTERED -> {
                    // Resumed case only; onResume handles the state when it is already set.
                    if (isResumed) {
                        Debugger.i(TAG, "observer showMain")
                        initViewModel.showMain()
                    }
                }
                else -> {}
            }
        }
    }

    private fun updateSplashProgress(s: InitViewModel.InitState.State) {
        Debugger.i(TAG, "updateSplashProgress: s=$s")
        val titleId = when (s) {
            InitViewModel.InitState.State.INITIALIZING -> R.string.splash_initializing
            InitViewModel.InitState.State.CREATING_KEYSTORE -> R.string.splash_creating_keystore
            InitViewModel.InitState.State.ACTIVATING -> R.string.splash_commissioning
            else -> -1
        }
        // Only the three in-progress states have a message. Any other state leaves the last text
        // in place instead of looking up an invalid resource.
        if (titleId != -1) {
            binding.titleView.text = getString(titleId)
        }
    }

    override fun onDestroyView() {
        binding.unbind()
        // This removes the observer registered in onViewCreated for this view's lifecycle owner
        // before the view goes away.
        initViewModel.publicState.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()

        val registered = ConfigurationUseCase.isRegistered(true)
        val initState = initViewModel.publicState.value?.state?.name
        Debugger.i(TAG,"onResume registered=$registered,initState=$initState")
        viewStateManager.changeViewState(viewState)
        // This covers init finishing while the fragment was not observing. If the state is already
        // REGISTERED on resume, the main screen is shown at once without waiting for another
        // state change.
        when (initViewModel.publicState.value?.state) {
            InitViewModel.InitState.State.REGISTERED -> {
                Debugger.i(TAG, "onResume showMain")
                initViewModel.showMain()
            }
            else -> {}
        }
    }

    /** The subtitle under the progress bar: the app version. */
    private fun subtitleText(): String = BuildConfig.VERSION_NAME

    /** The splash screen shows no action bar. */
    private fun updateToolbar() {
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    companion object {
        private const val TAG = "SPF"
    }
}
