/*
 * Passes each emergency-call-cancel value that FlowHelper collects to handleEmgCallCancel.
 */
package com.milalia.eptt.android.dpad

import flows.FlowHelper

internal suspend fun DpadPttActivity.collectEmgCallCancel() {
    FlowHelper.collectFlow(activityViewModel.emgCallCancel) {
        handleEmgCallCancel(it)
    }
}
