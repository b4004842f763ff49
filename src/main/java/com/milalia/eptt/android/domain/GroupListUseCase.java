/*
 * Reaches the bound core service through ServiceBindingManager to read group data (an entry, the
 * whole list, a display name). It also queues group commands on the list manager's controller and
 * forwards favourite changes. Every such path walks the same chain of bound flag, binder, core
 * manager and the manager below it. When any link is missing it returns null or does nothing, so
 * callers must accept an absent result. Separately, the class hands out conflated channels and
 * fans each list passed to notifyGroupListUpdated out to all of them.
 */
package com.milalia.eptt.android.domain;

import kotlin.coroutines.Continuation;


import app.util.DebugLog;
import kotlinx.coroutines.Dispatchers;
import app.contacts.ContactListChecker;
import app.contacts.DeleteGroupCommand;
import app.contacts.HideGroupCommand;
import app.contacts.RemoveGroupCommand;
import dispatch.CoroutineDispatchers;
import app.injection.ServiceBindingManager;
import app.util.HashUtil;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ListRequestDispatcher;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

public final class GroupListUseCase {
    public final CoroutineDispatchers threadDispatcher;

    public GroupListUseCase(CoroutineDispatchers threadDispatcher) {
        this.threadDispatcher = threadDispatcher;
    }

