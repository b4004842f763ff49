/*
 * Shows a playback list on top of a base playback fragment, wiring its play, next and previous
 * buttons, back handling and either a toolbar or a tab title depending on orientation. Back press
 * and toolbar navigation both call stopPlayback(true), which leaves landscape, sets playbackClosed
 * in the shared tab view model and pops the right-hand fragment. In landscape the menu shows an
 * audio path item whose icon follows the active paths, and picking it calls apwMng. Hiding or
 * showing the fragment pauses playback.
 */
package com.milalia.eptt.android.fragment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

import com.milalia.eptt.android.R
import com.milalia.eptt.android.di.base.BasePlayBackFragment
import com.milalia.eptt.android.domain.ShowApwMng
import com.milalia.eptt.android.viewState.ViewState
import com.milalia.eptt.android.viewmodel.TabViewModel
import com.milalia.eptt.jcommon.Debugger

import app.calls.ui.AudioPathViewModel
import app.events.dispatch.ViewStateProvider
import androidx.appcompat.app.AppCompatActivity
import app.view.state.PlaybackViewState

import javax.inject.Inject

class PlayBackFragment : BasePlayBackFragment(), ViewStateProvider {

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that
     * activity.
     */
    private val audioPathViewModel: AudioPathViewModel by activityViewModels {
        eschatViewModelFactory
    }

    /**
     * Shared with the tab host; this fragment writes its playbackClosed and tabTitle values.
     */
    private val tabViewModel: TabViewModel by activityViewModels {
        eschatViewModelFactory
    }

    @Inject
    lateinit var apwMng: ShowApwMng

    companion object {
        private const val TAG = "PBF"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Debugger.i(TAG, "onViewCreated this=$this")

        setupRecyclerView()
    }

    /**
     * A stop with byUser false runs only the base logic; a user stop also leaves landscape,
     * notifies playbackClosed observers, then pops the right fragment.
     */
    override fun stopPlayback(byUser: Boolean) {
        super.stopPlayback(byUser)
        if (byUser) {
            orientationManager.setLandscape(false)
            tabViewModel.playbackClosed.value = true
            orientationManager.popRightFragment(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to this fragment's lifecycle, so the callback only runs while the fragment is
        // started; with no activity nothing is registered and only a log line is written.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            stopPlayback(true)
        } ?: Debugger.i(TAG, "onBackPressedDispatcher activity null skipping")

        // Stays null when the fragment has no context yet.
        defaultPlayIcon = context?.let {
            ContextCompat.getDrawable(it, R.drawable.play_button)
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        // The fragment itself is the click listener, so the base class handles these three
        // buttons.
        binding.play.setOnClickListener(this)
        binding.next.setOnClickListener(this)
        binding.previous.setOnClickListener(this)

        // Landscape makes the fragment's own toolbar the action bar with an up arrow; portrait
        // puts the title in the shared tab title and hides the app bar.
        if (!orientationManager.isPortraitActive()) {
            (activity as? AppCompatActivity)?.run {
                setSupportActionBar(binding.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.show()
            } ?: Debugger.w(TAG, "setSupportActionBar skip")

            binding.toolbar.setNavigationOnClickListener {
                stopPlayback(true)
            }

        } else {
            tabViewModel.tabTitle.value = getString(R.string.open_playback_list_title)
            binding.appBar.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Debugger.i(TAG, "menu options in Playback list fragment")

        // A hidden instance adds no items to the menu.
        if (!isVisible) {
            return
        }

        // In landscape any items already in the menu are dropped before this menu is inflated.
        if (!orientationManager.isPortraitActive()) {
            menu.clear()
        }

        inflater.inflate(R.menu.playback_list_menu, menu)
        val deleteItem = menu.findItem(R.id.action_delete)
        deleteItem?.isVisible = true

        // In portrait this is false, so the audio path item is hidden and no observer is added.
        val isLandscape = !orientationManager.isPortraitActive()

        val apwItem = menu.findItem(R.id.action_apw)
        apwItem?.isVisible = isLandscape
        // The observer is tied to the view lifecycle, and each menu creation in landscape adds
        // another one.
        if (isLandscape) {
            // Keep the audio path icon in sync with the active paths
            audioPathViewModel.activePathsLive.observe(viewLifecycleOwner, Observer<Any?> { _ ->
                menu.findItem(R.id.action_apw)?.setIcon(audioPathViewModel.getAudioPathDrawable())
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                // The completion callback is empty.
                deletePlayBackMenuItems { }
                true
            }

            R.id.action_apw -> {
                apwMng.onReady()
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        audioPathViewModel.activePathsLive.removeObserver(Observer<Any?> { _ -> viewLifecycleOwner })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Debugger.i(TAG, "onHiddenChanged $hidden this=${this}")
        super.onHiddenChanged(hidden)
        // Runs on every change, so playback pauses whether the fragment is being hidden or shown.
        pausePlayback()
    }

    override fun onPause() {
        Debugger.i(TAG, "onPause this=${this}")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The menu is requested only once resumed, so onCreateOptionsMenu cannot run before then.
        setHasOptionsMenu(true)
    }

    override fun getViewState(): ViewState = PlaybackViewState.INSTANCE
}
