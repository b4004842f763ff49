/*
 * Renders each activity progress state that FlowHelper collects through renderProgressState.
 */
package com.milalia.eptt.android.dpad

import flows.FlowHelper

internal suspend fun DpadPttActivity.observeActivityProgress() {
    FlowHelper.collectFlow(activityProgressUseCase.state) {
        renderProgressState(it)
    }
}
