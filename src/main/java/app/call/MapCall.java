/*
 * Starts ad hoc calls to the contacts shown in the current map context and switches the map to its
 * transmit-call view with pins for those contacts. mapContext and listener are set from outside.
 * isMapContextCallable gates both isPttPressable and origination, and only the CONTACTS and
 * ALL_CONTACTS contexts with a non-empty contact list qualify. When origination is not possible,
 * startCall falls back to a transmit call or the default callee, depending on feature flag 23.
 */
package app.call;

import app.chat.CallData;
import kotlin.collections.CollectionsKt;
import app.injection.ServiceBindingManager;
import app.map2.JobHolder;
import app.map.state.ContactsMapViewModel;
import app.util2.ContactMapper;
import app.network.CallUseCase;

import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.googlemap.domain.MapCallbacks;
import com.milalia.eptt.android.googlemap.domain.MapContextEnum;
import com.milalia.eptt.android.googlemap.domain.MapPin;
import com.milalia.eptt.android.googlemap.domain.MapUseCase;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.Participant;

import java.util.ArrayList;

public final class MapCall extends GroupCallController {

    public MapContextEnum mapContext;
    public MapCallListener listener;

    @Override
    public final CallData createCallRequest(boolean fg, int emergencyType, boolean checkEntry, int[] textParms, int flags) {
        CallData callData = super.createCallRequest(fg, emergencyType, checkEntry, textParms, flags);

        ArrayList entryList;
        // With fg set the request carries no contact list at all; otherwise it copies the current
        // context's contacts, which requires mapContext to be non-null.
        if (fg) {
            entryList = null;
        } else {
            entryList = new ArrayList();
            CollectionsKt.addAll(entryList,
                    (ContactList.Entry[]) mapContext.getContext().getContactList().toArray(new ContactList.Entry[0]));
        }
        callData.contacts = entryList;

        return callData;
    }

    @Override
    public final boolean canStartCall() {
        return isPttPressable();
    }

    @Override
    public final boolean isPttPressable() {
        // A callable map context is always pressable. Otherwise, with flag 23 on and
        // isSpeakerphoneOn() true, the transmit-call context is pressable; after that the base
        // rule decides, unless flag 23 is off and isSpeakerphoneOn() is true. Example: flag 23 off
        // with isSpeakerphoneOn() true gives true whatever the base rule says.
        if (!isMapContextCallable(mapContext)) {
            if (getCommonUseCase().isFeatureEnabled(23)) {
                getCallManager();
                if (CallUseCase.isSpeakerphoneOn() && mapContext == MapContextEnum.CURRENT_SELECTED_TX_CALL) {
                    return true;
                }
            }
            getCallManager();
            if ((!CallUseCase.isSpeakerphoneOn() || getCommonUseCase().isFeatureEnabled(23))
                    && !super.isPttPressable()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean originateCallToSelectedEntries() {
        boolean isCallInitiated = isMapContextCallable(mapContext);
        if (isCallInitiated) {
            ArrayList prevEntries = mapContext.getContext().getContactList();
            getCallManager();
            CallUseCase.startAdhocCall((ContactList.Entry[]) prevEntries.toArray(new ContactList.Entry[0]));
            MapCallListener view = this.listener;
            // The pin update needs a listener, which is cast to MapFragment to reach its view
            // model; without one the call is still started.
            if (view != null) {
                ContactsMapViewModel viewModel = ((MapFragment) view).getMapContextViewModel();
                ArrayList allParticipants = new ArrayList(prevEntries.size());
                for (ContactList.Entry entry : (ArrayList<ContactList.Entry>) prevEntries) {
                    allParticipants.add(ContactMapper.toParticipant(entry));
                }

                ArrayList<MapPin> pins = new ArrayList<>();
                for (Participant participant : (ArrayList<Participant>) allParticipants) {
                    // Each pin holds a copy of its participant, with the emergency flag carried
                    // over explicitly.
                    MapPin pin = new MapPin();
                    (pin.participant = new Participant(participant)).isEmergency = participant.isEmergency;
                    pins.add(pin);
                }

                MapUseCase mapUseCase = viewModel.mapUseCase;

                // Holding the map use case's lock keeps the context check, the switch and the pin
                // replacement from interleaving with other code that locks the same object.
                synchronized (mapUseCase) {
                    MapContextEnum current = mapUseCase.mapContext;
                    MapContextEnum txCall = MapContextEnum.CURRENT_SELECTED_TX_CALL;
                    // If the map already shows the transmit call and matchesCall accepts these
                    // pins, only a fresh location request is issued, after the context is re-read.
                    // Otherwise the pending pin-location task is cleared and, when the core
                    // service is bound, its timer handler is cancelled. The map then switches to
                    // the transmit-call context, its pins are replaced and the callback is
                    // notified.
                    if (current == txCall && current.matchesCall(pins)) {
                        MapContextEnum latest = mapUseCase.mapContext;
                        if (latest == txCall) {
                            mapUseCase.requestPinLocations(latest);
                        }
                    } else {
                        JobHolder source = mapUseCase.pinLocationSource;
                        source.task = null;
                        if (ServiceBindingManager.bound) {
                            ServiceBinder binder = ServiceBindingManager.binder;
                            if (binder != null) {
                                CoreServiceManager coreManager = binder.service.coreManager;
                                if (coreManager != null) {
                                    coreManager.timer.cancel(source.handler);
                                }
                            }
                        }
                        mapUseCase.switchContext(txCall);
                        mapUseCase.mapContext.getContext().replacePins(pins);
                        MapCallbacks callbacks = mapUseCase.mapCallback;
                        if (callbacks != null) {
                            callbacks.onContextSwitched(mapUseCase.mapContext);
                        }
                    }

                    // Whichever branch ran, enabled ends up true only when no map callback is
                    // registered.
                    mapUseCase.enabled = mapUseCase.mapCallback == null;
                }

            }
        }
        return isCallInitiated;

    }

    @Override
    public final boolean startCall() {
        return originateCallToSelectedEntries()
                || (getCommonUseCase().isFeatureEnabled(23) ? originateTxCall() : makeDefaultCalleeCall());
    }

    public final boolean isMapContextCallable(MapContextEnum mapContext) {
        boolean result = false;
        if (mapContext == MapContextEnum.CONTACTS
                || mapContext == MapContextEnum.ALL_CONTACTS) {
            if (canOriginateCall(true)
                    && !mapContext.getContext().getContactList().isEmpty()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return "OCM";
    }
}
