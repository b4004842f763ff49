/*
 * Starts ACRA crash reporting with the configuration from InitializeAcraLambda, but only once
 * TimerScheduler reports the user unlocked; otherwise it only logs and acraInitialized stays
 * false, so a caller may try again.
 */
package com.milalia.eptt.android.domain

import android.app.Application
import android.content.Context
import app.messagedb.TimerScheduler
import org.acra.ACRA
import org.acra.config.coreConfiguration

class AcraInitUseCase(private val context: Context) {

    var acraInitialized = false

    fun initializeAcra() {
        TimerScheduler.logInfo("AIUSC", "initializeAcra")

        if (TimerScheduler.isUserUnlocked2(context)) {
            // The cast throws ClassCastException unless the given Context is the Application
            // itself.
            ACRA.init(
                context as Application,
                coreConfiguration { InitializeAcraLambda.invoke(this) },
                true
            )
            acraInitialized = true
            TimerScheduler.logInfo("AIUSC", "acraInitialized true -> $acraInitialized")
        } else {
            TimerScheduler.logInfo(
                "AIUSC",
                "initializeAcra userNotUnlockedYet failed to init acra"
            )
        }
    }
}
