/*
 * Formats one message as a notification line with the sender name in bold, used both for big text
 * and for inbox lines.
 */
package notify;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.core.common.MessageMetaData;

public final class MessageSpannableFactory {

    /**
     * Read by the notifier for the summary username; buildMessageSpannable itself doesn't use it.
     */
    public ESChatService service;

    /**
     * Builds "\n<sender> (<group>) <summary>" with the sender in bold; a null message gives an
     * empty string.
     */
    public static SpannableString buildMessageSpannable(MessageMetaData messageZero) {
        int playerNameLen = 0;
        String messageGroup = "";

        String messageSummary = "";
        if (messageZero != null) {
            playerNameLen = messageZero.sender == null || messageZero.sender.username == null ? 0 : messageZero.sender.username.length();
            if (messageZero.group != null) {
                String toGroup = messageZero.group;
                int breakPos = toGroup.length();
                // Show only the part of the group name before '%' or '@'
                if (toGroup.contains("%")) {
                    // Example: group "ops%west" becomes " (ops)". '%' is checked before '@', so
                    // "a@b%c" gives " (a@b)".
                    breakPos = toGroup.indexOf('%');
                } else if (toGroup.contains("@")) {
                    breakPos = toGroup.indexOf('@');
                }
                messageGroup = " (" + toGroup.substring(0, breakPos) + ")";
            }

            // Without a summary, a set 2 bit in type yields "image"; otherwise the text after the
            // group is empty.
            messageSummary = messageZero.summary != null ? messageZero.summary : (messageZero.type & 2) == 2 ? "image" : "";
        }
        String notificationLine = "\n" + (messageZero != null && messageZero.sender != null ? messageZero.sender.username : "") + messageGroup + " " + messageSummary;

        SpannableString builtSpannable;
        if (messageZero != null) {
            builtSpannable = new SpannableString(notificationLine);
            // Sender name in bold, the rest in normal style
            builtSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 1 + playerNameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builtSpannable.setSpan(new StyleSpan(Typeface.NORMAL), 1 + playerNameLen, builtSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builtSpannable = new SpannableString("");
        }
        return builtSpannable;
    }
}
