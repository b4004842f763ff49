/*
 * Static helpers that build strings with StringBuilder, and that log them through Debugger or
 * android.util.Log. Some helpers return a new builder for further appending, and others append to
 * a builder the caller passes in, which changes that builder. A few helpers throw
 * ClassCastException as type guards. No state is kept between calls.
 */
package app.voice;

import android.os.Parcelable;
import android.util.Log;

import com.milalia.eptt.core.platform.DebugLog;
import com.milalia.eptt.jcommon.Debugger;

import java.util.HashMap;

public abstract class LogHelper {
    public static String concatThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Always throws, whatever the argument.
     */
    public static void throwClassCast(Object ignored) {
        throw new ClassCastException();
    }

    /**
     * The first string starts the message and the last is the log tag: logInfoInt("count=", 3,
     * "Audio") logs "count=3" under "Audio".
     */
    public static void logInfoInt(String tag, int i, String prefix) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(i);
        Debugger.i(prefix, sb.toString());
    }

    /**
     * Same shape as logInfoInt, but writes through Log.d instead of Debugger.
     */
    public static void logDebugInt(String tag, int i, String prefix) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(i);
        Log.d(prefix, sb.toString());
    }

    /**
     * Computes (v - a) * b + c; for v=5, a=1, b=2, c=3 this gives 4 * 2 + 3 = 11.
     */
    public static float scaleOffset(float v, float a, float b, float c) {
        return ((v - a) * b) + c;
    }

    /**
     * Adds the protobuf varint byte size of a to b, c and d. For a=200 that size is 2, so the
     * result is 2 + b + c + d. A negative a counts as 5 bytes because it is encoded as unsigned.
     */
    public static int sumSizes(int a, int b, int c, int d) {
        return com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(a) + b + c + d;
    }

    public static String concatInt(String tag, int i) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(i);
        return sb.toString();
    }

    public static String concatIntSuffix(String prefix, int i, String tag) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(i);
        sb.append(tag);
        return sb.toString();
    }

    /**
     * The fragment is appended through its toString, and null appends "null".
     */
    public static String concatFragment(String prefix, androidx.fragment.app.Fragment fragment, String tag) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(fragment);
        sb.append(tag);
        return sb.toString();
    }

    /**
     * Joins the two strings and returns whatever DebugLog.beSensitive makes of the result.
     */
    public static String concatSensitive(String tag, String value) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(value);
        return DebugLog.beSensitive(sb.toString());
    }

    public static String concatSensitiveThree(String tag, String middle, String value) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(middle);
        sb.append(value);
        return DebugLog.beSensitive(sb.toString());
    }

    /**
     * Changes the caller's builder and returns all of its content, not just the part added here.
     */
    public static String appendIntSuffix(StringBuilder sb, int i, String suffix) {
        sb.append(i);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder newBuilderIntSuffix(String prefix, int i, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(i);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderIntPair(String prefix, int a, String middle, int b, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderIntBool(String prefix, int i, String middle, boolean b, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(i);
        sb.append(middle);
        sb.append(b);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    public static StringBuilder newBuilderBoolPair(String prefix, boolean a, String middle, boolean b, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        sb.append(suffix);
        return sb;
    }

    /**
     * Uses a raw HashMap with int keys boxed to Integer. If tag equals middle, the second put
     * overwrites, so only other remains under that key.
     */
    public static void putPair(int tag, HashMap map, String value, int middle, String other) {
        map.put(tag, value);
        map.put(middle, other);
    }

    /**
     * A null argument passes silently; anything else throws ClassCastException.
     */
    public static void requireNullParcelable(Parcelable parcelable) {
        if (parcelable != null) throw new ClassCastException();
    }

    /**
     * Same guard as requireNullParcelable, for any object type.
     */
    public static void requireNullObject(Object ignored) {
        if (ignored != null) throw new ClassCastException();
    }

    /**
     * Same argument order as logInfoInt, logged at warning level.
     */
    public static void logWarnInt(String tag, int i, String prefix) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(i);
        Debugger.w(prefix, sb.toString());
    }

    public static void logInfoLong(String tag, long l, String prefix) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(l);
        Debugger.i(prefix, sb.toString());
    }

    public static void logInfoStrings(String tag, String value, String prefix) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(value);
        Debugger.i(prefix, sb.toString());
    }

    public static void logInfoBool(String tag, boolean flag, String prefix) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(flag);
        Debugger.i(prefix, sb.toString());
    }

    /**
     * Logs tag, a, middle and b joined together, under prefix as the log tag.
     */
    public static void logInfoBools(String tag, boolean a, String middle, boolean b, String prefix) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        Debugger.i(prefix, sb.toString());
    }

    /**
     * Logs the whole builder content after the int is added, and leaves the builder changed.
     */
    public static void appendLogInt(StringBuilder sb, int i, String tag) {
        sb.append(i);
        Debugger.i(tag, sb.toString());
    }

    public static void appendLogLong(StringBuilder sb, long l, String tag) {
        sb.append(l);
        Debugger.i(tag, sb.toString());
    }

    public static void appendLogString(StringBuilder sb, String value, String tag) {
        sb.append(value);
        Debugger.i(tag, sb.toString());
    }

    /**
     * Returns nothing; the result exists only in the caller's builder.
     */
    public static void appendBools(StringBuilder sb, boolean a, String middle, boolean b, String suffix) {
        sb.append(a);
        sb.append(middle);
        sb.append(b);
        sb.append(suffix);
    }

    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        sb.append(value);
        Debugger.i(tag, sb.toString());
    }

    /** The D-pad view model's name for newBuilderBoolPair. */
    public static StringBuilder appendFlags(String prefix, boolean first, String middle, boolean second, String suffix) {
        return newBuilderBoolPair(prefix, first, middle, second, suffix);
    }

    /** The D-pad view model's name for newBuilderIntBool. */
    public static StringBuilder appendIntFlag(String prefix, int value, String middle, boolean flag, String suffix) {
        return newBuilderIntBool(prefix, value, middle, flag, suffix);
    }
}
