package app.contacts;

import android.content.Context;

import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.GroupList;

/** Names of the lists' entries as the screens show them. */
public final class ContactUtils {
    private ContactUtils() {
    }

    /**
     * The name a call is shown under: its group's name for a group call with a known group, else
     * the call's title ("Unknown" without one). The context is the screen's, for callers that
     * format the name further.
     */
    public static String getDisplayName(EmergencyCall call, Context context) {
        GroupList.Entry group = call.getGroupEntry();
        if (call.isGroup() && group != null) {
            return group.getName();
        }
        return call.getTitle();
    }
}
