/*
 * Answers yes/no questions about one call-history entry. The entry-based instance methods branch
 * the same way: contact calls are checked against contact-list entries looked up by participant
 * user id, and other calls against the group-list entry for the entry's group id. The four use
 * cases are supplied once and checked non-null in the constructor. No other state is kept, so the
 * methods can be called in any order. A group call whose group is not found yields false from
 * every group-based check.
 */
package app.network;

import app.text.Checks;

import app.util2.CallTypeHelper;
import app.util2.ContactMapper;
import app.config.ConfigManager;
import kotlin.Unit;
import app.messaging.UiMessageReceiver;
import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.ui.UiHelpers;
import com.milalia.eptt.android.common.ui.UserInputKeyListener;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.MessageReceiver;
import com.milalia.eptt.jcommon.Debugger;
import com.milalia.eptt.jcommon.lists.ListHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecentCallPolicy {

    public final ConfigurationUseCase session;
    public final ContactListUseCase contactList;
    public final GroupListUseCase groupList;
    public final DefaultCalleeUseCase callController;

    public RecentCallPolicy(
        ConfigurationUseCase cuc,
        ContactListUseCase cluc,
        GroupListUseCase gluc,
        DefaultCalleeUseCase dcu
    ) {
        Checks.checkParameter("cuc", cuc);
        Checks.checkParameter("cluc", cluc);
        Checks.checkParameter("gluc", gluc);
        Checks.checkParameter("dcu", dcu);
        this.session = cuc;
        this.contactList = cluc;
        this.groupList = gluc;
        this.callController = dcu;
    }

    public static boolean isCallBackable(BaseCallHistEntry rc) {
        Checks.checkParameter("rc", rc);

        // Only contact calls can be called back: completed ones, or incoming ones with a status above 2.
        if (CallTypeHelper.isContactCall(rc)) {
            // Because && binds tighter than ||, the type-two check alone is enough. Otherwise both
            // conditions must hold: status 3 and not mobile-originated gives true, while status 3
            // mobile-originated, or status 2, gives false.
            if (CallTypeHelper.isTypeTwo(rc) || rc.status > 2 && !rc.mobileOriginated) {
                return true;
            }
        }
        return false;
    }

    public final boolean canRxAdhocMessages(BaseCallHistEntry rc) {
        boolean canRx = false;
        if (CallTypeHelper.isContactCall(rc)) {
            ConfigManager configManager = this.session.configurationManager;
            ContactListUseCase contacts = this.contactList;
            // Receivers are collected first and judged after the loop, so any gathered before a
            // NullPointerException below still count.
            ArrayList<UiMessageReceiver> receivers = new ArrayList<>();
            try {
                List<CallHistEntry.Participant> participants = rc.participants;
                // Stays null only when participants is null, which triggers the warning below; an
                // empty list still sets it.
                Unit done = null;
                if (participants != null) {
                    Iterator<CallHistEntry.Participant> iterator = participants.iterator();
                    while (iterator.hasNext()) {
                        // Configuration is read again for each participant; with no configuration,
                        // the local-user test compares against id -1 and a null username.
                        Configuration configuration = configManager.getConfiguration();
                        int userId = configuration != null ? configuration.userId : -1;
                        Configuration configuration1 = configManager.getConfiguration();
                        String username = configuration1 != null ? configuration1.username : null;
                        CallHistEntry.Participant participant = iterator.next();
                        UserInputKeyListener keyListener = UiHelpers.userInputListener;
                        // Skip the local user
                        if (!ListHelper.isSameUser(participant, userId, username)) {
                            // The first argument records whether the participant is missing from
                            // the contact list.
                            receivers.add(new UiMessageReceiver(contacts.getContactEntry(participant.userId) == null,
                                    new MessageReceiver(participant.userId, participant.username)));
                        }
                    }
                    done = Unit.INSTANCE;
                }
                if (done == null) {
                    Debugger.w("RCEXT", "canRxAdhocMessages null participants");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Debugger.e("RCEXT", "Unable to iterate participants list", e);
            }
            // With no receivers, as when the only participant is the local user, canRx stays
            // false.
            if (!receivers.isEmpty()) {
                boolean allUnknown = true;
                boolean allKnown = true;
                // One known and one unknown receiver clear both flags, giving false; two unknown
                // receivers leave allUnknown true, giving true.
                for (UiMessageReceiver receiver : receivers) {
                    if (receiver.isRemote) {
                        allKnown = false;
                    } else {
                        allUnknown = false;
                    }
                }
                // Allowed only when the receivers are all contacts or all non-contacts
                canRx = allUnknown || allKnown;
            }
        } else {
            // Group calls defer to the group's rxMessages setting; an unknown group id gives
            // false.
            GroupList.Entry entry = this.groupList.getGroupEntry(rc.groupId);
            if (entry != null) {
                canRx = entry.rxMessages;
            }
        }
        return canRx;
    }

    public final boolean hasParticipantLocation(BaseCallHistEntry rc) {
        boolean hasLocation = false;
        if (CallTypeHelper.isContactCall(rc)) {
            Iterable<CallHistEntry.Participant> iterable = rc.participants;
            if (iterable != null) {
                // Stops at the first participant whose contact entry has a location; participants
                // without a contact entry are skipped rather than failing the check.
                for (CallHistEntry.Participant participant : iterable) {
                    ContactList.Entry entry = this.contactList.getContactEntry(participant.userId);
                    if (entry != null && ContactMapper.hasLocation(entry)) {
                        hasLocation = true;
                        break;
                    }
                }
            }
        } else {
            GroupList.Entry entry = this.groupList.getGroupEntry(rc.groupId);
            if (entry != null) {
                hasLocation = entry.hasLocation;
            }
        }
        return hasLocation;
    }

    public final boolean isBlocked(BaseCallHistEntry baseCallHistEntry) {
        Checks.checkParameter("recentCall", baseCallHistEntry);
        boolean blocked = false;
        if (CallTypeHelper.isContactCall(baseCallHistEntry)) {
            // Only the single participant returned by CallTypeHelper is checked. When it is null
            // the lookup uses id -1, and a missing contact means not blocked.
            CallHistEntry.Participant participant = CallTypeHelper.getParticipant(baseCallHistEntry);
            int userId = participant != null ? participant.userId : -1;
            ContactList.Entry entry = this.contactList.getContactEntry(userId);
            if (entry != null) {
                blocked = entry.blocked;
            }
        } else {
            GroupList.Entry entry2 = this.groupList.getGroupEntry(baseCallHistEntry.groupId);
            if (entry2 != null) {
                blocked = entry2.blocked;
            }
        }
        return blocked;
    }

    public final boolean isMessagingDisabled() {
        return !this.session.isFeatureEnabled(23);
    }

    public final boolean isCurrentGroup(int groupId) {
        // Reads the default callee through the static call rather than the callController field; a
        // null default callee makes this false for every id.
        com.milalia.eptt.core.common.List.Entry entry = DefaultCalleeUseCase.getDefaultCallee();
        return entry != null && entry.id == groupId;
    }

    public final boolean hasContact(int contactId) {
        return this.contactList.getContactEntry(contactId) != null;
    }

    public final boolean hasGroup(int groupId) {
        return this.groupList.getGroupEntry(groupId) != null;
    }
}
