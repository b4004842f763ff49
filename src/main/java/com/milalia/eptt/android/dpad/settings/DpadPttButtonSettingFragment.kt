/*
 * Adapts the PTT button setting screen for D-pad use. Once the view exists, every action from the
 * toolbar controller's screenActionFlow goes to an EventHandler bound to this fragment. All three
 * lateinit fields must be assigned before they are read, or Kotlin throws.
 */
package com.milalia.eptt.android.dpad.settings

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.ScreenBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.events.dispatch.EventHandler
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment
import com.milalia.eptt.android.navigation.ESChatNavigation
import kotlinx.coroutines.launch

class DpadPttButtonSettingFragment : PTTButtonSettingFragment() {
    lateinit var toolbarController: ESChatToolbarController
    lateinit var pttButtonSettingActions: PttButtonSettings
    lateinit var navigationController: ESChatNavigation

    /**
     * Built once per fragment instance; getBleCallback hands out this same object.
     */
    override val backPressedCallback: OnBackPressedCallback = ScreenBackPressedCallback(7, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is cancelled when the view is destroyed, so a recreated view starts one fresh
        // collector and never stacks a second one.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                toolbarController.screenActionFlow.collect {
                    when (it) {
                        // The toolbar emits ScreenAction, with no Back or Search: this
                        // screen's actions (scan, bonded filter, Bluetooth settings) are run by
                        // EventHandler, and Back by the base class's backPressedCallback.
                        else -> {
                            // A new EventHandler is built for every emitted action and none is
                            // kept between actions.
                            EventHandler(12, this@DpadPttButtonSettingFragment).onScreenAction(it)
                        }
                    }
                }
            }
        }
    }

    override fun getBleCallback() = backPressedCallback

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
