/*
 * Builds the pending intent that opens the main UI class and starts a call, either to one group or
 * to a list of contacts.
 */
package notify;

import android.app.PendingIntent;
import android.content.Intent;

import com.milalia.eptt.android.service.ESChatService;
import com.milalia.eptt.core.common.MessageReceiver;

import util.InjectionHelper;

import java.util.ArrayList;
import java.util.Arrays;

public final class CallIntentFactory {

    public ESChatService service;

    /**
     * Returns null when no group is given and the contact array is null, empty or starts with
     * null. A non-null group always takes precedence, and the contacts are then ignored.
     */
    public final PendingIntent getCallPendingIntent(MessageReceiver[] contacts, MessageReceiver group, int callType, int reqCode) {
        boolean groupCall = group != null;
        if ((contacts == null || contacts.length <= 0 || contacts[0] == null) && !groupCall) {
            return null;
        }

        PendingIntent pendingIntent;

        Intent intent = new Intent(service, InjectionHelper.resolveClass(service, "uiMainClass"));
        intent.setAction("com.milalia.eptt.android.intent.action.START_CALL");
        intent.putExtra("com.milalia.eptt.android.intent.extra.START_CALL", true);

        if (groupCall) {
            intent.putExtra("type", 1);
            intent.putExtra("group", group);
        } else {
            intent.putExtra("type", 0);
            intent.putExtra("contacts", new ArrayList<MessageReceiver>(Arrays.asList(contacts)));
        }
        // The "requestCode" extra carries callType, while reqCode becomes the pending intent's own
        // request code. FLAG_CANCEL_CURRENT replaces any earlier intent that used the same
        // reqCode.
        intent.putExtra("requestCode", callType);
        pendingIntent = PendingIntent.getActivity(service, reqCode, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return pendingIntent;
    }

}
