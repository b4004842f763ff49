/*
 * A no-argument callback that restarts the app through the recoverer it holds.
 */
package com.milalia.eptt.android.domain

class RecoverAppOnFatalDialogAction(
    private val recoverer: RecoverAppOnFatal,
) : Function0<Unit> {

    override fun invoke() {
        RecoverAppOnFatal.restartApp(recoverer)
    }
}
