/*
 * Builds and shows a date-range picker for exporting the active thread, bounded from the day
 * before the minimum export date to yesterday, with those bounds as UTC-midnight values and as the
 * initial selection; confirming hands the range and the export context to
 * DatePickerSelectionHandler.
 */
package com.milalia.eptt.android.fragment

import androidx.core.util.Pair
import app.ui.handlers.FunctionHolder
import datetime.withTimeOfDay
import datetime.toDpadString
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.milalia.eptt.android.R
import com.milalia.eptt.android.messaging.TimeOfDay
import com.milalia.eptt.jcommon.Debugger
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class ShowDatePickerRangeAction(
    private val fragment: MessageComposeFragment
) {
    suspend operator fun invoke() {
        val exportThread = fragment.composeVm.getActiveExportContext()

        val minExportDate = fragment.composeVm.minExportDate
        val start = Calendar.getInstance()
        // With no minimum export date the start falls back to now, so after the one-day shift the
        // earliest day is yesterday.
        start.time = minExportDate?: Date()
        start.add(Calendar.DATE, -1)
        val minSelection = start.time

        val endLong = Date()
        val end = Calendar.getInstance()
        end.time = endLong
        // Today is excluded: the range ends one day before now.
        end.add(Calendar.DATE, -1)
        val maxSelection = (end.time)

        // toUtcDay keeps only the calendar date, so both bounds become UTC midnight of their days.
        val startSelection = toUtcDay(minSelection.withTimeOfDay(TimeOfDay.START_OF_DAY))
        val endSelection = toUtcDay(maxSelection.withTimeOfDay(TimeOfDay.END_OF_DAY))

        val rangePickSelection = Date(startSelection)
        Debugger.i("MCF", "showDatePickerRange minSelection Date=" + rangePickSelection.toDpadString())
        Debugger.i("MCF", "showDatePickerRange maxSelection Date=" + Date(endSelection).toDpadString())
        Debugger.i("DateValidator", "dateConstraint")
        // allOf requires both checks, limiting choices to days from the start bound and before the
        // end bound.
        val dateConstraint = listOf<CalendarConstraints.DateValidator>(DateValidatorPointForward.from(startSelection), DateValidatorPointBackward.before(endSelection))

        val builder = MaterialDatePicker.Builder.dateRangePicker().apply {
            setTitleText(fragment.getString(R.string.datepicker_title))
            setSelection(Pair(startSelection, endSelection))
            setCalendarConstraints(CalendarConstraints.Builder().apply {
                setValidator(CompositeDateValidator.allOf(dateConstraint))
            }.build())
            setTheme(R.style.ThemeOverlay_App_DatePicker)
        }
        val createDateRange = builder.build()
        // The handler receives the chosen pair of UTC day values when the positive button is
        // pressed.
        createDateRange.addOnPositiveButtonClickListener(FunctionHolder(DatePickerSelectionHandler(fragment, exportThread)))

        // Without an attached activity the picker is not shown and only a warning is logged.
        fragment.activity?.let { act ->
            act.supportFragmentManager?.let { fragmentManager ->
                createDateRange.show(fragmentManager, "EXPORT_DIALOG_FRAG_TAG")
            }
        } ?: Debugger.w("MCF", "showDatePickerRange")
    }

    /**
     * Keeps the local calendar date of the moment and rebuilds it as UTC midnight, the counterpart
     * to the handler's toLocalDay.
     */
    private fun toUtcDay(date: Date): Long {
        val local = Calendar.getInstance().apply { time = date }
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.clear()
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        return utc.timeInMillis
    }
}
