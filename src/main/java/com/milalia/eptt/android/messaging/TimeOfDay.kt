package com.milalia.eptt.android.messaging

/**
 * The end of a day a message export range is widened to: the first or the last moment of that day.
 */
enum class TimeOfDay(val hour: Int, val minute: Int, val second: Int, val millisecond: Int) {
    START_OF_DAY(0, 0, 0, 0),
    END_OF_DAY(23, 59, 59, 999),
}
