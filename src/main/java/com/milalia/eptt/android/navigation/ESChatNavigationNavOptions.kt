package com.milalia.eptt.android.navigation

import androidx.navigation.NavOptions
import androidx.navigation.navOptions

/**
 * Options of navigateTo: screens fade in and out; a tab ([popUpToInclusive]) replaces the whole
 * back stack, any other screen is stacked on the current one.
 */
internal fun ESChatNavigation.createAnimNavOptions(popUpToInclusive: Boolean): NavOptions = navOptions {
    launchSingleTop = true
    anim {
        enter = android.R.anim.fade_in
        exit = android.R.anim.fade_out
        popEnter = android.R.anim.fade_in
        popExit = android.R.anim.fade_out
    }
    if (popUpToInclusive) {
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
