/*
 * Collects values from one of four flows and acts on the toolbar controller; the branch number
 * fixed at construction decides how each emitted value is cast and handled. Branch 0 navigates
 * when a ScreenAction asks for the call screen. Branch 1 applies a new configuration to the
 * service-state menus while the drawer is open. Branch 2 opens the drawer on new or canceled
 * calls, and any other branch opens it when a call ends. Each path returns Unit.INSTANCE.
 */
package app.navigation.toolbar;

import app.events.AdhocCallCanceledEvent;
import app.events.CallEndedEvent;
import app.events.NewCallEvent;
import app.events.GroupCallCanceledEvent;
import app.events.SetConfigEvent;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.navigation.ScreenAction;
import com.milalia.eptt.android.sdklisteners.event.CallEvent;
import com.milalia.eptt.android.sdklisteners.event.CallManagerEvent;
import com.milalia.eptt.core.common.Configuration;

// Handles several toolbar-related flows; the branch selects which one.
public final class ToolbarEventHandler implements FlowCollector {
    public final int branch;
    public final ESChatToolbarController toolbar;

    public ToolbarEventHandler(final ESChatToolbarController toolbar, int branch) {
        this.branch = branch;
        this.toolbar = toolbar;
    }

    @Override
    public Object emit(final Object value, final Continuation completion) {
        final Unit ___ = Unit.INSTANCE;
        switch (branch) {
            case 0:
                // Feature 23 is checked twice. When it is enabled, drawerSetupDone becomes true
                // and the channel list opens; otherwise drawerSetupDone becomes false and the call
                // detail screen opens.
                if ((ScreenAction) value == ScreenAction.ShowCallScreen){
                    toolbar.drawerSetupDone = toolbar.commonUseCase.isFeatureEnabled(23);
                    final ESChatScreen screen = toolbar.commonUseCase.isFeatureEnabled(23) ? ESChatScreen.ChannelList : ESChatScreen.CallDetail;
                    toolbar.navigation.navigateTo(screen);
                }

                return ___;
            case 1:
                final Configuration configuration;
                final SetConfigEvent setConfigEvent = (SetConfigEvent) value;
                // A configuration that arrives while the drawer is closed is dropped, not stored
                // for later.
                if (!toolbar.isDrawerOpen()) {
                    return ___;
                }

                configuration = setConfigEvent.configuration;
                toolbar.eschatServiceStateMenus.applyConfiguration(configuration);

                return ___;
            case 2:
                final CallManagerEvent event;
                // Only NewCallEvent events and canceled ad hoc or group calls open the drawer; every
                // other event is ignored.
                if (!((event = (CallManagerEvent) value) instanceof NewCallEvent) && 
                        !(event instanceof AdhocCallCanceledEvent) &&
                        !(event instanceof GroupCallCanceledEvent)) {

                    return ___;
                }

                toolbar.openDrawer("new/canceled call", false);
                return ___;
            default:
                // The cast means this branch expects CallEvent values; any CallEvent other than
                // CallEndedEvent is ignored.
                if (!((CallEvent) value instanceof CallEndedEvent))
                    return ___;
                toolbar.openDrawer("call ended/dropped", false);
                return ___;
        }
    }
}
