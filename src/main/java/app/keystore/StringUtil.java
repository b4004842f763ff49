package app.keystore;

import com.milalia.eptt.core.common.LocationInfo;

import java.util.ArrayList;

import debug.DebugRows;

/** Debug report rows for a location report: its validity mask and raw fields. */
public final class StringUtil {

    private StringUtil() {
    }

    public static ArrayList<ArrayList<String>> describeLocation(LocationInfo info) {
        final ArrayList<ArrayList<String>> rows = new ArrayList<>();
        rows.add(DebugRows.toRow("locationInfo", "valid=" + info.valid + ", lat=" + info.latitude
                + ", lng=" + info.longitude + ", alt=" + info.altitude + ", heading=" + info.heading
                + ", acc=" + info.accuracy + ", speed=" + info.speed + ", t=" + info.timestamp));
        return rows;
    }
}
