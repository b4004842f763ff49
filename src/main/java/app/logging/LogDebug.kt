@file:JvmName("LogDebug")

package app.logging

import com.milalia.eptt.jcommon.Debugger

/**
 * Debug-level log line; the Debugger's lowest level (verbose) carries it.
 */
fun logDebug(tag: String, msg: String) {
    Debugger.v(tag, msg)
}
