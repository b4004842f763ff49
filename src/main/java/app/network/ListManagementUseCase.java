package app.network;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;

/**
 * Changes to the user's channel list; {@link DeliveryStatusUpdate} sends them to the bound
 * service's list manager.
 */
public interface ListManagementUseCase {

    void addContactToChannelList(ContactList.Entry contact);

    /** Adds the contacts to the group. */
    void addMembersToGroup(ContactList.Entry[] members, GroupList.Entry group);
}
