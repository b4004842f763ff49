package com.milalia.eptt.core.common;

public class MessageType {

    public static final int TEXT = 1;
    public static final int IMAGE = 2;

    public static final String MIME_TYPE_TEXT = "text/plain";
    public static final String MIME_TYPE_IMAGE = "image/jpeg";

    /**
     * Convert constant string to corresponding integer
     * @param name Constant string of type to convert
     * @return Integer representation of type
     */
    public static int parseString(String name) {
        // A null name throws NullPointerException, and an unknown name gives -1.
        if (name.equals("TEXT")) {
            return TEXT;
        }
        if (name.equals("IMAGE")) {
            return IMAGE;
        }

        return -1;
    }

    /**
     * Convert integer representation to string name of message type
     * @param type integer representation of message type
     * @return string name of message type
     */
    public static String toString(int type) {
        String str = "";

        // The value is treated as a bit set, so 3 gives "TEXTIMAGE" and 0 gives an empty string.
        if ((type & TEXT) == TEXT) {
            str = "TEXT";
        }

        if ((type & IMAGE) == IMAGE) {
            str += "IMAGE";
        }

        return str;
    }
}
