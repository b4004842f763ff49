/*
 * One collector class serves two flows, selected by kind. Kind 0 treats each value as a foreground
 * status and refreshes presence when the app comes to the foreground. Any other kind casts the
 * value to a ScreenAction and runs a search or a presence refresh. Neither branch suspends; both
 * return Unit.
 */
package dpad.contacts;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import app.text.Checks;
import app.injection.ForegroundState;
import app.injection.ServiceBindingManager;

import app.voice.LogHelper;

import com.milalia.eptt.android.domain.UiRequestReason;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.jcommon.Debugger;

// Flow collector of the dpad contact screen: kind 0 handles foreground status updates,
// any other kind handles screen actions.
public final class DpadScreenActionCollector implements FlowCollector {
    public final int kind;
    public final DpadContactFragment fragment;

    public DpadScreenActionCollector(DpadContactFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int collectorKind = kind;
        DpadContactFragment fragment = this.fragment;
        switch (collectorKind) {
            case 0:
                Object fgStatus = value;
                // Connection state is read from the static service binding. It counts as false
                // when the service is unbound or when the binder or core manager is null, and it
                // is only logged.
                boolean bindingActive = ServiceBindingManager.bound;
                Boolean coreOnline = null;
                if (bindingActive) {
                    ServiceBinder serviceBinder = ServiceBindingManager.binder;
                    if (serviceBinder != null) {
                        CoreServiceManager coreServiceManager = serviceBinder.service.coreManager;
                        if (coreServiceManager != null) {
                            coreOnline = coreServiceManager.isCoreOnline();
                        }
                    }
                }
                boolean isConnectedToServer = coreOnline != null ? coreOnline.booleanValue() : false;
                Debugger.i("DCOF", "collectForeGroundStatus fgStatus=" + fgStatus + " isConnectedToServer=" + isConnectedToServer);
                // Only ForegroundState.INSTANCE triggers a refresh, with zero delay, the false
                // flag and the resume reason; other statuses are only logged.
                if (Checks.areEqual(fgStatus, ForegroundState.INSTANCE)) {
                    fragment.getRefreshPresenceUseCase().refreshPresenceAfterDelay(0L, false, UiRequestReason.OnResumeDpadContactListFragment);
                }
                return unit;
            default:
                ScreenAction action = (ScreenAction) value;
                int unused = DpadContactFragment.DEFAULT_INDEX;
                LogHelper.logInfoStrings("screen action click: ", action.name(), "DCOF");
                switch (action) {
                    case SearchContacts:
                        Debugger.i("DCOF", "search menu click");
                        fragment.showSearchDialog();
                        break;
                    case RefreshPresence:
                        // Unlike the foreground path, this refresh runs at once, with the true
                        // flag and the screen action reason.
                        fragment.getRefreshPresenceUseCase().refreshPresence(true, UiRequestReason.ScreenActionDpadContactList);
                        break;
                    // Actions other than these two are logged and ignored.
                    default:
                        break;
                }
                return unit;
        }
    }
}
