package app.network;

import com.milalia.eptt.core.common.ContactList;

/**
 * Changes to the user's channel list; {@link DeliveryStatusUpdate} sends them to the bound
 * service's list manager.
 */
public interface ListManagementUseCase {

    void addContactToChannelList(ContactList.Entry contact);
}
