package com.milalia.eptt.android.fragment

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import app.injection.ServiceBindingManager
import app.text.Intrinsics
import com.milalia.eptt.android.viewmodel.ActivationViewModel
import com.milalia.eptt.android.common.tunable.PlatformTunablesHelper

/**
 * What the activation screen reads of the app's state: whether the service's core has started
 * (its properties, the stored activation code and device id, are read) for a user who has not
 * signed out (sign-out clears the provision status and keeps the code, which the screen then only
 * shows), whether the light theme is showing, and whether the tappable caption is kept hidden (no
 * touch screen to tap it on).
 */
class AppState(
    @JvmField val propertiesReady: Boolean,
    @JvmField val light: Boolean,
    @JvmField val captionHidden: Boolean,
)

fun Fragment.appState(): AppState {
    val manager = if (ServiceBindingManager.bound) ServiceBindingManager.binder?.service?.coreManager else null
    val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    return AppState(
        propertiesReady = manager?.coreStarted == true &&
            (Intrinsics.getUserProvisionStatus(requireContext()) || ActivationViewModel.getDeviceIdOrEmpty().isEmpty()),
        light = !night,
        captionHidden = !PlatformTunablesHelper.tunables().hasTouchScreen,
    )
}
