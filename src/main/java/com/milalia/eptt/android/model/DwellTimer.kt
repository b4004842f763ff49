package com.milalia.eptt.android.model

import androidx.annotation.Keep

import app.injection.ServiceBindingManager
import com.milalia.eptt.jcommon.Debugger

import com.milalia.eptt.core.platform.NamedTimer

/**
 * Encapsulates a dwell timer that invokes [expired] when it runs out.
 * The timer itself is taken from the chat service, so it is only scheduled or cancelled while the
 * service connection is bound.
 */
class DwellTimer(private val expired: DwellTimer.() -> Unit = { }) {

    var state = State.NONE
    var startedAt = 0L
    var duration = 0L

    private val listener = object : NamedTimer() {
        override fun expired() {
            // The state is reset before the callback runs, so a restart from the callback (clear()
            // then start(), or start() alone) stays RUNNING with its one new schedule.
            state = State.NONE
            this@DwellTimer.expired.invoke(this@DwellTimer)
        }
    }

    /**
     * Cancel the underlying timer and reset the state to NONE.
     */
    fun clear() {
        Debugger.v("DT", "clear")
        // When the service is not bound the pending timer cannot be deleted, but the state is
        // still reset to NONE.
        if (ServiceBindingManager.bound) {
            ServiceBindingManager.binder?.service?.coreManager?.timer?.cancel(listener)
        }
        Debugger.v("DT", "clear ${state.name} -> ${State.NONE}")
        state = State.NONE
    }

    /**
     * Schedule the timer.
     */
    fun start() {
        Debugger.v("DT", "start ${state.name}")
        // A second start() while RUNNING keeps the first schedule and startedAt; call clear()
        // first to restart.
        when (state) {
            DwellTimer.State.NONE -> {
                // If the service is unbound or missing, nothing is scheduled and the state stays
                // NONE.
                if (ServiceBindingManager.bound) {
                    val timers = ServiceBindingManager.binder?.service?.coreManager?.timer ?: return
                    startedAt = System.currentTimeMillis()
                    timers.schedule(listener, duration)
                    Debugger.v("DT", "start ${state.name} -> ${DwellTimer.State.RUNNING}")
                    state = DwellTimer.State.RUNNING
                }
            }
            DwellTimer.State.RUNNING -> {
                // NOOP
            }
            else -> {
                // The channel dwell states belong to ChannelStatus; start() leaves them as they are.
            }
        }
    }

    override fun toString(): String = "state=${state},started=${startedAt},remaining=0"

    @Keep
    enum class State {
        NONE,
        RUNNING,
        // The states of a channel's dwell timer (app.chat.ChannelStatus): it starts CREATED, runs
        // as DWELLING and ends PAUSE or EXPIRED.
        CREATED,
        DWELLING,
        PAUSE,
        EXPIRED
    }
}
