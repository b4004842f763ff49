package datetime

import com.milalia.eptt.android.messaging.TimeOfDay
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The date as the D-pad export screen shows and logs it; a missing date is shown empty. */
fun Date?.toDpadString(pattern: String = "yyyy-MM-dd"): String =
    this?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

/** The same day at the given time of day. */
fun Date.withTimeOfDay(timeOfDay: TimeOfDay): Date =
    Calendar.getInstance().apply {
        time = this@withTimeOfDay
        set(Calendar.HOUR_OF_DAY, timeOfDay.hour)
        set(Calendar.MINUTE, timeOfDay.minute)
        set(Calendar.SECOND, timeOfDay.second)
        set(Calendar.MILLISECOND, timeOfDay.millisecond)
    }.time
