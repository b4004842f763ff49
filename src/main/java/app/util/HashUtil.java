/*
 * Gathers static helpers that the rest of the program calls in place of inline code. They cover
 * steps that fold one field into a running hash, plain string joins, StringBuilder log-line
 * builders, and log calls that take the tag as their last argument. Many methods are aliases that
 * forward to one core method with the same arguments, so a change to a core method changes every
 * alias. The preference and check helpers only forward to Preference setters and to Checks.
 */
package app.util;

import androidx.preference.Preference;

import app.text.Checks;
import app.voice.LogHelper;

import com.milalia.eptt.jcommon.Debugger;

/**
 * Small shared helpers: hash steps for hashCode, text joins, log-line builders that take the
 * log tag last, preference setup and the null checks of the injection factories.
 */
public final class HashUtil {

    /**
     * Private so the class is only used through its static methods.
     */
    private HashUtil() {
    }

    // Hash steps: each adds a value's hash to the running result and scales it by the multiplier.

    public static int mixHash(Object value, int result, int multiplier) {
        // Adds the value's hash, 0 for null, before multiplying: mixHash("a", 0, 31) is (0 + 97) *
        // 31 = 3007. Int overflow wraps without error, as hash arithmetic expects.
        return (result + (value != null ? value.hashCode() : 0)) * multiplier;
    }

    public static int combine(Object value, int result, int multiplier) {
        return mixHash(value, result, multiplier);
    }

    public static int mixInt(int value, int result, int multiplier) {
        // Integer.hashCode returns the int itself, so mixInt(5, 1, 31) is (1 + 5) * 31 = 186.
        return (result + Integer.hashCode(value)) * multiplier;
    }

    public static int hashInt(int value, int result, int multiplier) {
        return mixInt(value, result, multiplier);
    }

    public static int combineInt(int value, int result, int multiplier) {
        return mixInt(value, result, multiplier);
    }

    public static int mixBoolean(boolean value, int result, int multiplier) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so mixBoolean(true, 0, 1) is
        // 1231.
        return (result + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(boolean value, int result, int multiplier) {
        return mixBoolean(value, result, multiplier);
    }

    public static int combineBoolean(boolean value, int result, int multiplier) {
        return mixBoolean(value, result, multiplier);
    }

    public static int combineHashes(int value, int key) {
        // Unlike the mix steps, the multiplier 31 is fixed and applied before the key is added:
        // combineHashes(2, 3) is 2 * 31 + 3 = 65.
        return Integer.hashCode(value) * 31 + Integer.hashCode(key);
    }

    // Joins of two parts, e.g. a name and its alias suffix.

    public static String concat(String first, String second) {
        // Java string concatenation writes a null operand as "null", so concat(null, "x") is
        // "nullx" rather than an exception.
        return first + second;
    }

    public static String combine(String first, String second) {
        return first + second;
    }

    public static String joinNameAlias(String name, String alias) {
        return name + alias;
    }

    public static String withAlias(String name, String alias) {
        return name + alias;
    }

    public static String withSuffix(String name, String suffix) {
        return name + suffix;
    }

    public static String join(String text, long value) {
        return text + value;
    }

    public static String concatLong(String text, long value) {
        return text + value;
    }

    public static String concatLongSurround(String prefix, long value, String suffix) {
        // For example, concatLongSurround("id=", 7, ";") gives "id=7;".
        return prefix + value + suffix;
    }

    // Builders of a log line from alternating text and values.

    public static StringBuilder concat(String a, Object b, String c, Object d, String e) {
        // The StringBuilder(String) constructor throws NullPointerException when a is null, while
        // null values among b to e are appended as "null". The builder is returned open so a
        // caller can append more before logging it.
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder concatIntString(String a, Object b, String c, Object d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder concatWithFlag(String a, Object b, String c, Object d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder concatWithInt(String a, Object b, String c, Object d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder newBuilder(String a, Object b, String c, Object d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        return concat(a, b, c, d, e);
    }

    public static StringBuilder appendFields(StringBuilder sb, Object a, String b, Object c, String d) {
        // Appends to the caller's builder in place and returns that same builder, so calls can
        // chain.
        return sb.append(a).append(b).append(c).append(d);
    }

    public static StringBuilder appendIntPair(StringBuilder sb, int a, String b, int c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    public static StringBuilder appendInts(StringBuilder sb, int a, String b, int c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    // Appends a last value to a built line and logs it under the tag.

    public static void appendAndLog(StringBuilder sb, Object value, String tag) {
        // Mutates the given builder, so a builder reused after this call still holds the appended
        // value.
        sb.append(value);
        Debugger.i(tag, sb.toString());
    }

    public static void appendBoolLabel(StringBuilder sb, boolean value, String tag) {
        appendAndLog(sb, value, tag);
    }

    public static void appendLogBool(StringBuilder sb, boolean value, String tag) {
        appendAndLog(sb, value, tag);
    }

    public static void appendBoolAndLog(StringBuilder sb, boolean value, String tag) {
        appendAndLog(sb, value, tag);
    }

    public static void logAppend(StringBuilder sb, boolean value, String tag) {
        appendAndLog(sb, value, tag);
    }

    // Logs text followed by one value under the tag.

    public static void log(String text, Object value, String tag) {
        // The text is concatenated here, before Debugger.i is called, so the cost is paid on every
        // call.
        Debugger.i(tag, text + value);
    }

    public static void logConcat(String text, Object value, String tag) {
        log(text, value, tag);
    }

    public static void logInfo(String text, Object value, String tag) {
        log(text, value, tag);
    }

    public static void logInfoConcat(String text, Object value, String tag) {
        log(text, value, tag);
    }

    public static void logInt(String text, int value, String tag) {
        // The int is boxed to an Integer to reach log, which writes it in decimal.
        log(text, value, tag);
    }

    public static void logStatusStrings(String text, Object value, String tag) {
        log(text, value, tag);
    }

    public static void logTagged(String text, Object value, String tag) {
        log(text, value, tag);
    }

    public static void logTrace(String text, Object value, String tag) {
        log(text, value, tag);
    }

    public static void logWithValue(String text, Object value, String tag) {
        log(text, value, tag);
    }

    public static void logWarnInt(String text, int value, String tag) {
        // Unlike the other log helpers, this forwards to LogHelper.logWarnInt rather than to
        // Debugger.i.
        LogHelper.logWarnInt(text, value, tag);
    }

    // Preference setup.

    public static void setKeyAndTitle(Preference keyed, String key, Preference titled, int titleRes) {
        // The key and the title may go to two different preferences. Pass the same object twice to
        // set both on one preference.
        keyed.setKey(key);
        titled.setTitle(titleRes);
    }

    public static void setTitleAndSummary(Preference titled, int titleRes, Preference described, int summaryRes) {
        titled.setTitle(titleRes);
        described.setSummary(summaryRes);
    }

    // The injection factories' checks, as Checks has them.

    public static void check(Object value) {
        // What counts as failing the check is decided by Checks, and this method only forwards the
        // value.
        Checks.check(value);
    }

    public static void verify(Object value) {
        Checks.verify(value);
    }

    public static void requireNullObject(Object value) {
        Checks.requireNullObject(value);
    }
}
