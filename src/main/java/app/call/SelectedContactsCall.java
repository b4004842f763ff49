/*
 * Calls the contacts picked in a selection map, optionally joined by one focused contact.
 * canOriginateToSelected is the shared gate: canStartCall uses it, and
 * originateCallToSelectedEntries requires it before choosing between a direct call to one contact,
 * a private call by id and an ad hoc call to several entries. createCallRequest,
 * getSelectedEntries and the gate all read the selection through the one shared selectedEntries
 * collection.
 */
package app.call;

import app.chat.CallData;
import app.chat.ChatContactItem;
import kotlin.collections.CollectionsKt;
import app.injection.ServiceBindingManager;
import app.util2.ContactMapper;
import app.network.CallUseCase;

import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.util.datastructures.SelectedContactsMap;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class SelectedContactsCall extends GroupCallController {

    public final SelectedContactsMap selectedContacts;
    /**
     * Obtained once from selectedContacts.values() in the constructor; every method reads the
     * selection through this field rather than through the map, except
     * isSingleSelectedEntryCallable.
     */
    public final Collection selectedEntries;
    public ChatContactItem focusedEntry;
    public DialogUseCase dialogUseCase;

    public SelectedContactsCall() {
        SelectedContactsMap selectedContacts = new SelectedContactsMap();
        this.selectedContacts = selectedContacts;
        Collection values = selectedContacts.values();
        this.selectedEntries = values;
    }

    @Override
    public final CallData createCallRequest(boolean fg, int emergencyType, boolean checkEntry, int[] textParms, int flags) {
        // The request lists the selected entries in the collection's iteration order; focusedEntry
        // is not added here.
        CallData callData = super.createCallRequest(fg, emergencyType, checkEntry, textParms, flags);
        ArrayList entryList = new ArrayList();
        entryList.addAll(selectedEntries);
        callData.contacts = entryList;
        return callData;
    }

    @Override
    public final boolean canStartCall() {
        boolean isCallPialable = false;
        // An active call blocks the start; otherwise either the selection gate or the base rule is
        // enough.
        if (hasActiveCall()) {
            return isCallPialable;
        }
        label:
        {
            if (!canOriginateToSelected()) {
                if (!super.canStartCall()) {
                    break label;
                }
            }
            isCallPialable = true;
        }
        return isCallPialable;
    }

    @Override
    public final boolean isPttPressable() {
        getCallManager();
        // Any non-empty selection makes the control pressable, even when the gate in
        // canOriginateToSelected would refuse.
        return CallUseCase.isSpeakerphoneOn() || !selectedEntries.isEmpty() || super.isPttPressable();
    }

    @Override
    public final boolean originateCallToSelectedEntries() {
        Debugger.i("OCC", "originateCallToSelectedEntries");
        boolean canCall = canOriginateToSelected();
        Collection selected = this.selectedEntries;
        boolean empty = selected.isEmpty();
        boolean success = true;
        Debugger.i("OCC", canCall + "," + !empty);
        // When the gate refuses, nothing is started and false is returned. On every other path
        // success stays true, including when the core service is unbound.
        if (canOriginateToSelected()) {
            ChatContactItem focEntry = focusedEntry;
            ContactList.Entry fc;
            String focUserName;
            if (focEntry != null && (fc = focEntry.entry) != null) {
                focUserName = fc.username;
            } else {
                focUserName = null;
            }
            // The usernames are gathered only for the log line below.
            ArrayList selUserNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
            Iterator iterator = selected.iterator();
            while (iterator.hasNext()) {
                selUserNames.add(((ContactList.Entry) iterator.next()).username);
            }

            String log = "Originate call to focus=" + focUserName + " sel=" + selUserNames;
            Debugger.s("OCC", log);
            // With exactly one selected entry and no focus, a contact entry goes through
            // startContactCall. Anything else becomes a private call by id and username, placed on
            // the core service if it is bound.
            if (selected.size() == 1 && focusedEntry == null) {
                if (ContactMapper.isContactEntry((ContactList.Entry) CollectionsKt.first(selected))) {
                    getCallManager();
                    CallUseCase.startContactCall((ContactList.Entry) CollectionsKt.first(selected));
                } else {
                    getCallManager();
                    ContactList.Entry entry = (ContactList.Entry) CollectionsKt.first(selected);
                    if (ServiceBindingManager.bound) {
                        ServiceBinder binder = ServiceBindingManager.binder;
                        if (binder != null) {
                            CoreServiceManager coreManager = binder.service.coreManager;
                            if (coreManager != null) {
                                Debugger.i("CMUC", "originateAdhocCall");
                                String username = entry.username;
                                Debugger.s("CMUC", "originateAdhocCallById " + entry + ",username=" + username);
                                coreManager.callManager.startPrivateCall(entry.id, entry.username);
                            }
                        }
                    }
                }
            } else {
                // Reached when a focus exists or the selection size is not one.
                ChatContactItem focus = focusedEntry;
                if (focus != null) {
                    getCallManager();
                    // The focused entry goes first, followed by all selected entries.
                    ContactList.Entry[] focused = new ContactList.Entry[]{focus.entry};
                    Object[] elements = selected.toArray(new ContactList.Entry[0]);
                    int length = elements.length;
                    // Example: for focus F with selected A and B, copyOf grows [F] to length 3 and
                    // arraycopy fills slots 1 and 2, giving [F, A, B].
                    ContactList.Entry[] array = Arrays.copyOf(focused, 1 + length);
                    System.arraycopy(elements, 0, array, 1, length);
                    // A non-null result ends here; a null result, or no focus, falls through to an
                    // ad hoc call with the selected entries alone.
                    if (CallUseCase.startAdhocCall(array) != null) {
                        return success;
                    }
                }
                getCallManager();
                CallUseCase.startAdhocCall((ContactList.Entry[]) selected.toArray(new ContactList.Entry[0]));
            }
        } else {
            success = false;
        }
        return success;
    }

    public final boolean canOriginateToSelected() {
        boolean inclCurrentTx;
        Collection selected = this.selectedEntries;
        label:
        {
            // The gate is true only when something is selected or focused, isRecordingActive() is
            // false, and no selected entry satisfies isCallingEntry; the focused entry is never
            // tested. Example: selected [A, B], recording inactive and B calling gives false; an
            // empty selection with a focus and recording inactive leaves the loop nothing to scan,
            // so it gives true.
            if (!selected.isEmpty() || focusedEntry != null) {
                getCallManager();
                if (!CallUseCase.isRecordingActive()) {
                    getCallManager();
                    ContactList.Entry[] entries = getSelectedEntries();
                    int length = entries.length;
                    int index = 0;
                    while (true) {
                        if (index >= length) {
                            inclCurrentTx = true;
                            break label;
                        }
                        if (CallUseCase.isCallingEntry(entries[index])) {
                            break;
                        }
                        ++index;
                    }
                }
            }
            inclCurrentTx = false;
        }

        // The values from here on are recomputed only for the diagnostic log; the return value is
        // inclCurrentTx alone.
        boolean isAnySelectedContactInCall = false;
        boolean selectedContactsNotEmpty = !selected.isEmpty();
        getCallManager();
        boolean isAdhocCallActive = CallUseCase.isRecordingActive();
        getCallManager();
        ContactList.Entry[] entries = getSelectedEntries();
        for (ContactList.Entry entry : entries) {
            if (CallUseCase.isCallingEntry(entry)) {
                isAnySelectedContactInCall = true;
                break;
            }
        }

        final String format = "%b,selectedContactsNotEmpty=%b,isAdhocCallActive=%b,isAnySelectedContactInCall=%b";
        Object[] objs = new Object[]{inclCurrentTx, selectedContactsNotEmpty, isAdhocCallActive, isAnySelectedContactInCall};
        String logMsg = String.format(format, Arrays.copyOf(objs, objs.length));
        Debugger.i("OCC", logMsg);
        return inclCurrentTx;
    }

    public final ContactList.Entry[] getSelectedEntries() {
        // Passing a zero-length array makes toArray allocate one sized to the collection, so an
        // empty selection yields an empty array.
        ContactList.Entry[] entries = new ContactList.Entry[0];
        return (ContactList.Entry[]) selectedEntries.toArray(entries);
    }

    public final boolean isSingleSelectedEntryCallable() {
        boolean callable = false;
        ContactList.Entry entry = null;
        Collection selected = selectedEntries;
        // True only for exactly one entry that ContactMapper.isContactEntry accepts; a null first
        // element gives false.
        if (selected.size() == 1 && !selectedContacts.isEmpty()) {
            entry = (ContactList.Entry) CollectionsKt.firstOrNull(selected);
            if (entry != null && ContactMapper.isContactEntry(entry)) {
                callable = true;
            }
        }
        return callable;
    }
}
