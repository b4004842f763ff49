package com.milalia.eptt.android.optionmenus

import app.menu.OptionsMenu
import com.milalia.eptt.android.R
import com.milalia.eptt.android.domain.CommonUseCase
import com.milalia.eptt.android.service.EmergencyCall

/**
 * The call screen's options menu for this version's call (the items of `call_view_options_menu`,
 * read from the call's own state): end call (not in limited mode), acknowledge emergency (an
 * emergency the server has not put in emergency yet) and block calls (an incoming call whose
 * group, if any, can be blocked and is not).
 */
@JvmField
val callViewOptionsMenuFactory: (EmergencyCall, CommonUseCase) -> OptionsMenu = { call, cuc ->
    root {
        options_menu {
            id = R.id.options_menu_end_call
            title = R.string.end_call
            show = !cuc.isLimitedMode()
        }
        options_menu {
            id = R.id.options_menu_ack_emergency
            title = R.string.emergency_call_acknowledge_menu
            show = call.isEmergencyCall() && !call.isEmergencyAcknowledged()
        }
        options_menu {
            id = R.id.options_menu_block_calls
            title = R.string.block_calls
            // A call with no group entry counts as blockable and not already blocked.
            show = cuc.isFeatureEnabled(22) && !call.isMobileOriginated() &&
                    (call.groupEntry?.blockable ?: true) &&
                    !((call.groupEntry?.blocked ?: false) || cuc.isLimitedMode())
        }
    }
}
