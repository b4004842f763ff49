package util

import dates.formatDate
import java.util.Date

object DateUtil {
    /** The date in the given SimpleDateFormat pattern, in the device locale. */
    @JvmStatic
    fun format(date: Date, pattern: String): String = formatDate(date, pattern)
}
