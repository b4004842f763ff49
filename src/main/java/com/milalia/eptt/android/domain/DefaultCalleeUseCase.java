/*
 * Tracks the default callee, a contact or group stored by the core service, and keeps it in line
 * with the SDK configuration. onSdkConfigurationChanged reads the configured id and type, finds
 * the entry through the contact or group use case, and calls setDefaultCallee. When the entry
 * isn't found it sets needsPermission, so checkDefaultCallee can retry later. setDefaultCallee
 * changes the stored callee and notifies listeners only when the id differs, and it may mark the
 * entry as a favorite. The static getters read the service directly and give null or -1 when the
 * service, binder or core manager is missing.
 */
package com.milalia.eptt.android.domain;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlin.coroutines.CoroutineContext;
import app.util.DebugLog;
import app.keystore.StringUtil;
import app.events2.ActionDispatcher;
import app.injection.ServiceBindingManager;
import app.voice.LogHelper;
import app.network.ConfigurationUseCase;
import app.network.ListEntryListener;
import kotlin.Unit;

import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ListRequestDispatcher;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.GroupList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Objects;

public final class DefaultCalleeUseCase implements CoroutineScope {
    /**
     * Set when a configured callee couldn't be applied while feature 23 is off. checkDefaultCallee
     * clears it and retries.
     */
    public boolean needsPermission;
    public Job initJob;
    public final ConfigurationUseCase common;
    public final ContactListUseCase contacts;
    public final GroupListUseCase groups;
    public final com.milalia.eptt.android.sdklisteners.ESChatEventListener eventListener;
    public final ActionDispatcher indicationSender;

    public DefaultCalleeUseCase(ConfigurationUseCase common,
      ContactListUseCase contacts,
      GroupListUseCase groups,
      com.milalia.eptt.android.sdklisteners.ESChatEventListener eventListener) {
        this.common = common;
        this.contacts = contacts;
        this.groups = groups;
        this.eventListener = eventListener;
        this.indicationSender = new ActionDispatcher();
        if (this.initJob == null) {
            // The init work runs DefaultCalleeUseCaseInit on the IO dispatcher from
            // getCoroutineContext, and its job is kept in initJob.
            this.initJob = DebugLog.launch(this, null, null, (scope, c) -> new DefaultCalleeUseCaseInit(this).run(c), 3);
        }
    }

