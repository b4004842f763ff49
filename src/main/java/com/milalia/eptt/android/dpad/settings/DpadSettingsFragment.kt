/*
 * Adds Kyocera soft-key handling to the settings screen: while the view exists, the shared
 * KyoceraSoftKeyManager listens and the menu key opens the toolbar drawer.
 */
package com.milalia.eptt.android.dpad.settings

import android.os.Bundle
import android.view.View
import app.dpad2.SoftKeyManager
import com.milalia.eptt.android.dpad.KyoceraSoftKeyManager
import com.milalia.eptt.android.dpad.kyoceraMenuSoftKey
import com.milalia.eptt.android.dpad.setKyoceraSoftKeyListener
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController
import com.milalia.eptt.android.settings.SettingsFragment

class DpadSettingsFragment : SettingsFragment() {
    lateinit var toolbarController: ESChatToolbarController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setKyoceraSoftKeyListener(KyoceraSoftKeyManager.getInstance())
        kyoceraMenuSoftKey { toolbarController.openDrawer("", true) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so the listener is dropped with each
        // destroyed view and not left attached to it.
        setKyoceraSoftKeyListener(null)
    }
}
