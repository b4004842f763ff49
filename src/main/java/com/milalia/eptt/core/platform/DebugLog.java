/*
 * Static logging front end: each leveled call is checked against a shared bit mask, its text is
 * built in a StringBuffer taken from the installed sink, and the result is handed to that sink.
 * Subclasses supply buffer allocation and output, and the protected static out holds the active
 * one. debug formats printf-style, debug0 through debug9 concatenate their non-null arguments, and
 * event and exception skip the filter.
 */
package com.milalia.eptt.core.platform;

public abstract class DebugLog {

    public static final int STATE = 0x4;
    public static final int ERROR = 0x1; // error messages

    public static final int
    EVENT_LOG_VERSION = 6;

    /**
     * While out is null no buffer can be allocated, so debug, debug0..debug9 and event drop the
     * message; only exception falls back to standard output.
     */
    protected static DebugLog out = null;

    /**
     * A null return makes the static calls drop the message silently.
     */
    public abstract StringBuffer allocateStringBuffer();
    public abstract void output(int level, StringBuffer buffer);
    public abstract void eventOutput(StringBuffer buffer);
    /**
     * The static exception method calls this with level EXCEPTION and a null buffer, so
     * implementations must accept a null buffer.
     */
    public abstract void exception(
            int level,
            StringBuffer buffer,
            Throwable exception);

    /**
     * Returns text only when DEBUG_SENSITIVE is enabled in the filter; otherwise the text is
     * replaced with "(redacted)".
     */
    public static String beSensitive(String text) {
        if (hasSensitive()) {
            return text;
        }
        return "(redacted)";
    }

    public static void debug(int level, String format, Object... args) {
        // Every bit of level must be set in filter, so a composite level such as SENSITIVE_VERBOSE
        // passes only when both of its bits are enabled.
        if ((filter & level) != level) {
            return;
        }

        StringBuffer buffer = (out == null ? null : out.allocateStringBuffer());
        if (buffer == null) {
            return;
        }

        // Lines start with the level name and a colon, for example "DEBUG: "; a composite level
        // other than SENSITIVE_VERBOSE gets "UNKNOWN".
        buffer.append(getLevelName(level));
        buffer.append(": ");
        // A format that does not fit args throws IllegalFormatException here; since this runs
        // after the filter check, the error surfaces only while the level is enabled.
        buffer.append(String.format(format, args));
        if (out != null) {
            out.output(level, buffer);
        } else {
            System.out.println("Level: " + level + ": " + buffer);
        }
    }

