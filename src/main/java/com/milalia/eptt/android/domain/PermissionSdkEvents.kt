package com.milalia.eptt.android.domain

import app.network.PermissionAction
import com.milalia.eptt.android.sdklisteners.event.ESChatEvent

/** Of the SDK's event stream the permission queue takes only the permission actions; other events pass it by. */
fun PermissionQueueUseCase.handlePermissionInput(event: ESChatEvent) {
    val action = (event as Any) as? PermissionAction ?: return
    handlePermissionInput(action)
}
