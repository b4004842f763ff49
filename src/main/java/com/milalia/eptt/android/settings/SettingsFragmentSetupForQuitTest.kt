/*
 * Collects eschatEventListener events into an EventHandler, suspending until collection ends.
 */
package com.milalia.eptt.android.settings

import app.events.dispatch.EventHandler

suspend fun SettingsFragment.setupForQuitTest() {
    eschatEventListener.events.collect(EventHandler(27, this@setupForQuitTest))
}
