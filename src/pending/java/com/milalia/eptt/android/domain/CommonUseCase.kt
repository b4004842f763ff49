package com.milalia.eptt.android.domain

import app.config.ConfigManager
import app.network.ConfigurationUseCase
import com.milalia.eptt.core.common.Configuration

// The common use case of the app stands in the tree as app.network.ConfigurationUseCase (same members:
// isFeatureEnabled, configurationManager, reconnectionMode returning CommonUseCase$ReconnectionEnum, signOut, ...).
typealias CommonUseCase = ConfigurationUseCase

// Names the Kotlin callers use for members the Java twins call on ConfigurationUseCase.
val CommonUseCase.configRepository: ConfigManager get() = configurationManager
val CommonUseCase.configuration: Configuration? get() = configurationManager.getConfiguration()
fun CommonUseCase.configuration(): Configuration? = configurationManager.getConfiguration()
fun CommonUseCase.getConfiguration(): Configuration? = configurationManager.getConfiguration()
fun CommonUseCase.isChannelMode(): Boolean = isFeatureEnabled(23)
fun CommonUseCase.dutyMode(): Boolean = ConfigurationUseCase.isDutyMode()
fun CommonUseCase.isOnDuty(): Boolean = ConfigurationUseCase.isDutyMode()
fun CommonUseCase.locationMode(): Boolean = ConfigurationUseCase.isSecureMode()
