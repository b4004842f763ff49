/*
 * Builds a call view's options menu with three entries: end call, acknowledge emergency and block
 * calls. Each entry's visibility comes from the call's state and from CommonUseCase checks.
 */
package com.milalia.eptt.android.optionmenus

import com.milalia.eptt.android.R

import app.menu.OptionsMenu

import com.milalia.eptt.android.domain.CommonUseCase

import com.milalia.eptt.android.service.EmergencyCall as Call

val call_view_options_menu = fun(call: Call, cuc: CommonUseCase): OptionsMenu = root {
    options_menu {
        id = R.id.options_menu_end_call
        title = R.string.end_call
        // Ending a call is never allowed in limited mode.
        show = !cuc.isLimitedMode()
    }
    options_menu {
        id = R.id.options_menu_ack_emergency
        title = R.string.emergency_call_acknowledge_menu
        // Acknowledge stays visible only while the emergency call is unacknowledged.
        show = call.isEmergencyCall() && !call.isEmergencyAcknowledged()
    }
    options_menu {
        id = R.id.options_menu_block_calls
        title = R.string.block_calls
        // This needs feature 22, a call that is not mobile originated, and no limited mode. A null
        // groupEntry counts as blockable and not blocked.
        show = cuc.isFeatureEnabled(22) && !call.isMobileOriginated() &&
                (call.groupEntry?.blockable ?: true) &&
                !((call.groupEntry?.blocked ?: false) || cuc.isLimitedMode())
    }
}
