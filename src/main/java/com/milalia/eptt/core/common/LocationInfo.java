package com.milalia.eptt.core.common;

public class LocationInfo {

    public static int IS_VALID_LATITUDE = 1;
    public static int IS_VALID_LONGITUDE = 2;
    public static int IS_VALID_ALTITUDE = 4;
    public static int IS_VALID_HEADING = 8;
    /**
     * These are bit flags for valid; accuracy is 32 and speed is 16, out of field order.
     */
    public static int IS_VALID_ACCURACY = 32;
    public static int IS_VALID_SPEED = 16;

    public int valid;

    public int longitude;
    public int latitude;
    public int altitude;
    public int heading;
    public int accuracy;
    public int speed;
    public int timestamp = 0;

    /**
     * Helper method to convert GPS params to comma delimited list
     *
     * @return String containing CSV formatted representation of the object
     */
    public String getCsvString() {
        String string = "";
        string+=valid;
        string+=(","+longitude);
        string+=(","+latitude);
        string+=(","+altitude);
        string+=(","+heading);
        // Speed is written before accuracy, so readers must follow this column order and not the
        // order of the fields.
        string+=(","+speed);
        string+=(","+accuracy);
        return string;
    }
}
