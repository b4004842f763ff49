package com.milalia.eptt.android.service;

import com.milalia.eptt.jcommon.Debugger;

/**
 * Log-line helpers of the service: a built line gets its last value appended and is logged under
 * the tag.
 */
public abstract class LogUtil {

    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        Debugger.i(tag, sb.toString());
    }

    public static void logFlag(StringBuilder sb, boolean flag, String tag) {
        sb.append(flag);
        Debugger.i(tag, sb.toString());
    }

    public static void logFlag(String message, String tag, boolean flag) {
        Debugger.i(tag, message + flag);
    }
}
