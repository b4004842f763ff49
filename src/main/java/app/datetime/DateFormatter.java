package app.datetime;

import app.util.HashUtil;

import app.text.NullChecks;

import app.voice.LogHelper;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.text.Regex;

/**
 * Date/time formatter that respects the system 12/24-hour setting.
 * When the user changes the clock format in settings, all formatting
 * updates automatically because we resolve the pattern at call time
 * using DateFormat.getBestDateTimePattern().
 */
public final class DateFormatter {

    public final Context context;

    public DateFormatter(Context context) {
        NullChecks.checkNotNullNamed("context", context);
        this.context = context;
    }

    /**
     * The skeleton names the fields, not their order; buildFormat resolves the locale's layout on
     * every call.
     */
    public final String formatTime(long millis) {
        String formatted = buildFormat("h:mm a").format(millis);
        NullChecks.checkNotNullWithMessage("format(...)", formatted);
        return formatted;
    }

    public final String formatDate(long millis) {
        String formatted = buildFormat("MMM d yyyy").format(millis);
        NullChecks.checkNotNullWithMessage("format(...)", formatted);
        return formatted;
    }

    /** A message list row's time: the time of day for today's messages, the date for older ones. */
    public final String format(long millis) {
        return android.text.format.DateUtils.isToday(millis) ? formatTime(millis) : formatDate(millis);
    }

    /**
     * Returns false whenever currentMs is not later than previousMs, so equal or out-of-order
     * timestamps never count as a new day.
     */
    public static boolean shouldShowDateBar(long previousMs, long currentMs) {
        LogHelper.logInfoLong(HashUtil.concatLongSurround("oldMessageTimeStamp=", previousMs, " newMessTimeStamp="), currentMs, "DATEFORM");
        if (currentMs <= previousMs) return false;

        // Compares year and day-of-year in the default time zone; e.g. 23:59 and 00:01 on the next
        // date differ.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(previousMs);
        int prevYear = cal.get(Calendar.YEAR);
        int prevDay = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTimeInMillis(currentMs);
        return prevYear != cal.get(Calendar.YEAR) || prevDay != cal.get(Calendar.DAY_OF_YEAR);
    }

    public final SimpleDateFormat buildFormat(String skeleton) {
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
        // In 24-hour mode, h and K become HH and " a" is dropped; e.g. "h:mm a" becomes "HH:mm".
        if (DateFormat.is24HourFormat(context)) {
            NullChecks.checkNotNull(pattern);
            String replaced = pattern.replace("h", "HH").replace("K", "HH");
            pattern = new Regex(" a").replace(replaced, "");
            NullChecks.checkNotNullWithMessage("replaceAll(...)", pattern);
        }
        // A new instance per call keeps the current locale and clock setting and shares no
        // formatter between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
