package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date (now by default) in the given SimpleDateFormat pattern, in the device locale. */
fun formatDate(date: Date = Date(), pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(date)
