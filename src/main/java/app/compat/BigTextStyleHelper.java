/*
 * Static wrappers that build a Notification.BigTextStyle from a builder and set its expanded text,
 * title and summary line.
 */
package app.compat;

import android.app.Notification;

public abstract class BigTextStyleHelper {
    public static Notification.BigTextStyle setBigText(Notification.BigTextStyle bigTextStyle, CharSequence charSequence) {
        // Each setter returns the style it was given, so calls can be chained on the result.
        return bigTextStyle.bigText(charSequence);
    }

    public static Notification.BigTextStyle createBigTextStyle(Notification.Builder builder) {
        return new Notification.BigTextStyle(builder);
    }

    public static Notification.BigTextStyle setBigContentTitle(Notification.BigTextStyle bigTextStyle, CharSequence charSequence) {
        return bigTextStyle.setBigContentTitle(charSequence);
    }

    public static Notification.BigTextStyle setSummaryText(Notification.BigTextStyle bigTextStyle, CharSequence charSequence) {
        return bigTextStyle.setSummaryText(charSequence);
    }
}
