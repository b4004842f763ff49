package com.milalia.eptt.android.dpad.messaging

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dpad2.SoftKeyManager
import app.messaging.ChatMessageMetaData
import com.milalia.eptt.android.dpad.actions.ScreenActionsController
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.fragment.BaseMessageListFragment
import com.milalia.eptt.android.navigation.ESChatNavigation
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.util.messaging.MessagingDestination
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.launch
import javax.inject.Inject

class DpadMessageListFragment : BaseMessageListFragment() {

    @Inject
    lateinit var dpadSoftKeyManager: SoftKeyManager

    @Inject
    lateinit var dpadDevice: DpadDevice

    @Inject
    lateinit var messageListState: DpadMessageListActions

    @Inject
    lateinit var toolbarController: ESChatToolbarController

    @Inject
    lateinit var navigation: ESChatNavigation

    // Set once the saved focus has been restored after the list was filled.
    @JvmField
    var focusRestored = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Debugger.i("DMF", "onViewCreated")
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Screen actions: mark all read, delete all.
                launch { toolbarController.screenActionFlow.collect(DpadActionCollector(this@DpadMessageListFragment, 0)) }
                // D-pad up/down/select keep the focus on the selected message row.
                launch { dpadDevice.eventFlow.collect(DpadActionCollector(this@DpadMessageListFragment, 1)) }
            }
        }
    }

    // D-pad screens are reached through the navigation graph, not a view pager, so no tab index
    // is ever selected here.
    override fun onIndexSelected(viewPagerPosition: Int) {
    }

    /**
     * Opens the conversation of the message on the compose screen.
     */
    fun navigateToCompose(message: ChatMessageMetaData) {
        Debugger.i("DMF", "navigateToCompose")
        viewLifecycleOwner.lifecycleScope.launch {
            messageViewModel.setMessagingThreadId(MessagingDestination.MESSAGE_LIST, message)
            navigation.navigateTo(ESChatScreen.Compose)
        }
    }

    /**
     * A message picked from the context menu opens its conversation, like a selected row.
     */
    override fun onChannelUpdated(ctxData: ChatMessageMetaData) {
        navigateToCompose(ctxData)
    }
}
