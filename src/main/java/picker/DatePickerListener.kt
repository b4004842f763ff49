package picker

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

/** Hands the date picked in a [DatePickerDialog] to [setDate]. */
class DatePickerListener(private val setDate: (Date) -> Unit) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        setDate(Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time)
    }
}