    /**
     * Logs the id read from the manager, or -1 when it has no default callee. It returns null
     * without logging when the service can't be reached.
     */
    public static List.Entry getDefaultCallee() {
        boolean bound = ServiceBindingManager.bound;
        List.Entry entry = null;
        if (bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    entry = manager.getDefaultCallee();
                    LogHelper.logInfoInt("get defaultCallee.id=", entry != null ? entry.id : -1, "DCUC");
                }
            }
        }
        return entry;
    }

    /**
     * Narrows the shared lookup by type: a group callee gives null here, and a contact callee
     * gives null from getDefaultGroup.
     */
    public static ContactList.Entry getDefaultContact() {
        List.Entry entry = getDefaultCallee();
        return entry instanceof ContactList.Entry ? (ContactList.Entry) entry : null;
    }

    public static GroupList.Entry getDefaultGroup() {
        List.Entry entry = getDefaultCallee();
        return entry instanceof GroupList.Entry ? (GroupList.Entry) entry : null;
    }

    /**
     * There are two ways to get -1. An unreachable service uses the fallback. A reachable service
     * without a configuration or defaultCalleeType parameter reports use -1. Otherwise the
     * parameter's use value is returned.
     */
    public static int getDefaultCalleeType() {
        boolean bound = ServiceBindingManager.bound;
        Integer calleeType = null;
        int fallback = -1;
        if (bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    Configuration configuration = manager.getConfiguration();
                    Configuration.IntParameter defaultCalleeType;
                    int use;
                    if (configuration != null && (defaultCalleeType = configuration.defaultCalleeType) != null) {
                        use = defaultCalleeType.use;
                    } else {
                        use = -1;
                    }
                    calleeType = use;
                }
            }
        }
        return calleeType != null ? calleeType.intValue() : fallback;
    }

    public static boolean hasDefaultCallee() {
        return getDefaultCallee() != null;
    }

    public final List.Entry currentDefaultCallee() {
        return getDefaultCallee();
    }

    public final ContactList.Entry getDefaultContactCallee() {
        return getDefaultContact();
    }

    public final int defaultCalleeType() {
        return getDefaultCalleeType();
    }

    /** Whether the configuration's default callee waits for its entry to reach the contact or group list. */
    public final boolean hasPendingDefaultCallee() {
        return this.needsPermission;
    }

    /**
     * Retries a default callee whose entry was missing; otherwise does nothing. The flag is cleared
     * first, so a second miss sets it again through onSdkConfigurationChanged.
     */
    public final void checkDefaultCallee() {
        if (this.needsPermission) {
            this.needsPermission = false;
            Debugger.i("DCUC", "checkDefaultCallee");
            // The retry reads the configuration held by the ConfigurationUseCase, not one carried
            // by an event.
            onSdkConfigurationChanged(this.common.configurationManager.getConfiguration());
        }
    }

    public final void onSdkConfigurationChanged(Configuration configuration) {
        boolean hasConfiguration = configuration != null;
        Unit done = null;
        Configuration.IntParameter calleeIdParameter = configuration != null ? configuration.defaultCalleeId : null;
        Configuration.IntParameter calleeTypeParameter = configuration != null ? configuration.defaultCalleeType : null;
        Debugger.i("DCUC",
                "onSdkConfigurationChanged configuration=" + hasConfiguration + " defaultCalleeId=" + calleeIdParameter
                + " defaultCalleeType=" + calleeTypeParameter);
        // A null configuration changes nothing: the current callee and needsPermission stay as
        // they are.
        if (configuration != null) {
            Configuration.IntParameter defaultCalleeId = configuration.defaultCalleeId;
            Integer id;
            if (defaultCalleeId != null) {
                id = defaultCalleeId.use;
            } else {
                id = null;
            }
            // Only a positive id is looked up; a missing, zero or negative id clears the default
            // callee. Example: defaultCalleeId.use 0 logs "set null id=0" and calls
            // setDefaultCallee(null).
            if (id != null && id.intValue() > 0) {
                int use = configuration.defaultCalleeType.use;
                ConfigurationUseCase config = this.common;
                // Type 0 looks up a contact and type 1 a group. Any other type leaves the callee
                // and needsPermission unchanged.
                if (use != 0) {
                    if (use == 1) {
                        GroupList.Entry groupEntry = this.groups.getGroupEntry(id);
                        // The result is null when the group wasn't found or setDefaultCallee
                        // couldn't reach the service. In that case needsPermission is set only if
                        // feature 23 is off. It is also set to false, not left alone, when the
                        // feature is on.
                        if ((groupEntry != null ? this.setDefaultCallee(groupEntry) : done) == null) {
                            this.needsPermission = !config.isFeatureEnabled(23);
                        }
                    }
                } else {
                    int contactId = id;
                    ContactListUseCase contactList = this.contacts;
                    ContactList.Entry contactEntry = contactList.getContactEntry(contactId);
                    Debugger.s("DCUC", "onSdkConfigurationChanged set contact id=" + id + " contact=" + contactEntry);
                    ContactList.Entry entry = contactList.getContactEntry(id);
                    // Same rule as for groups: a missing contact or an unreachable service sets
                    // needsPermission to the inverse of feature 23.
                    if ((entry != null ? this.setDefaultCallee(entry) : done) == null) {
                        this.needsPermission = !config.isFeatureEnabled(23);
                    }
                }
            } else {
                Debugger.i("DCUC", "onSdkConfigurationChanged set null id=" + id);
                this.setDefaultCallee(null);
            }
        }
    }

    /**
     * Returns Unit when the service's core manager was reached and null otherwise;
     * onSdkConfigurationChanged treats null as a failed set.
     */
    public final Unit setDefaultCallee(List.Entry entry) {
        boolean bound = ServiceBindingManager.bound;
        Unit result = null;
        Object favoritesRestricted = null;
        if (bound) {
            ServiceBinder binder = ServiceBindingManager.binder;
            if (binder != null) {
                CoreServiceManager manager = binder.service.coreManager;
                if (manager != null) {
                    List.Entry current = manager.getDefaultCallee();
                    Debugger.i("DCUC",
                            "set defaultCallee id: " + (current != null ? current.id : -1) + " -> "
                            + (entry != null ? entry.id : -1));
                    // Compares ids only, with null meaning no callee. The same id with a different
                    // entry object therefore neither touches the manager nor notifies listeners.
                    // Example: current id 5, new id 5 skips; current none, new id 5 sets and
                    // notifies; none to none skips.
                    if (!Objects.equals(current != null ? Integer.valueOf(current.id) : null,
                            entry != null ? Integer.valueOf(entry.id) : null)) {
                        Debugger.i("DCUC",
                                (entry != null ? "Set" : "Clear") + " defaultCallee: isContact="
                                + (entry instanceof ContactList.Entry) + ",id="
                                + String.valueOf(entry != null ? Integer.valueOf(entry.id) : null));
                        manager.setDefaultCallee(entry);
                        String name = entry != null ? entry.getFullyQualifiedName() : null;
                        ActionDispatcher sender = this.indicationSender;
                        Debugger.s("DCUC", "send default callee indication set to " + name + " " + sender.listeners.size());
                        // Every registered listener gets onListEntryChanged with the new entry,
                        // which is null when the callee was cleared.
                        sender.dispatch(listener -> { ((ListEntryListener) listener).onListEntryChanged(entry); return Unit.INSTANCE; });
                    }
                    boolean isGroup = entry instanceof GroupList.Entry;
                    ConfigurationUseCase config = this.common;
                    // Marks the new default callee as a favorite unless favorites are restricted.
                    favorite: {
                        // Favorite marking runs even when the id didn't change. A group skips it
                        // when feature 23 is on. When feature 23 is off, limited mode skips it for
                        // both kinds, but limited mode is only read if the service is reachable.
                        // Example: a contact with feature 23 on skips the limited-mode check, and
                        // a non-favorite contact is marked favorite.
                        if (!isGroup || !config.isFeatureEnabled(23)) {
                            if (!config.isFeatureEnabled(23)) {
                                if (ServiceBindingManager.bound) {
                                    ServiceBinder binder1 = ServiceBindingManager.binder;
                                    if (binder1 != null) {
                                        CoreServiceManager manager1 = binder1.service.coreManager;
                                        if (manager1 != null) {
                                            favoritesRestricted = config.isLimitedMode();
                                        }
                                    }
                                }
                                if (Objects.equals(favoritesRestricted, Boolean.TRUE)) {
                                    break favorite;
                                }
                            }
                            if (entry != null) {
                                ContactList.Entry contact;
                                // Only a contact not already marked favorite is sent. The request
                                // goes through the chat manager and is dropped when that is null.
                                if (entry instanceof ContactList.Entry && !(contact = (ContactList.Entry) entry).favorite) {
                                    if (ServiceBindingManager.bound) {
                                        ServiceBinder binder1 = ServiceBindingManager.binder;
                                        if (binder1 != null) {
                                            CoreServiceManager manager1 = binder1.service.coreManager;
                                            if (manager1 != null) {
                                                LogHelper.logInfoStrings("setFavorite contact name=", contact.username, "DCUC");
                                                ListRequestDispatcher dispatcher = manager1.chatManager;
                                                if (dispatcher != null) {
                                                    dispatcher.notifyContactChange(contact, true);
                                                }
                                            }
                                        }
                                    }
                                } else if (entry instanceof GroupList.Entry) {
                                    GroupList.Entry group = (GroupList.Entry) entry;
                                    // A group is sent only when it isn't a favorite yet, feature
                                    // 23 is off and the service is bound.
                                    if (!group.favorite && !config.isFeatureEnabled(23) && ServiceBindingManager.bound) {
                                        ServiceBinder binder1 = ServiceBindingManager.binder;
                                        if (binder1 != null) {
                                            CoreServiceManager manager1 = binder1.service.coreManager;
                                            if (manager1 != null) {
                                                LogHelper.logInfoStrings("setFavorite group name=", group.name, "DCUC");
                                                ListRequestDispatcher dispatcher = manager1.chatManager;
                                                if (dispatcher != null) {
                                                    dispatcher.notifyGroupChange(group, true);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    result = Unit.INSTANCE;
                    favoritesRestricted = result;
                }
            }
        }
        return result;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // The IO dispatcher plus the shared scope job, so the init job and other launches here run
        // on IO and are cancelled with that job.
        return Dispatchers.getIO().plus(StringUtil.getScope());
    }

    /** The list-entry listeners told of default callee changes (the same dispatcher as indicationSender). */
    public final ActionDispatcher getListener() {
        return this.indicationSender;
    }

    /** The default callee when it is a group, else null; the group counterpart of getDefaultContactCallee. */
    public final GroupList.Entry getDefaultGroupCallee() {
        return getDefaultGroup();
    }
}
