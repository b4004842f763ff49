package screenlayout;

import app.text.Checks;

import kotlin.Unit;
import app.voice.ObjectUtils;
import app.view.state.AddContactToGroupViewState;
import app.view.state.ComposeViewState;
import app.view.state.CreateGroupViewState;
import app.view.state.PlaybackViewState;
import app.view.state.UnknownViewState;
import app.view.state.ViewImageViewState;

import com.milalia.eptt.android.di.base.HostActivity;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.jcommon.Debugger;

/**
 * Controller for the right panel; it has no container or state and only shows a fixed set of
 * fragments.
 */
public final class RightPanelController extends ObjectUtils {
    public HostActivity hostActivity;

    @Override
    public final Integer getContainerId() {
        // Null: this controller reports no container.
        return null;
    }

    @Override
    public final void dismiss() {}

    @Override
    public final ViewState getViewState() {
        // Always reports the unknown view state, whatever is shown.
        return UnknownViewState.instance;
    }

    @Override
    public final void popFragment(boolean popEntireStack) {
        // popEntireStack is not consulted; the same default pop always runs.
        Unit unit;
        HostActivity hostActivity = this.hostActivity;
        if (hostActivity != null) {
            FragmentActivityExtKt.popFragmentAndNavBackDefault(hostActivity, false, 3);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // With no host activity, nothing is popped and only a warning is logged.
        if (unit == null) {
            Debugger.w("PO", "popRightFragment host activity is null");
        }
    }

    @Override
    public final void showFragment(ViewState viewState, boolean addToBackStack, boolean clearViewState) {
        Unit unit;
        HostActivity hostActivity = this.hostActivity;
        if (hostActivity != null) {
            // Every listed state opens into the same container; any other state is silently
            // ignored.
            if (Checks.equalsNullable(viewState, ComposeViewState.instance)) {
                FragmentActivityExtKt.showMessageComposeFragment(hostActivity, 2131296623);
            } else if (Checks.equalsNullable(viewState, ViewImageViewState.instance)) {
                FragmentActivityExtKt.showViewImageFragment(hostActivity, 2131296623);
            } else if (Checks.equalsNullable(viewState, PlaybackViewState.INSTANCE)) {
                FragmentActivityExtKt.showPlayBackFragment(hostActivity, 2131296623);
            } else if (Checks.equalsNullable(viewState, AddContactToGroupViewState.instance)) {
                FragmentActivityExtKt.showAddContactToGroupFragment(hostActivity, 2131296623);
            } else if (Checks.equalsNullable(viewState, CreateGroupViewState.instance)) {
                FragmentActivityExtKt.showCreateGroupFragment(hostActivity, 2131296623);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // With no host activity, only a warning is logged.
        if (unit == null) {
            Debugger.w("PO", "showRightFragment host activity is null");
        }
    }

    @Override
    public final void attachMapFragment(MapFragment mapFragment) {}

    @Override
    public final void reset() {}
}
