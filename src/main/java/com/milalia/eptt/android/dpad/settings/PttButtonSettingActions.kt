/*
 * Builds the D-pad action menu for the PTT button setting screen as one group whose index is that
 * screen's id. It holds five actions, each taking its id and title from a ScreenAction. Visibility
 * comes from setShow lambdas that read the given settings, so they reflect its values whenever
 * they run, not when layout is called.
 */
package com.milalia.eptt.android.dpad.settings

import com.milalia.eptt.android.dpad.actions.dsl.action
import com.milalia.eptt.android.dpad.actions.dsl.action_group
import com.milalia.eptt.android.navigation.ESChatScreen
import com.milalia.eptt.android.navigation.ScreenAction

internal object PttButtonSettingActions {

    fun layout(settings: PttButtonSettings) = action_group {
        index = ESChatScreen.PttButtonSetting.id

        // Scan and stop-scan split on isHeadsetConnected: with a type-four headset exactly one of
        // them shows, and without one neither does.
        action {
            val screenAction = ScreenAction.ScanBle
            id = screenAction.id
            title = screenAction.title
            setShow { settings.hasHeadsetTypeFour() && !settings.isHeadsetConnected }
        }

        action {
            val screenAction = ScreenAction.StopScanBle
            id = screenAction.id
            title = screenAction.title
            setShow { settings.hasHeadsetTypeFour() && settings.isHeadsetConnected }
        }

        action {
            val screenAction = ScreenAction.ShowBluetoothSettings
            id = screenAction.id
            title = screenAction.title
            setShow { settings.bleOutputStream == 3 || settings.hasHeadsetTypeFour() }
        }

        action {
            val screenAction = ScreenAction.BondedBleFilterActive
            id = screenAction.id
            title = screenAction.title
            setShow { settings.hasHeadsetTypeFour() && settings.isBondedBleFilterEnabled }
        }

        action {
            val screenAction = ScreenAction.BondedFilterDisabled
            id = screenAction.id
            title = screenAction.title
            setShow { settings.hasHeadsetTypeFour() && !settings.isBondedBleFilterEnabled }
        }
    }
}
