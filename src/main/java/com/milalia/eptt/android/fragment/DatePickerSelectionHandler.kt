/*
 * Turns a confirmed date-range pick into an export dialog: both picker values become local days,
 * are widened to whole days, and go with the export thread's id and initial size into a new export
 * fragment shown from the compose fragment's child fragment manager; failures while building or
 * showing it are logged and swallowed.
 */
package com.milalia.eptt.android.fragment

import android.os.Bundle
import androidx.core.util.Pair
import app.messaging.ExportThread
import datetime.withTimeOfDay
import com.milalia.eptt.android.messaging.TimeOfDay
import com.milalia.eptt.jcommon.Debugger
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DatePickerSelectionHandler(
    private val fragment: MessageComposeFragment,
    private val exportThread: ExportThread
) : (Pair<*, *>) -> Unit {
    /**
     * Both ends are cast to Long outside the try block, so a null or non-Long end throws before
     * any dialog is built.
     */
    override operator fun invoke(selection: Pair<*, *>) {
        // The picker gives each day as its UTC midnight; the same local day is widened to the start
        // of the first day and the end of the last day, so both days are included in full.
        val startSelection = toLocalDay(selection.first as Long).withTimeOfDay(TimeOfDay.START_OF_DAY).time
        val endSelection = toLocalDay(selection.second as Long).withTimeOfDay(TimeOfDay.END_OF_DAY).time
        Debugger.i("MCF", "showExportFragment create an export frag")
        try {
            val exportFragment = MessageExportFragment()
            val args = Bundle().apply {
                putLong("EXPORT_START_DATE", startSelection)
                putLong("EXPORT_END_DATE", endSelection)
                putLong("EXPORT_THREAD_ID", exportThread.cxtThreadId)
                putInt("EXPORT_THREAD_SIZE", exportThread.initialThreadSize)
            }
            exportFragment.arguments = args
            exportFragment.show(
                fragment.childFragmentManager,
                "ExportDialog"
            )
        } catch (e: Exception) {
            Debugger.e("MCF", "showExportFragment exception=$e", e)
        }
    }

    /**
     * Takes year, month and day from the UTC instant and rebuilds that date at local midnight, so
     * a UTC midnight maps to the same calendar day and not to the previous day a zone west of UTC
     * would show.
     */
    private fun toLocalDay(utcDay: Long): Date {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcDay }
        val local = Calendar.getInstance()
        // clear() zeroes the time fields, making the result exactly local midnight.
        local.clear()
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
        return local.time
    }
}
