/*
 * Plays back recordings on the D-pad device, on top of the shared playback screen. Once the view
 * exists it sets up the list. Then, while the view is at least started, two coroutines run side by
 * side: one collects toolbar screen actions and one collects D-pad key events, and each hands its
 * items to a PlaybackEventCollector tagged 0 or 1 by source. repeatOnLifecycle cancels both when
 * the view stops and restarts them on the next start, so no key or action is handled while the
 * screen is hidden.
 */
package com.milalia.eptt.android.dpad.playback

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dpad2.SoftKeyManager
import com.milalia.eptt.android.di.base.BasePlayBackFragment
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.launch
import javax.inject.Inject

class DpadPlayBackFragment : BasePlayBackFragment() {

    /**
     * Read by the callback that goes back once the recording has been deleted.
     */
    @Inject
    lateinit var navigation: ESChatNavigation

    @Inject
    lateinit var toolbarController: ESChatToolbarController

    @Inject
    lateinit var dpadDevice: DpadDevice

    @Inject
    lateinit var dpadSoftKeyMng: SoftKeyManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Debugger.i("DpadPlayFrag", "onViewCreated")
        setupRecyclerView()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Screen actions from the toolbar: DeleteRecordings deletes the recording.
                launch { toolbarController.screenActionFlow.collect(PlaybackEventCollector(this@DpadPlayBackFragment, 0)) }
                // D-pad keys: right/left move through the bursts, button 2 plays or pauses.
                launch { dpadDevice.eventFlow.collect(PlaybackEventCollector(this@DpadPlayBackFragment, 1)) }
            }
        }
    }
}
