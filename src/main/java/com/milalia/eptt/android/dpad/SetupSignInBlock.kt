/*
 * Sets the view model's eventBuffer to Unit, a signal that carries no data.
 */
package com.milalia.eptt.android.dpad

class SetupSignInBlock(private val viewModel: DpadPttActivityViewModel) {
    suspend fun invokeSuspend() {
        viewModel.eventBuffer.setValue(Unit)
    }
}
