/*
 * Feeds flow values into a ContactListViewModel, with kind choosing the role. Kind 0 handles
 * configuration events, kind 1 takes ContactList values and passes them to emitList, and any other
 * kind handles session-state and list-data events. emit dispatches on kind and handleEvent
 * switches on kind again, so the two switches must agree. Event types a role does not handle are
 * ignored, and every path returns Unit without suspending.
 */
package app.calls.ui;

import com.milalia.eptt.android.sdklisteners.event.ESChatEvent;
import com.milalia.eptt.android.viewmodel.ContactListViewModel;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.core.common.ContactList;
import com.milalia.eptt.core.common.List;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.coroutines.Continuation;
import app.events.ListDataEvent;
import app.events.SessionStateEvent;
import app.events.SetConfigEvent;
import app.text.Checks;
import app.util.DebugLog;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChatEventCollector implements FlowCollector {
    /**
     * Fixed at construction; it selects which branch of emit and handleEvent runs for every value.
     */
    public final int kind;
    public final ContactListViewModel viewModel;

    public ChatEventCollector(ContactListViewModel contactListViewModel, int kind) {
        this.kind = kind;
        this.viewModel = contactListViewModel;
    }

    public final Object handleEvent(ESChatEvent eSChatEvent, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        ContactListViewModel contactListViewModel = this.viewModel;
        switch (kind) {
            case 0:
                if (eSChatEvent instanceof SetConfigEvent) {
                    SetConfigEvent setConfigEvent = (SetConfigEvent) eSChatEvent;
                    Configuration configuration = setConfigEvent.configuration;
                    if (configuration != null) {
                        // Setup runs only when both the configuration and its featureKeys array
                        // are present. The configuration is still posted below in every case,
                        // including null.
                        boolean[] featureKeys = configuration.featureKeys;
                        if (featureKeys != null) {
                            contactListViewModel.setup(featureKeys);
                        }
                    }
                    // postValue delivers on the main thread later, so observers may see the
                    // configuration after setup has already run.
                    contactListViewModel.configuration.postValue(setConfigEvent.configuration);
                }
                return unit;
            default:
                Checks.checkParameter("event", eSChatEvent);
                if (eSChatEvent instanceof SessionStateEvent) {
                    // Only this one state value clears the contact list; every other session state
                    // is ignored.
                    if (((SessionStateEvent) eSChatEvent).state == 14) {
                        Debugger.i("COLVM", "deregistering, clear contact list");
                        contactListViewModel.releaseResources();
                    }
                } else if (eSChatEvent instanceof ListDataEvent) {
                    List list = ((ListDataEvent) eSChatEvent).list;
                    Debugger.i("COLVM", "listData size=" + list.getEntryCount() + " list=" + list);
                    // Only ContactList data triggers the post to searchResult. Other List types
                    // are logged and otherwise dropped.
                    if ((list instanceof ContactList ? (ContactList) list : null) != null) {
                        DebugLog.postIfLongEnough(contactListViewModel.searchResult);
                    }
                }
                return unit;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                handleEvent((ESChatEvent) value, continuation);
                return unit;
            case 1:
                // Values reaching a kind-1 collector must be a ContactList, or this cast throws
                // ClassCastException.
                ContactList contactList = (ContactList) value;
                this.viewModel.emitList(contactList);
                return unit;
            default:
                handleEvent((ESChatEvent) value, continuation);
                return unit;
        }
    }
}
