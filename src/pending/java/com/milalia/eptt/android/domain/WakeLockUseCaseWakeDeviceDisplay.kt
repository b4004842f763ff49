package com.milalia.eptt.android.domain

import com.milalia.eptt.android.orientation.OrientationManager

/**
 * Takes the call wake lock so the display turns on.
 */
internal fun WakeLockUseCase.wakeDeviceDisplay() {
    orientationManager.setWakeLock(true, OrientationManager.Companion.WakeLockEnum.CALL)
}
