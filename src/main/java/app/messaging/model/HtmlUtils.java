/*
 * Turns an HTML string into plain text: it parses the string with Android's Html, removes any
 * leftover < characters and trims trailing whitespace.
 */
package app.messaging.model;

import android.text.Html;
import android.text.Spanned;

import kotlin.text.CharsKt;
import app.text.Checks;

import kotlin.text.Regex;

/** Strip HTML tags and trailing whitespace */
public abstract class HtmlUtils {

    public static final Regex lessThanPattern = new Regex("<");

    public static String htmlToPlainText(String remoteMessageHtml) {
        String string = "";
        CharSequence trimmed = string;
        // Null or empty input returns the empty string without parsing.
        if (remoteMessageHtml != null && remoteMessageHtml.length() != 0) {

            Spanned html = Html.fromHtml(remoteMessageHtml, 1);
            Checks.checkExpressionNotNull("fromHtml(...)", html);
            // Removes every remaining <, including those decoded from entities such as &lt;.
            String stripped = HtmlUtils.lessThanPattern.replace(html, "");
            Checks.checkExpressionNotNull("replaceAll(...)", stripped);

            // drop trailing whitespace; all-whitespace text becomes empty
            for (int i = stripped.length() - 1; i >= 0; i--) {
                if (!CharsKt.isWhitespace(stripped.charAt(i))) {
                    trimmed = stripped.subSequence(0, i + 1);
                    break;
                }
            }
            string = trimmed.toString();
        }

        return string;
    }
}
