/*
 * Wakes the display by turning on the orientation manager's wake lock for a call.
 */
package com.milalia.eptt.android.domain

import com.milalia.eptt.android.orientation.`OrientationManager$Companion$WakeLockEnum` as WakeLockEnum

internal fun WakeLockUseCase.wakeDeviceDisplay() {
    orientationManager.setWakeLock(true, WakeLockEnum.CALL)
}