    /**
     * Does nothing unless the service is bound and each link down to the core manager is present.
     */
    public static void notifyGroupAdded(GroupList.Entry group) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                if (coreServiceManager != null) {
                    // For an entry of group type 6, the default callee is cleared when its id
                    // equals this group's uid. This runs before the existence check below.
                    if (group.groupType == 6) {
                        List.Entry defaultCallee = coreServiceManager.getDefaultCallee();
                        if (defaultCallee != null && group.uid == defaultCallee.id) {
                            coreServiceManager.setDefaultCallee(null);
                        }
                    }

                    // A command is queued only for a group the core manager reports as existing
                    // under both this id and this name.
                    if (coreServiceManager.groupExists(group.id, group.name)) {
                        ListRequestDispatcher chatManager = coreServiceManager.chatManager;
                        if (chatManager != null) {
                            ContactListChecker checker = chatManager.service.coreClient.listManager;
                            if (checker != null) {
                                DeleteGroupCommand command = new DeleteGroupCommand(checker, group);
                                checker.controller.enqueue(command);
                            } else {
                                // When there is no list manager, no command is queued; the
                                // fallback listener gets failure code 17 with no payload.
                                chatManager.fallbackListener.onFailure(17, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same chain as notifyGroupAdded, but has no default-callee step and queues a
     * RemoveGroupCommand.
     */
    public static void notifyGroupRemoved(GroupList.Entry group) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                // The && stops before groupExists when the core manager is null, so the call is
                // never made on null.
                if (coreServiceManager != null && coreServiceManager.groupExists(group.id, group.name)) {
                    ListRequestDispatcher chatManager = coreServiceManager.chatManager;
                    if (chatManager != null) {
                        ContactListChecker checker = chatManager.service.coreClient.listManager;
                        if (checker != null) {
                            RemoveGroupCommand command = new RemoveGroupCommand(checker, group);
                            checker.controller.enqueue(command);
                        } else {
                            chatManager.fallbackListener.onFailure(17, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Works the same as notifyGroupRemoved, but queues a HideGroupCommand.
     */
    public static void notifyGroupHidden(GroupList.Entry group) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                if (coreServiceManager != null && coreServiceManager.groupExists(group.id, group.name)) {
                    ListRequestDispatcher chatManager = coreServiceManager.chatManager;
                    if (chatManager != null) {
                        ContactListChecker checker = chatManager.service.coreClient.listManager;
                        if (checker != null) {
                            checker.controller.enqueue(new HideGroupCommand(checker, group));
                        } else {
                            chatManager.fallbackListener.onFailure(17, null);
                        }
                    }
                }
            }
        }
    }

    /** Whether the channel selector has an available receiver; false while the service is unbound. */
    public final boolean isAvailable() {
        return ChannelSelectorAvailableKt.channelSelectorAvailable();
    }

    /**
     * A suspending form of isAvailable: the same check runs on the IO dispatcher, and the result
     * comes back through the continuation.
     */
    public final Object channelSelectorAvailable(Continuation continuation) {
        return DebugLog.withContext(Dispatchers.getIO(), (scope, cont) -> ChannelSelectorAvailableKt.channelSelectorAvailable(), continuation);
    }

    /**
     * Returns null at the first missing link, or when the group list has no entry for this gid.
     */
    public final GroupList.Entry getGroupEntry(int gid) {
        GroupList.Entry entry = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                if (coreServiceManager != null) {
                    GroupList groupList = coreServiceManager.groupList;
                    if (groupList != null) {
                        entry = groupList.getEntryByGid(gid);
                    }
                }
            }
        }
        return entry;
    }

    /** The group with this id, or null. */
    public final GroupList.Entry findGroup(int gid) {
        return getGroupEntry(gid);
    }

    /**
     * The name is built from the entry's name and its alias. With the name "Ops" and the alias
     * "North", joinNameAlias gets "Ops" and "::North". With no entry, or a null join result, gid
     * 42 gives "42".
     */
    public final String getGroupName(int gid) {
        GroupList.Entry entry = this.getGroupEntry(gid);
        if (entry != null) {
            CharSequence externalAlias = entry.externalAlias;
            // A null alias and an empty alias both give "", so no "::" separator is added.
            String alias = externalAlias != null && externalAlias.length() != 0
                    ? "::" + entry.externalAlias
                    : "";
            String name = HashUtil.joinNameAlias(entry.getName(), alias);
            if (name != null) {
                return name;
            }
        }

        return String.valueOf(gid);
    }

    /** The group list as its readers name it: the service's current list, null while there is none. */
    public final GroupList currentList() {
        return getGroupList();
    }

    /**
     * Returns the core manager's current list object itself, or null when any link in the chain is
     * missing.
     */
    public final GroupList getGroupList() {
        GroupList groupList = null;
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                if (coreServiceManager != null) {
                    groupList = coreServiceManager.groupList;
                }
            }
        }
        return groupList;
    }

    public final void setFavoriteGroup(GroupList.Entry group, boolean state) {
        if (ServiceBindingManager.bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager coreServiceManager = binder.service.coreManager;
                // The favourite change is forwarded only for a group that exists; the log line is
                // written just before the chat manager is looked up.
                if (coreServiceManager != null && coreServiceManager.groupExists(group.id, group.name)) {
                    Debugger.s("GLUC", "setFavoriteGroup " + "name=" + group.name + ", state=" + state);
                    ListRequestDispatcher chatManager = coreServiceManager.chatManager;
                    if (chatManager != null) {
                        // When the chat manager is null, the change is dropped without any failure
                        // callback, unlike the group commands above.
                        chatManager.notifyGroupChange(group, state);
                    }
                }
            }
        }
    }

    /** The open channels handed out by getGroupListUpdates, one per reader. */
    private final java.util.concurrent.CopyOnWriteArrayList<kotlinx.coroutines.channels.Channel<GroupList>> groupListReaders =
            new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * A new channel of the group lists reported from now on (conflated: a slow reader gets the latest);
     * a reader that cancels it is dropped at the next report.
     */
    public final kotlinx.coroutines.channels.ReceiveChannel<GroupList> getGroupListUpdates() {
        // With CONFLATED capacity the buffer keeps only the newest unread list. SUSPEND is the
        // overflow value the Channel factory accepts with that capacity.
        kotlinx.coroutines.channels.Channel<GroupList> channel =
                kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // The channel is registered before it is returned, so every report made after the return
        // reaches it. A reader that never cancels stays in the list.
        groupListReaders.add(channel);
        return channel;
    }

    /** Hands a new group list to every reader of getGroupListUpdates. */
    public final void notifyGroupListUpdated(GroupList groupList) {
        // CopyOnWriteArrayList iterates over a snapshot, so removing a closed channel inside the
        // loop throws no ConcurrentModificationException.
        for (kotlinx.coroutines.channels.Channel<GroupList> channel : groupListReaders) {
            // Cancelling a receive channel closes it, so cancelled readers are removed here, and
            // only at the next report.
            if (channel.isClosedForSend()) {
                groupListReaders.remove(channel);
            } else {
                // offer never suspends. On a conflated channel it replaces any list the reader has
                // not taken yet, and its result is ignored.
                channel.offer(groupList);
            }
        }
    }
}
