/*
 * Drives the app's current view state from fragment lifecycle events. On resume, any fragment not
 * of an excluded type becomes the current state through stateManager.changeViewState, after a
 * return target is recorded and the lock is set. When a fragment's view is destroyed, the lock is
 * released and the manager goes back to that target. The lock (stateManager.mLock) links the two:
 * while it is set, resumes are filtered and destruction does not navigate. Attach and pause events
 * are only logged.
 */
package app.view.state;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.maps.SupportMapFragment;
import com.milalia.eptt.android.di.base.BaseFragment;
import com.milalia.eptt.android.di.base.BaseWidgetFragment;
import com.milalia.eptt.android.dialog.BaseDialog;
import com.milalia.eptt.android.dialog.ContactInfoDialog;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.SplashFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.jcommon.Debugger;

import app.events.dispatch.ViewStateProvider;
import app.network.ConfigurationUseCase;
import app.text.Checks;
import app.voice.LogHelper;

import kotlin.Unit;

public final class ViewStateFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    public final AppViewStateManager stateManager;

    public ViewStateFragmentCallbacks(AppViewStateManager stateManager) {
        this.stateManager = stateManager;
    }

    @Override
    public final void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Checks.checkNotNull("fm", fm);
        Checks.checkNotNull("f", f);
        Checks.checkNotNull("context", context);
        Debugger.i("AVSM", "onFragmentAttached " + f);
    }

    @Override
    public final void onFragmentPaused(FragmentManager fm, Fragment f) {
        Checks.checkNotNull("fm", fm);
        Checks.checkNotNull("f", f);
        Debugger.i("AVSM", "onFragmentPause " + f);
    }

    @Override
    public final void onFragmentResumed(FragmentManager fm, Fragment f) {
        Checks.checkNotNull("fm", fm);
        Checks.checkNotNull("f", f);
        Debugger.i("AVSM", "onFragmentResume " + f + " lockStatus=" + this.stateManager.mLock);
        // Fragments of the listed types never change the view state on resume. Every other
        // fragment falls through to the logic below.
        if (!(f instanceof TabFragment) && !(f instanceof BaseDialog) && !(f instanceof ContactInfoDialog) && !(f instanceof MapButtonsFragment) && !(f instanceof MapContextsFragment) && !(f instanceof MapConfigurationFragment) && !(f instanceof ExpandedCallWidgetFragment) && !(f instanceof AudioPathWidgetFragment) && !(f instanceof SupportMapFragment) && !(f instanceof ListPreferenceDialogFragmentCompat) && !(f instanceof SplashFragment)) {
            // While locked, a resumed fragment may change the state only if it provides a view
            // state that is nested or a tab state and is not the compose state. A non-tab,
            // non-nested provider resumed while locked is ignored, so the locked state stays
            // current.
            if (this.stateManager.mLock) {
                ViewStateProvider viewStateProvider = (ViewStateProvider)(f instanceof ViewStateProvider ? f : null);
                ViewState vs = viewStateProvider != null ? viewStateProvider.getViewState() : null;
                if (vs == null || Checks.areEqual(vs, ComposeViewState.instance) || !vs.getNested() && !vs.getTabState()) {
                    return;
                }
            }

            ViewStateProvider viewStateProvider = (ViewStateProvider)(f instanceof ViewStateProvider ? f : null);
            ConfigurationUseCase common = this.stateManager.common;

            ViewState stateToChange = null;
            if (viewStateProvider == null) {
                // A settings fragment provides no view state, so it is mapped to the settings
                // state and always locks the manager. The state it replaces becomes the return
                // target, unless the feature check redirects that target.
                if (f instanceof SettingsFragment) {
                    AppViewStateManager.setLocked(this.stateManager, true);
                    ViewState prevState = this.stateManager.currentState;
                    // When isFeatureEnabled(23) is false and the configuration is active, the
                    // return target is forced to the call detail state instead of the one that was
                    // current.
                    if (!common.isFeatureEnabled(23) && ConfigurationUseCase.isActive()) {
                        this.stateManager.previousState = CallDetailViewState.instance;
                    } else {
                        this.stateManager.previousState = prevState;
                    }
                    stateToChange = SettingsViewState.INSTANCE;
                } else {
                    stateToChange = UnknownViewState.instance;
                }
            } else {
                AppViewStateManager manager = this.stateManager;
                // Tab states unlock the manager and non-tab states lock it. Entering a non-tab
                // state therefore blocks later non-tab, non-nested resumes until its view is
                // destroyed.
                AppViewStateManager.setLocked(manager, !viewStateProvider.getViewState().getTabState());

                boolean prevTab = viewStateProvider.getViewState().getTabState();
                // A tab state records null, which leaves nothing to go back to. A non-tab state
                // remembers the current state as its return target.
                ViewState prevState = prevTab ? null : manager.currentState;
                if (!common.isFeatureEnabled(23) && ConfigurationUseCase.isActive()) {
                    manager.previousState = CallDetailViewState.instance;
                } else {
                    manager.previousState = prevState;
                }

                stateToChange = viewStateProvider.getViewState();
            }

            this.stateManager.changeViewState(stateToChange);
        }
    }

    @Override
    public final void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Checks.checkNotNull("fm", fm);
        Checks.checkNotNull("f", f);
        // Widget fragments never affect the lock or the state.
        if (f instanceof BaseWidgetFragment) return;

        boolean lockedAtStart = this.stateManager.mLock;
        ViewState previous = this.stateManager.previousState;
        String prevStateName = previous != null ? previous.getName() : null;
        LogHelper.appendLogString(new StringBuilder("onFragmentViewDestroyed ").append(f).append(" l=").append(lockedAtStart).append(" "), prevStateName, "AVSM");

        // The lock is released when a non-tab base fragment is torn down while locked. Any
        // preference fragment also releases it, whatever the lock's value.
        if ((this.stateManager.mLock && f instanceof BaseFragment && !((BaseFragment) f).getViewState().getTabState()) || f instanceof PreferenceFragmentCompat) {
            AppViewStateManager.setLocked(this.stateManager, false);
        }

        if (!this.stateManager.mLock) {
            BaseFragment baseFragment = (BaseFragment)(f instanceof BaseFragment ? f : null);
            if (baseFragment != null) {
                ViewState fragNewState = baseFragment.getViewState();
                AppViewStateManager manager = this.stateManager;
                ViewState previousState;
                Unit u;
                // A fragment that is neither tab nor nested returns to the recorded previous state
                // if there is one. If there is none, it falls through to the preference check. A
                // nested fragment switches to the settings state, a tab fragment changes nothing,
                // and both return here.
                if (!fragNewState.getTabState() && !fragNewState.getNested()) {
                    previousState = manager.previousState;
                    if (previousState != null) {
                        this.stateManager.changeViewState(previousState);
                        u = Unit.INSTANCE;
                        if (u != null) return;
                    }
                } else {
                    if (fragNewState.getNested()) {
                        manager.changeViewState(SettingsViewState.INSTANCE);
                    }
                    u = Unit.INSTANCE;
                    if (u != null) return;
                }
            }

            // This is reached by fragments that are not base fragments and by plain base fragments
            // with no previous state. Only preference fragments act here, going back to the
            // previous state if one exists.
            if (f instanceof PreferenceFragmentCompat) {
                AppViewStateManager manager = this.stateManager;
                ViewState previousState = manager.previousState;
                if (previousState != null) {
                    manager.changeViewState(previousState);
                }
            }
        }
    }
}
