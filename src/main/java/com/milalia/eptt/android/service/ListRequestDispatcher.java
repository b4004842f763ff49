/*
 * Turns list-change requests into command objects queued on the list manager's controller. The
 * requests are adding an entry, creating a personal or member group, searching, and setting a
 * contact or group favorite. Each request method reads service.coreClient.listManager fresh at
 * call time. If it is null, the method reports failure code 17 to the fallback listener and queues
 * nothing. The constructor builds the fallback listener first and then binds it as the list
 * manager's state, so that listener also receives list-manager callbacks.
 */
package com.milalia.eptt.android.service;

import app.contacts.AddContactCommand;
import app.contacts.ContactListChecker;
import app.contacts.CreateMemberGroupCommand;
import app.contacts.CreatePersonalGroupCommand;
import app.contacts.SearchCommand;
import app.contacts.SetFavoriteContactCommand;
import app.contacts.SetFavoriteGroupCommand;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.ListManagementResponse;

/**
 * Helper for any commands that request changes to the SDK's list manager.
 * When no list manager is available, the error is reported to the fallback listener.
 */
public final class ListRequestDispatcher {

    public final CoreServiceManager service;
    /**
     * Built from the same service. It is the target of every onFailure(17, null) report and is
     * what bindListener installs as lm.state.
     */
    public final ListManagementCallbackAdapter fallbackListener;

    public ListRequestDispatcher(CoreServiceManager service) {
        this.service = service;
        fallbackListener = new ListManagementCallbackAdapter(service);
        // Must come after the fallbackListener assignment. Called earlier, the field would still
        // be null and the list manager would get its defaultState instead.
        bindListener();
    }

    /**
     * Does nothing when no list manager exists at the time of the call, so the adapter is
     * installed only if one is already present.
     */
    public final void bindListener() {
        ContactListChecker lm = service.coreClient.listManager;
        if (lm != null) {
            ListManagementCallbackAdapter fallbackListener = this.fallbackListener;
            if (fallbackListener != null) {
                lm.state = fallbackListener;
            } else {
                lm.state = lm.defaultState;
            }
        }
    }

    public final void notifyLmEntry(ListManagementResponse.LmEntry e) {
        ContactListChecker lm = service.coreClient.listManager;
        if (lm != null) {
            // The request is only queued here; its outcome comes back through the command and the
            // listener bound as lm.state, not through this method.
            AddContactCommand command = new AddContactCommand(lm, e);
            lm.controller.enqueue(command);
        } else {
            fallbackListener.onFailure(17, null);
        }
    }

    public final void notifyContactList(String groupName, ContactList.Entry[] contactMembers) {
        ContactListChecker listManager = service.coreClient.listManager;
        if (listManager != null) {
            // The members array and name are handed to the command as given; no check for an empty
            // array or a null name happens here.
            CreatePersonalGroupCommand command = new CreatePersonalGroupCommand(listManager, contactMembers, groupName);
            listManager.controller.enqueue(command);
        } else {
            fallbackListener.onFailure(17, null);
        }
    }

    public final void search(boolean queryGrp, String text) {
        ContactListChecker listManager = service.coreClient.listManager;
        if (listManager != null) {
            // queryGrp and text are passed unchanged to SearchCommand.
            SearchCommand command = new SearchCommand(listManager, queryGrp, text);
            listManager.controller.enqueue(command);
        } else {
            fallbackListener.onFailure(17, null);
        }
    }

    /**
     * ci must not be null when a list manager exists, since its id is read; favorite is passed on
     * as the favorite flag.
     */
    public final void notifyContactChange(ContactList.Entry ci, boolean favorite) {
        final ContactListChecker lm = service.coreClient.listManager;
        if (lm != null) {
            // Only the entry's id goes into the command, so later changes to other fields of ci do
            // not affect the request.
            int id = ci.id;
            SetFavoriteContactCommand command = new SetFavoriteContactCommand(lm, id, favorite);
            lm.controller.enqueue(command);
        } else {
            fallbackListener.onFailure(17, null);
        }
    }

    /**
     * Group counterpart of notifyContactChange: b is the favorite flag, and gi must be non-null
     * when a list manager exists because gi.id is read.
     */
    public final void notifyGroupChange(GroupList.Entry gi, boolean b) {
        final ContactListChecker lm = service.coreClient.listManager;
        if (lm != null) {
            int id = gi.id;
            SetFavoriteGroupCommand command = new SetFavoriteGroupCommand(lm, id, b);
            lm.controller.enqueue(command);
        } else {
            fallbackListener.onFailure(17, null);
        }
    }
    /**
     * The create-group screen's broadcast group: a member group (not a personal one) of these
     * contacts.
     */
    public final void createBroadcastGroup(String groupName, ContactList.Entry[] members) {
        ContactListChecker listManager = service.coreClient.listManager;
        if (listManager != null) {
            listManager.controller.enqueue(new CreateMemberGroupCommand(listManager, members, groupName));
        } else {
            fallbackListener.onFailure(17, null);
        }
    }
}
