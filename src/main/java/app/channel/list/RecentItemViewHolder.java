/*
 * A row of the recent-calls list that takes clicks, long clicks, focus and context-menu creation
 * on its container and hands them to its RecentListAdapter or to that adapter's listener, which is
 * cast to BaseRecentListFragment. A click toggles the row's selection, a long click stores the
 * entry as the adapter's selectedEntry, and gaining focus reports itemId as the selected id. The
 * context menu is built through the fragment's RecentsMenuHandler after the handler's selected
 * record, group and contact are filled in. getDisplayName builds the row title, fetching missing
 * participants from the bound service's RecentCallsManager. getItem maps the holder's adapter
 * position to an entry, or null when none applies.
 */
package app.channel.list;


import app.text.Checks;
import app.ui.binding.ImageTextBaseBinding2;

import app.chat.RecentListItem;

import app.injection.ServiceBindingManager;

import app.network.ConfigurationUseCase;

import app.recents.RecentCallsManager;

import app.util2.CallTypeHelper;

import functional.EntryMenuBuilder;
import app.contextmenu.ContextMenus;

import app.contextmenu.ESChatContextMenu;

import com.milalia.eptt.android.tunables.UiTunables;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.common.BaseCallHistEntry;
import com.milalia.eptt.android.common.DefaultCallHistEntry;
import com.milalia.eptt.android.common.DefaultChannel;
import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.common.ui.UiHelpers;
import com.milalia.eptt.android.common.ui.UserInputKeyListener;
import com.milalia.eptt.android.contextmenus.RecentsContextMenuKt;
import com.milalia.eptt.android.contextmenus.handler.RecentsMenuHandler;
import com.milalia.eptt.android.di.base.BaseRecentListFragment;
import com.milalia.eptt.android.domain.CallPlaybackUseCase;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.RecentListUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.CallHistEntry;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.jcommon.lists.ListHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Regex;