    public static void debug0(int level, String message) {
        // Each debugN forwards to debug9 with its N arguments first and null in the remaining
        // slots; debug9 skips nulls, so they add no text.
        debug9(level,
                message,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    public static void debug1(int level, String message, Object arg0) {
        debug9(level,
                message,
                arg0,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    public static void debug2(int level, String message, Object arg0,
            Object arg1) {
        debug9(level,
                message,
                arg0,
                arg1,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    public static void debug3(int level, String message, Object arg0,
            Object arg1, Object arg2) {
        debug9(level,
                message,
                arg0,
                arg1,
                arg2,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    public static void debug4(int level, String message, Object arg0,
            Object arg1, Object arg2, Object arg3) {
        debug9(level,
                message,
                arg0,
                arg1,
                arg2,
                arg3,
                null,
                null,
                null,
                null,
                null);
    }

    public static void debug5(int level, String message, Object arg0,
            Object arg1, Object arg2, Object arg3, Object arg4) {
        debug9(level,
                message,
                arg0,
                arg1,
                arg2,
                arg3,
                arg4,
                null,
                null,
                null,
                null);
    }

    public static void debug6(int level, String message, Object arg0,
            Object arg1, Object arg2,
            Object arg3, Object arg4, Object arg5) {
        debug9(level,
                message,
                arg0,
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                null,
                null,
                null);
    }

    public static void debug7(int level, String message, Object arg0,
            Object arg1, Object arg2, Object arg3, Object arg4,
            Object arg5, Object arg6) {
        debug9(level,
                message,
                arg0,
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                null,
                null);
    }

    public static void debug8(int level, String message, Object arg0,
            Object arg1, Object arg2, Object arg3, Object arg4,
            Object arg5, Object arg6, Object arg7) {
        debug9(level,
                message,
                arg0,
                arg1,
                arg2,
                arg3,
                arg4,
                arg5,
                arg6,
                arg7,
                null);
    }

    public static void debug9(int level, String message, Object arg0,
            Object arg1, Object arg2, Object arg3, Object arg4,
            Object arg5, Object arg6, Object arg7, Object arg8) {
        if ((filter & level) != level) {
            return;
        }

        StringBuffer buffer = (out == null ? null : out.allocateStringBuffer());
        if (buffer == null) {
            return;
        }

        buffer.append(getLevelName(level));
        buffer.append(": ");
        // message is not a format string: each non-null argument is appended right after it with
        // no separator, so the message carries its own punctuation. Example: debug2(DEBUG, "rx
        // count=", 5, null) yields "DEBUG: rx count=5"; a null argument is skipped rather than
        // printed as null.
        buffer.append(message);

        if (arg0 != null) {
            buffer.append(arg0);
        }
        if (arg1 != null) {
            buffer.append(arg1);
        }
        if (arg2 != null) {
            buffer.append(arg2);
        }
        if (arg3 != null) {
            buffer.append(arg3);
        }
        if (arg4 != null) {
            buffer.append(arg4);
        }
        if (arg5 != null) {
            buffer.append(arg5);
        }
        if (arg6 != null) {
            buffer.append(arg6);
        }
        if (arg7 != null) {
            buffer.append(arg7);
        }
        if (arg8 != null) {
            buffer.append(arg8);
        }
        if (out != null) {
            out.output(level, buffer);
        } else {
            System.out.println("Level: " + level + ": " + buffer);
        }
    }

    public static void event(String format, Object... args) {
        // Events ignore the filter, get no level prefix and go to eventOutput instead of output.
        StringBuffer buffer = (out == null ? null : out.allocateStringBuffer());
        if (buffer == null) {
            return;
        }

        buffer.append(String.format(format, args));
        if (out != null) {
            out.eventOutput(buffer);
        } else {
            System.out.println(buffer);
        }
    }

    public static void exception(Throwable exception) {
        // No filter check here either, so clearing the EXCEPTION bit does not silence this path.
        if (out != null) {
            out.exception(EXCEPTION, null, exception);
        } else {
            System.out.println(exception.toString());
            exception.printStackTrace();
        }
    }

    public static final int MAX_MESG_LENGTH = 1024;

    public static final int WARN = 0x2;
    public static final int DEBUG = 0x8; // debug messages
    public static final int EXCEPTION = 0x10; // logging exception
    public static final int DEBUG_SENSITIVE = 0x20;

    public static final int VERBOSE = 0x40;

    /**
     * this is a bitwise composite constant and NOT an bit flag.
     */
    public static final int SENSITIVE_VERBOSE = DebugLog.DEBUG_SENSITIVE | DebugLog.VERBOSE;

    /**
     * 0x1F is ERROR, WARN, STATE, DEBUG and EXCEPTION combined, so DEBUG_SENSITIVE and VERBOSE
     * messages are dropped until setFilter enables them.
     */
    public static final int DEFAULT_FILTER = 0x1F;

    private static int filter = DEFAULT_FILTER;

    public static int getFilter() {
        return filter;
    }

    /**
     * Matches exact values only; WARN carries a leading space so that ERROR, WARN, STATE and DEBUG
     * all print five characters wide.
     */
    public static String getLevelName(int level) {
        if (level == ERROR) {
            return "ERROR";
        } else if (level == WARN) {
            return " WARN";
        } else if (level == STATE) {
            return "STATE";
        } else if (level == DEBUG) {
            return "DEBUG";
        } else if (level == DEBUG_SENSITIVE) {
            return "SENSITIVE";
        } else if (level == EXCEPTION) {
            return "EXCEPTION";
        } else if (level == VERBOSE) {
            return "VERBOSE";
        } else if (level == SENSITIVE_VERBOSE) {
            return "SENVER";
        } else {
            return "UNKNOWN";
        }
    }

    public static boolean hasSensitive() {
        if ((filter & DEBUG_SENSITIVE) == DEBUG_SENSITIVE) {
            return true;
        }
        return false;
    }

    public static boolean hasVerbose() {
        if ((filter & VERBOSE) == VERBOSE) {
            return true;
        }
        return false;
    }

    private static final StringBuffer hexBuffer =
            new StringBuffer(DebugLog.MAX_MESG_LENGTH);

    /**
     * Returns the shared buffer itself, not a copy: the lock covers only building it, so the
     * caller must use or copy the text before any later hexDump call clears it. Example: bytes 0a
     * ff 00 01 7f give "0aff0001 7f", with a space after every four bytes.
     */
    public static StringBuffer hexDump(byte[] buffer, int start, int length) {
        synchronized (hexBuffer) {
            hexBuffer.setLength(0);

            for (int i = 0; i < length; i++) {
                // Masking with 0xFF turns a signed byte into 0..255, so -1 prints as ff rather
                // than ffffffff.
                String hex = Integer.toHexString(0xFF & buffer[start + i]);

                if (i > 0 && (i % 4) == 0) {
                    hexBuffer.append(" ");
                }

                if (hex.length() < 2) {
                    hexBuffer.append("0");
                }

                hexBuffer.append(hex);
            }

            return hexBuffer;
        }
    }

    /**
     * The change is reported at STATE level straight to the sink, bypassing both the old and new
     * mask, and only then does the new mask take effect.
     */
    public static void setFilter(int f) {
        if (out != null) {
            StringBuffer buffer =
                    (out == null ? null : out.allocateStringBuffer());

            if (buffer != null) {
                buffer.append("DEBUG: setFilter: ").append(f);
                out.output(DebugLog.STATE, buffer);
            }
        }
        filter = f;
    }
}
