/*
 * Holds the collaborators and mutable status of a contact-list component, and checks whether given
 * entries are active in the current contact list. The constructor stores the controller, network
 * platform, JSON parser, key store, transaction processor and timer. It starts with the default
 * listener as state, no session or token, and active and ready both true.
 */
package app.contacts;

import app.callmanager.ManagerRef;
import app.queue.Controller;
import app.messagedb.EcDsaKeyStore;
import app.messagedb.TimerScheduler;
import app.talnedor.bridge.ListenerRegistry;
import app.callbacks2.StateHolder;
import app.transaction.TransactionProcessor;

import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.platform.MessageCodec;
import com.milalia.eptt.core.platform.NetworkTypeNames;
import com.milalia.eptt.core.platform.PlatformMarkerM;
import com.milalia.eptt.core.platform.PlatformMarkerQ;
import com.milalia.eptt.jcommon.NetworkPlatform;
import com.milalia.eptt.jcommon.RealJsonParser;

public final class ContactListChecker {
    public final Controller controller;
    public final NetworkTypeNames contacts;
    public final TransactionProcessor repository;
    public final MessageCodec jsonParser;
    public final PlatformMarkerQ storage;
    public final PlatformMarkerM settings;
    public final EmptyListManagementListener defaultState;
    public StateHolder state;
    public ManagerRef session;
    public boolean active;
    public boolean ready;
    public String token;
    public final ListenerRegistry task;

    public ContactListChecker(Controller controller, NetworkPlatform networkPlatform,
            RealJsonParser realJsonParser, EcDsaKeyStore dbKeyGuard,
            TransactionProcessor taskRepository, TimerScheduler mediaTimer) {
        this.controller = controller;
        this.contacts = networkPlatform;
        this.repository = taskRepository;
        this.jsonParser = realJsonParser;
        this.storage = dbKeyGuard;
        this.settings = mediaTimer;

        this.defaultState = new EmptyListManagementListener();
        // The initial listener stays in defaultState, so it remains reachable after state is
        // replaced.
        this.state = this.defaultState;
        this.session = null;
        this.active = true;
        this.ready = true;
        this.token = null;
        this.task = new ListenerRegistry(28, this);
    }

    // False as soon as one of the entries is known in the current contact list with a non-zero network type.
    public final boolean allEntriesInactive(ContactList.Entry[] entries) {
        // session must be set before this is called: its null initial value would cause a
        // NullPointerException here.
        ContactList contactList = this.session.manager.contactList;
        if (contactList == null) {
            // With no contact list loaded, every entry counts as inactive.
            return true;
        }
        // An empty array skips the loop and yields true.
        for (ContactList.Entry e : entries) {
            // Entries are matched by id against uid, and an id missing from the list counts as
            // inactive.
            ContactList.Entry byUid = contactList.getEntryByUid(e.id);
            if (byUid != null && byUid.networkType != 0) {
                return false;
            }
        }
        return true;
    }

    /** The list manager's listmanager.php URL, beside the configuration's list.php. */
    public String url = null;
    /** Feature key 3: contacts may be edited. */
    public boolean contactEditing = false;
    /** Feature key 4: groups may be edited. */
    public boolean groupEditing = false;
}