public final class RecentItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnCreateContextMenuListener,
        View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {

    public final ImageTextBaseBinding2 binding;
    public final RecentListAdapter adapter;
    /**
     * Starts at -1 and is the value onFocusChange reports as the selected id.
     */
    public long itemId;

    /**
     * Every listener is registered on the container passed to super, so events from anywhere on
     * the row arrive here.
     */
    public RecentItemViewHolder(RecentListAdapter eventDispatcher, ImageTextBaseBinding2 binding) {
        super(binding.container);
        this.adapter = eventDispatcher;
        View itemview = binding.container;
        this.binding = binding;
        this.itemId = -1L;
        itemview.setOnClickListener(this);
        itemview.setOnCreateContextMenuListener(this);
        itemview.setOnLongClickListener(this);
        itemview.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        Checks.checkNotNullParameter("view", view);
        RecentListItem item = this.getItem();
        // getItem is null when the holder has no valid position or the position is past the end of
        // the adapter's entries, and then nothing is toggled.
        if (item != null) {
            int position = this.getAdapterPosition();
            this.adapter.toggleSelection(item, position);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        if (menu != null) {
            RecentListItem recentEntryItem = this.getItem();
            if (recentEntryItem != null) {
                // The adapter's listener must be a BaseRecentListFragment; any other
                // implementation fails this cast.
                BaseRecentListFragment fragment = (BaseRecentListFragment) this.adapter.listener;
                fragment.getClass();
                BaseCallHistEntry entry = recentEntryItem.entry;
                Checks.checkNotNullParameter("item", entry);

                RecentsMenuHandler handler = fragment.getMenuHandler();
                BaseCallHistEntry selected;
                // An entry without participants is reloaded from RecentCallsManager using its
                // startTime as the key; if the service isn't bound or any link from binder to
                // recents manager is null, the selected record becomes null.
                if (entry.participants == null) {
                    // Load the full entry from the bound service
                    long id = entry.startTime;
                    handler.getRecentCallPolicy().getClass();
                    if (ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null) {
                            CoreServiceManager coreServiceManager = binder.service.coreManager;
                            if (coreServiceManager != null) {
                                RecentCallsManager recentCallsManager = coreServiceManager.recentCallsManager;
                                if (recentCallsManager != null) {
                                    selected = recentCallsManager.getEntry(id);
                                } else {
                                    selected = null;
                                }
                            } else {
                                selected = null;
                            }
                        } else {
                            selected = null;
                        }
                    } else {
                        selected = null;
                    }
                } else {
                    selected = entry;
                }
                // Set before anything else so the later group and contact lookups read the same
                // record back from the handler.
                handler.selectedRecord = selected;
                ContactListUseCase contactListUseCase = handler.getContactListUseCase();
                ContactList.Entry[] menuContacts = null;
                // Only a DefaultCallHistEntry gathers menu contacts, and only when both the
                // configuration and the contact list are available.
                if (selected != null && selected instanceof DefaultCallHistEntry) {
                    CallHistEntry defaultEntry = (DefaultCallHistEntry) selected;
                    Configuration config = handler.configUseCase.configurationManager.getConfiguration();
                    ContactList contactList = contactListUseCase.getContactList();
                    UserInputKeyListener inputListener = UiHelpers.userInputListener;
                    if (config != null && contactList != null) {
                        ArrayList contacts = new ArrayList<>();
                        int userId = config.userId;
                        String username = config.username;
                        ContactList.Entry[] entries;
                        // A negative own user id skips contact resolution entirely and leaves the
                        // menu contacts null.
                        if (userId >= 0) {
                            // Resolve participants
                            List<CallHistEntry.Participant> participants = defaultEntry.participants;
                            // Each participant other than the current user is looked up in the
                            // contact list and unknown ones are dropped; with participants [self,
                            // A, B] where only A is a contact, contacts holds just A.
                            if (participants != null && participants.size() != 0) {
                                for (CallHistEntry.Participant p : defaultEntry.participants) {
                                    if (!ListHelper.isSameUser(p, userId, username)) {
                                        ContactList.Entry contact = ListHelper.getContact(contactList, p.userId,
                                                p.username);
                                        if (contact != null) {
                                            contacts.add(contact);
                                        }
                                    }
                                }
                            } else {
                                // With no participants, the originator is used instead, unless it
                                // is the current user.
                                CallHistEntry.Participant originator = defaultEntry.originator;
                                if (originator != null && !ListHelper.isSameUser(originator.userId,
                                        originator.username, userId, username)) {
                                    CallHistEntry.Participant originator1 = defaultEntry.originator;
                                    ContactList.Entry contact = ListHelper.getContact(contactList, originator1.userId,
                                            originator1.username);
                                    if (contact != null) {
                                        contacts.add(contact);
                                    }
                                }
                            }

                            // An empty result becomes null rather than an empty array, so the menu
                            // builder gets null when no contact was resolved.
                            if (contacts.size() > 0) {
                                entries = (ContactList.Entry[]) contacts.toArray(new ContactList.Entry[0]);
                            } else {
                                entries = null;
                            }
                        } else {
                            entries = null;
                        }
                        menuContacts = entries;

                        if (entries == null) {
                            if (!defaultEntry.mobileOriginated) {
                                CallHistEntry.Participant originator = defaultEntry.originator;
                                if (originator != null && ListHelper.isValidUser(originator.userId,
                                        originator.username)) {
                                    CallHistEntry.Participant originator1 = defaultEntry.originator;
                                    ListHelper.getContact(contactList, originator1.userId, originator1.username);
                                }
                            } else {
                                List<CallHistEntry.Participant> participants = defaultEntry.participants;
                                if (participants != null && participants.size() == 2) {
                                    for (CallHistEntry.Participant p : defaultEntry.participants) {
                                        if (p != null) {
                                            int participantId = p.userId;
                                            if (participantId != config.userId) {
                                                ListHelper.getContact(contactList, participantId, p.username);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                CallHistEntry selectedRecord = handler.selectedRecord;
                // A group is looked up by groupId only for DefaultChannel records; otherwise
                // selectedGroup is cleared.
                handler.selectedGroup = selectedRecord != null && selectedRecord instanceof DefaultChannel
                    ? handler.groupListUseCase.getGroupEntry(selectedRecord.groupId)
                    : null;

                BaseCallHistEntry record = handler.selectedRecord;
                ContactList.Entry contactEntry;
                // The selected contact is set only for supported contact calls, found by the
                // contact id taken from the record.
                if (record != null && CallTypeHelper.isSupported(record) && CallTypeHelper.isContactCall(record)) {
                    contactEntry = contactListUseCase.getContactEntry(CallTypeHelper.getContactId(record));
                } else {
                    contactEntry = null;
                }
                handler.selectedContact = contactEntry;

                GroupList.Entry selectedGroup = handler.selectedGroup;
                String phoneNumber = contactEntry != null ? contactEntry.phoneNumber : null;
                CallPlaybackUseCase callStateUseCase = handler.getCallPlaybackUseCase();
                UiTunables uiTunables = handler.tunableUi;
                ServiceBinder menuBinder = ServiceBindingManager.binder;
                // If the binder or core manager is gone, no items are added, though the handler's
                // selected record, group and contact were already updated above.
                if (menuBinder == null || menuBinder.service.coreManager == null) {
                    return;
                }
                // The menu is built from the original row entry, not the reloaded record, together
                // with the resolved contacts and the group.
                ContextMenus contextMenus = RecentsContextMenuKt.getRecentsListContextMenu().invoke(entry, menuContacts, selectedGroup,
                    handler.configUseCase, handler.getDefaultCalleeUseCase(), contactListUseCase, callStateUseCase, handler.groupListUseCase,
                    ServiceBindingManager.binder.service.coreManager.callManager.callManager, handler.configUseCase);

                // Filter menus: show only if show == true
                ArrayList visibleItems = new ArrayList<>();
                // Only menu entries whose show flag is set become items.
                Iterator iterator = contextMenus.menus.iterator();
                while (iterator.hasNext()) {
                    Object menuEntry = iterator.next();
                    if (((ESChatContextMenu) menuEntry).show) {
                        visibleItems.add(menuEntry);
                    }
                }

                // Add items to context menu
                for (ESChatContextMenu menuItem : (ArrayList<ESChatContextMenu>) visibleItems) {
                     // add(int groupId, int itemId, int order, CharSequence title)
                     menu.add(4, menuItem.id, 0, menuItem.title);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus leaves the selected id unchanged; only gaining focus replaces it.
        if (hasFocus) {
            this.adapter.listener.setSelectedId(this.itemId);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Checks.checkNotNullParameter("v", v);
        RecentListItem item = this.getItem();
        if (item != null) {
            // The entry is stored here because a long click runs before the context menu is
            // created.
            this.adapter.selectedEntry = item.entry;
        }
        // Returning false leaves the long click unconsumed, which lets the view go on to show its
        // context menu.
        return false;
    }

    public String getDisplayName(BaseCallHistEntry baseCallHistEntry) {
        boolean isDefaultEntry = baseCallHistEntry instanceof DefaultCallHistEntry;
        String contactDisplayName = null;
        RecentListAdapter adapter = this.adapter;
        // A DefaultCallHistEntry with status above 1 and no participants gets them fetched by
        // startTime and written onto the entry itself, so later calls skip the fetch; if the fetch
        // gives nothing, participants stay null and the next call tries again.
        if (isDefaultEntry && baseCallHistEntry.status > 1 && baseCallHistEntry.participants == null) {
            RecentListCallback cb = adapter.listener;
            long id = baseCallHistEntry.startTime;
            ((RecentListUseCase) ((BaseRecentListFragment) cb).getRecentListViewModel().useCase).getClass();
            ServiceBinder binder;
            CoreServiceManager coreServiceManager;
            RecentCallsManager recentCallsManager;
            CallHistEntry item;
            if (ServiceBindingManager.bound && (binder = ServiceBindingManager.binder) != null
                    && (coreServiceManager = binder.service.coreManager) != null
                    && (recentCallsManager = coreServiceManager.recentCallsManager) != null) {
                item = recentCallsManager.getEntry(id);
            } else {
                item = null;
            }
            baseCallHistEntry.participants = item != null ? item.participants : null;
        }
        // Contact calls whose contact is in the contact list are named after the first participant
        // who is not the current user.
        if (isDefaultEntry && CallTypeHelper.isContactCall(baseCallHistEntry)
                && adapter.contactListUseCase.getContactEntry(CallTypeHelper.getContactId(baseCallHistEntry)) != null) {
            Iterable participants = baseCallHistEntry.participants;
            if (participants != null) {
                // Find the first participant that is not the current user
                Iterator iterator = participants.iterator();
                Object element;
                int userId;
                int ownUserId;
                // Scans until a participant's userId differs from the own id; an uninitialized cuc
                // throws. With own id 5 and participants [5, 9], participant 9's contact entry is
                // formatted; if every participant is the current user, element ends up null.
                do {
                    if (!iterator.hasNext()) {
                        element = null;
                        break;
                    }
                    element = iterator.next();
                    userId = ((CallHistEntry.Participant) element).userId;
                    ConfigurationUseCase cuc = ((BaseRecentListFragment) adapter.listener).cuc;
                    if (cuc == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cuc");
                        throw null;
                    }
                    ownUserId = cuc.getUserId();
                    cuc.getUsername();
                } while (userId == ownUserId);
                CallHistEntry.Participant participant = (CallHistEntry.Participant) element;
                if (participant != null) {
                    int participantId = participant.userId;
                    contactDisplayName = ParticipantNames.formatContactEntry(
                            adapter.contactListUseCase.getContactEntry(participantId), false);
                }
            }
            // When no participant name was found, the not-available label is used.
            if (contactDisplayName == null) {
                contactDisplayName = this.getDefaultName();
            }
        } else {
            ConfigurationUseCase cuc = ((BaseRecentListFragment) adapter.listener).cuc;
            if (cuc == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cuc");
                throw null;
            }
            int ownUserId = cuc.getUserId();
            cuc.getUsername();
            Context context = this.binding.container.getContext();
            Checks.checkNotNullExpressionValue("getContext(...)", context);
            // For a channel the group name is returned either way, whether or not it matches the
            // COCL pattern; a null group name throws at checkNotNull.
            if (baseCallHistEntry instanceof DefaultChannel) {
                CallHistEntry channel = (DefaultChannel) baseCallHistEntry;
                String groupName = channel.groupName;
                Regex regex = new Regex("^COCL[0-9]+@.+");
                kotlin.jvm.internal.Intrinsics.checkNotNull(groupName);
                if (regex.containsMatchIn(groupName)) {
                    contactDisplayName = groupName;
                    return contactDisplayName;
                }
                if (contactDisplayName == null) {
                    contactDisplayName = channel.groupName;
                    Checks.checkNotNullExpressionValue("groupName", contactDisplayName);
                    return contactDisplayName;
                }
            } else if (isDefaultEntry) {
                StringBuilder builder = new StringBuilder();
                DefaultCallHistEntry defaultEntry = (DefaultCallHistEntry) baseCallHistEntry;
                // Mobile-originated calls with status at least 2 are named after the other party
                // when there are exactly two participants, or by a count of others otherwise.
                if (defaultEntry.mobileOriginated && defaultEntry.status >= 2) {
                    List<CallHistEntry.Participant> participants = defaultEntry.participants;
                    if (participants != null && participants.size() == 2) {
                        Iterator<CallHistEntry.Participant> iterator = defaultEntry.participants.iterator();
                        CallHistEntry.Participant participant;
                        // Skips null participants and the current user; if none is left, the empty
                        // builder gives an empty title.
                        do {
                            if (!iterator.hasNext()) {
                                String text = builder.toString();
                                Checks.checkNotNullExpressionValue("toString(...)", text);
                                return text;
                            }
                            participant = iterator.next();
                        } while (participant == null || participant.userId == ownUserId);
                        String text = ParticipantNames.formatName(participant.username,
                                participant.firstName, participant.lastName);
                        builder = new StringBuilder(text);
                    } else {
                        // The status minus one is the count shown: status 4 gives 3 and the plural
                        // string, status 2 gives 1 and the singular string.
                        int others = defaultEntry.status - 1;
                        String string = context.getString(others > 1 ? R.string.adhoc_and_others : R.string.adhoc_and_other);
                        Checks.checkNotNullExpressionValue("getString(...)", string);
                        String text = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(others)}, 1));
                        builder = new StringBuilder(text);
                    }
                } else {
                    // Other calls are named after the originator, or the not-available label when
                    // there is no originator or no username.
                    CallHistEntry.Participant originator = defaultEntry.originator;
                    String username;
                    String text;
                    if (originator != null && (username = originator.username) != null) {
                        text = ParticipantNames.formatName(username, originator.firstName,
                                originator.lastName);
                    } else {
                        text = context.getString(R.string.contact_info_not_available);
                        Checks.checkNotNullExpressionValue("getString(...)", text);
                    }
                    builder = new StringBuilder(text);
                }
                contactDisplayName = builder.toString();
                Checks.checkNotNullExpressionValue("toString(...)", contactDisplayName);
                return contactDisplayName;
            }
            // Entries that are neither a channel nor a DefaultCallHistEntry get an empty title.
            contactDisplayName = "";
        }
        return contactDisplayName;
    }

    public RecentListItem getItem() {
        // The position is -1 when the holder isn't bound to an adapter position, and may be past
        // the end if entries shrank, so both bounds are checked.
        if (getAdapterPosition() >= 0) {
            int pos = this.getAdapterPosition();
            RecentListAdapter adapter = this.adapter;
            if (pos < adapter.entries.size()) {
                return adapter.entries.get(this.getAdapterPosition());
            }
        }
        return null;
    }

    public String getDefaultName() {
        // The same not-available label that stands in for unknown names elsewhere in this class.
        String unknownLabel = this.binding.container.getContext().getString(R.string.contact_info_not_available);
        Checks.checkNotNullExpressionValue("getString(...)", unknownLabel);
        return unknownLabel;
    }
}
