/*
 * Hands received call data straight to openCallData.
 */
package com.milalia.eptt.android.dpad

import app.chat.CallData

private fun DpadPttActivity.handleCallData(callData: CallData) {
    openCallData(callData)
}
