@file:JvmName("DebugLog")
@file:JvmMultifileClass

package app.util

import android.location.Location
import com.milalia.eptt.core.common.LocationInfo

/**
 * Copies a core location fix into an Android [Location], the reverse of LocationTracker's
 * conversion: coordinates are in millionths of a degree, speed in quarter m/s, the time in
 * seconds; accuracy, speed, altitude and bearing are set only when their valid bit is.
 */
fun setLocationInfo(location: Location, info: LocationInfo) {
    location.latitude = info.latitude / 1000000.0
    location.longitude = info.longitude / 1000000.0
    if (info.valid and LocationInfo.IS_VALID_ACCURACY != 0) {
        location.accuracy = info.accuracy.toFloat()
    }
    if (info.valid and LocationInfo.IS_VALID_SPEED != 0) {
        location.speed = info.speed / 4.0f
    }
    if (info.valid and LocationInfo.IS_VALID_ALTITUDE != 0) {
        location.altitude = info.altitude.toDouble()
    }
    if (info.valid and LocationInfo.IS_VALID_HEADING != 0) {
        location.bearing = info.heading.toFloat()
    }
    location.time = info.timestamp * 1000L
}
