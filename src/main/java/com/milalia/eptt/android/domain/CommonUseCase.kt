package com.milalia.eptt.android.domain

import app.config.ConfigManager
import app.network.ConfigurationUseCase
import com.milalia.eptt.core.common.Configuration

// The common use case of the app is app.network.ConfigurationUseCase (same members:
// isFeatureEnabled, configurationManager, reconnectionMode returning CommonUseCase$ReconnectionEnum, signOut, ...).
typealias CommonUseCase = ConfigurationUseCase

// Names the Kotlin callers use for members the Java callers call on ConfigurationUseCase.
val CommonUseCase.configRepository: ConfigManager get() = configurationManager
val CommonUseCase.configuration: Configuration? get() = configurationManager.getConfiguration()
fun CommonUseCase.configuration(): Configuration? = configurationManager.getConfiguration()
@JvmName("configurationOf")
fun CommonUseCase.getConfiguration(): Configuration? = configurationManager.getConfiguration()
fun CommonUseCase.isChannelMode(): Boolean = isFeatureEnabled(23)
fun CommonUseCase.dutyMode(): Boolean = ConfigurationUseCase.isDutyMode()
fun CommonUseCase.isOnDuty(): Boolean = ConfigurationUseCase.isDutyMode()
fun CommonUseCase.locationMode(): Boolean = ConfigurationUseCase.isSecureMode()

/** The user's contact list, which contacts are removed from; null while unbound or before the list came. */
val CommonUseCase.selfContact: com.milalia.eptt.core.common.ContactList?
    get() {
        val manager = if (app.injection.ServiceBindingManager.bound) app.injection.ServiceBindingManager.binder?.service?.coreManager else null
        return manager?.contactList
    }

/** Hiding a group is blocked while the lists can't be edited. */
fun CommonUseCase.isGroupHidingBlocked(): Boolean = !isContactListEditable()

/** The restricted (limited) mode, in which the menus leave out blocking and default-callee changes. */
fun CommonUseCase.isRestricted(): Boolean = isLimitedMode()
