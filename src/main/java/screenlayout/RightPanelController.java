/*
 * Implements OrientationController by using the host activity's single fragment container as the
 * right panel. showRightFragment maps five known view states to helpers that open fragments, and
 * popRightFragment pops back through the host. Both calls need hostActivity to be assigned from
 * outside first; when it is null, they only log a warning with tag "PO". The title, view-state,
 * hide, map and check methods are fixed constants or empty bodies, so callers always see no title
 * and UnknownViewState.
 */
package screenlayout;

import app.text.Checks;

import kotlin.Unit;
import app.view.state.AddContactToGroupViewState;
import app.view.state.ComposeViewState;
import app.view.state.CreateGroupViewState;
import app.view.state.PlaybackViewState;
import app.view.state.UnknownViewState;
import app.view.state.ViewImageViewState;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.di.base.BaseActivity;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.jcommon.Debugger;

public final class RightPanelController implements OrientationController {
    /**
     * Assigned by the owner; while null, show and pop calls only log.
     */
    public BaseActivity hostActivity;

    @Override
    public final Integer getTitleResId() {
        // Null: this controller reports no title.
        return null;
    }

    @Override
    public final void hideRightFragments() {}

    @Override
    public final ViewState getRightViewState() {
        // Returns UnknownViewState even after showRightFragment, because this controller keeps no
        // record of what it shows.
        return UnknownViewState.instance;
    }

    @Override
    public final void popRightFragment(boolean active) {
        // active is not consulted; the same default pop always runs.
        Unit unit;
        BaseActivity hostActivity = this.hostActivity;
        if (hostActivity != null) {
            // The two boolean arguments are fixed and are not derived from active.
            FragmentActivityExtKt.popFragmentAndNavBack(hostActivity, false, true);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit stays null only when hostActivity was null, so this is the missing-host branch.
        if (unit == null) {
            Debugger.w("PO", "popRightFragment host activity is null");
        }
    }

    @Override
    public final void showRightFragment(ViewState viewState, boolean needHidePager, boolean alwaysUpdate) {
        Unit unit;
        BaseActivity hostActivity = this.hostActivity;
        if (hostActivity != null) {
            // The view state is checked against singleton instances in this order. A state
            // matching none of them opens nothing and logs nothing, and needHidePager and
            // alwaysUpdate are never read.
            if (Checks.equalsNullable(viewState, ComposeViewState.instance)) {
                // Every branch opens its fragment in R.id.fragment_container.
                FragmentActivityExtKt.showMessageComposeFragment(hostActivity, R.id.fragment_container);
            } else if (Checks.equalsNullable(viewState, ViewImageViewState.instance)) {
                FragmentActivityExtKt.showViewImageFragment(hostActivity, R.id.fragment_container);
            } else if (Checks.equalsNullable(viewState, PlaybackViewState.INSTANCE)) {
                FragmentActivityExtKt.showPlayBackFragment(hostActivity, R.id.fragment_container);
            } else if (Checks.equalsNullable(viewState, AddContactToGroupViewState.instance)) {
                FragmentActivityExtKt.showAddContactToGroupFragment(hostActivity, R.id.fragment_container);
            } else if (Checks.equalsNullable(viewState, CreateGroupViewState.instance)) {
                FragmentActivityExtKt.showCreateGroupFragment(hostActivity, R.id.fragment_container);
            }
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Debugger.w("PO", "showRightFragment host activity is null");
        }
    }

    @Override
    public final void setMapFragment(MapFragment mapFragment) {}

    @Override
    public final void checkRightFragment() {}
}
