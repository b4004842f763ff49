/*
 * Callbacks for group list updates with the current group, and call-related group changes.
 */
package app.menu2;

import app.messaging.UiMessageReceiver;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.core.common.GroupList;

public interface GroupListListener {
    void onGroupsUpdated(UiMessageReceiver[] updates, GroupList.Entry currentGroup);

    void onGroupsChanged(BaseCallHistEntry call);
}
