/*
 * Registers a broadcast receiver for timezone, time and date changes that feeds this producer's
 * channel, then suspends until the channel closes and unregisters it.
 */
package com.milalia.eptt.android.domain

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.support.SystemEventReceiver
import com.milalia.eptt.jcommon.Debugger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Any>.registerTimeChangeReceiver(u: TimeChangedUseCase) {
    val receiver = SystemEventReceiver(4, this)
    val context: Context = u.context
    val intentFilter = IntentFilter()
    intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
    intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
    intentFilter.addAction(Intent.ACTION_DATE_CHANGED)
    ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
    // Without awaitClose the producer would end at once, leaving the receiver registered after
    // collection stops.
    awaitClose {
        Debugger.i("TCU", "unregisterReceiver")
        context.unregisterReceiver(receiver)
    }
}
