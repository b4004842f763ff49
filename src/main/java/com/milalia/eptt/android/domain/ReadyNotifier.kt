/*
 * A function object that calls onReady on the ReadyListener it receives.
 */
package com.milalia.eptt.android.domain

import app.network.ReadyListener

private object ReadyNotifier : (ReadyListener) -> Unit {
    override fun invoke(l: ReadyListener) {
        l.onReady()
    }
}
