package com.milalia.eptt.android.dpad.settings

import app.dpad2.SoftKeyManager
import com.milalia.eptt.android.dpad.actions.ScreenActionsController
import com.milalia.eptt.android.dpad.device.DpadDevice
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.fragment.PermissionFragment
import com.milalia.eptt.android.permissions.PermissionSourceEnum
import permission.PermissionHost

/** The D-pad permission screen: the permission screen with the D-pad device, soft keys and toolbar its injector sets. */
class DpadPermissionFragment : PermissionFragment() {

    lateinit var deviceManager: DpadDevice

    lateinit var softKeyMgr: SoftKeyManager

    lateinit var toolbarController: ESChatToolbarController

    lateinit var screenActionsController: ScreenActionsController

    override fun onResume() {
        super.onResume()
        // A keypad has no pointer: the focus starts on the screen's button, so the center key asks for the permission.
        binding.actionButton.requestFocus()
    }

    /**
     * Once the queue is done the screen leaves through the navigation, whose destination it is: the start goes on to
     * the main screen, or to activation.
     */
    override fun popBack(m_: String, pse: PermissionSourceEnum, force: Boolean) {
        val done = force || shouldDismiss()
        super.popBack(m_, pse, force)
        if (done) (activity as? PermissionHost)?.showMainScreen()
    }
}
