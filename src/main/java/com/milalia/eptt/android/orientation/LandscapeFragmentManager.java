/*
 * Drives the right-hand pane of the landscape layout: it decides which fragment fills the
 * fragment_container_right view and records that choice in rightViewState, which getTitleResId and
 * popRightFragment read back. showRightFragment is the entry point. It drops requests while a
 * permission screen or one of eight listed global states is active, then routes to showFragment
 * for tagged screens or to showMapFragment for anything else. Fragment transactions here go
 * through runWhenViewReady, which runs them at once or drops them. A state change made inside that
 * callback is therefore recorded only when the transaction ran.
 */
package com.milalia.eptt.android.orientation;

import app.text.Checks;

import screenlayout.OrientationController;
import app.network.ConfigurationUseCase;
import app.support.ImagePickerHost;
import app.view.state.AboutViewState;
import app.view.state.AddContactToGroupViewState;
import app.view.state.AutoCallTesterViewState;
import app.view.state.ComposeViewState;
import app.view.state.CreateGroupViewState;
import app.view.state.EmailSupportViewState;
import app.view.state.LegalViewState;
import app.view.state.MapViewState;
import app.view.state.PermissionViewState;
import app.view.state.PermissionsViewState;
import app.view.state.PlaybackViewState;
import app.view.state.PTTButtonViewState;
import app.view.state.SettingsViewState;
import app.view.state.SplashViewState;
import app.view.state.ViewImageViewState;
import app.voice.LogHelper;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.di.base.BaseActivity;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.fragment.SplashFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.jcommon.Debugger;

import java.util.ArrayList;

public final class LandscapeFragmentManager implements OrientationController {

    /**
     * Tags of every fragment the right pane can hold. hideRightFragments detaches each one it
     * finds, so a new right-pane tag must be added here to be cleared.
     */
    public static final ArrayList<String> rightFragmentTags;
    /**
     * Cached map instance given through setMapFragment and reused by showMapFragment; while it is
     * null the map branch commits nothing.
     */
    public MapFragment mapFragment;
    /**
     * May be null; each method that needs the fragment manager checks it first and does nothing
     * without it.
     */
    public BaseActivity activity;
    public final ConfigurationUseCase commonUseCase;
    public final AppViewStateManager viewStateManager;
    /**
     * State last shown on the right; it starts as splash and hideRightFragments resets it to
     * splash.
     */
    public ViewState rightViewState;

    public LandscapeFragmentManager(BaseActivity activity, ConfigurationUseCase commonUseCase, AppViewStateManager viewStateManager) {
        Checks.checkNotNull("commonUseCase", commonUseCase);
        Checks.checkNotNull("viewStateManager", viewStateManager);
        this.activity = activity;
        this.commonUseCase = commonUseCase;
        this.viewStateManager = viewStateManager;
        rightViewState = SplashViewState.instance;
    }

    /**
     * Finds a fragment by tag and either removes it (remove true) or detaches it. Detaching keeps
     * the instance in the manager so it can be attached again. An unknown tag or a skipped run
     * leaves everything unchanged.
     */
    public final void hideRightFragmentByTag(String tag, boolean remove) {
        BaseActivity act = activity;
        if (act != null) {
            FragmentManager fm = act.getSupportFragmentManager();
            if (fm != null) {
                runWhenViewReady(fm, "hideRightFragmentByTag", () -> {
                    Fragment f = fm.findFragmentByTag(tag);
                    if (f != null) {
                        Debugger.i("LA", "hideRightFragmentByTag found tag=" + tag + " f=" + f + " remove=" + remove);
                        FragmentTransaction tx = fm.beginTransaction();
                        // Lets the manager optimise the operations of this transaction together
                        // with others it executes.
                        tx.setReorderingAllowed(true);
                        if (remove) {
                            // Flushes transactions still queued so the fragment's state is settled
                            // before its removal is added.
                            fm.executePendingTransactions();
                            tx.remove(f);
                        } else {
                            tx.detach(f);
                        }
                        // commit is asynchronous; the change takes effect when the manager next
                        // executes its pending transactions.
                        tx.commit();
                    }
                });
            }
        }
    }

    /**
     * Logs the fragment's lifecycle flags and the activities it and this manager hold. unit stays
     * null only for a null fragment, which is logged on its own.
     */
    public final void printFragment(Fragment fragment) {
        Unit unit;
        if (fragment != null) {
            boolean fragmentVisible = fragment.isVisible();
            boolean fragmentHidden = fragment.isHidden();
            boolean fragmentDetached = fragment.isDetached();
            boolean fragmentAdded = fragment.isAdded();
            boolean fragmentRemoving = fragment.isRemoving();
            boolean fragmentInLayout = fragment.isInLayout();
            BaseActivity activity = this.activity;
            FragmentActivity fa = fragment.getActivity();
            StringBuilder sb = new StringBuilder("printFragment f=");
            sb.append(fragment);
            sb.append(" isVisible=");
            sb.append(fragmentVisible);
            sb.append(" isHidden=");
            LogHelper.appendBools(sb, fragmentHidden, " isDetached=", fragmentDetached, " isAdded=");
            LogHelper.appendBools(sb, fragmentAdded, " isRemoving=", fragmentRemoving, " isInLayout=");
            sb.append(fragmentInLayout);
            sb.append(" activity=");
            sb.append(activity);
            sb.append(" a=");
            sb.append(fa);
            Debugger.i("LA", sb.toString());
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            Debugger.i("LA", "printFragment null");
        }
    }

    /**
     * Runs process synchronously, and only when the manager has not saved its state and the
     * activity has the right container view. Otherwise the work is dropped and logged, not queued.
     * Committing after state is saved makes AndroidX throw, and without the container there is no
     * pane to fill. A NullPointerException, including one thrown by process, is caught and logged,
     * so callers never see it.
     */
    public final void runWhenViewReady(FragmentManager fragmentManager, String processName, Runnable process) {
        FragmentContainerView view = null;
        try {
            ImagePickerHost host = activity;
            if (host != null) {
                view = (FragmentContainerView) host.findViewById(R.id.fragment_container_right);
            }
            if (!fragmentManager.isStateSaved() && view != null) {
                process.run();
            } else {
                Debugger.w("LA", "Skipped process " + processName + " v=" + view);
            }
        } catch (NullPointerException e) {
            Debugger.w("LA", "Skipped process " + processName + " e=" + e);
        }
    }

    /**
     * Shows a tagged screen unless it is already shown. With force false and rightViewState
     * Compose, a Compose request only logs and returns. Otherwise the image viewer is removed
     * first unless it is the target. Any fragment with the same tag is also removed, so viewInfo
     * adds a fresh one, and then the state is recorded. rightViewState is set even when
     * runWhenViewReady skipped the removals.
     */
    public final void showFragment(ViewState state, String tag, boolean force, Runnable viewInfo) {
        // The match is by state name, not by instance.
        if (!force && Checks.areEqual(rightViewState.getName(), state.getName())) {
            String newS;
            String str = rightViewState.getName();
            newS = state.getName();
            LogHelper.appendLogString(new StringBuilder("showFragment skip force=").append(force).append(" ").append(str).append(" -> "), newS, "LA");
            return;
        }
        // Opening the image viewer keeps nothing else removed here, since its own tag is removed
        // on the next line anyway.
        if (!Checks.areEqual(tag, "view_image")) {
            hideRightFragmentByTag("view_image", true);
        }
        hideRightFragmentByTag(tag, true);
        viewInfo.run();
        rightViewState = state;
    }

    public final void showMapFragment() {
        // When transmitting is allowed the cached map is shown. Otherwise the splash takes the
        // pane, without its progress indicator.
        if (commonUseCase.canTransmit()) {
            printFragment(mapFragment);
            BaseActivity act = activity;
            if (act != null) {
                FragmentManager fm = act.getSupportFragmentManager();
                if (fm != null) {
                    runWhenViewReady(fm, "showRightMapFragment", () -> {
                        Debugger.i("LA", "showRightMapFragment mapFragment=" + mapFragment + " findByTag=" + fm.findFragmentByTag("map"));
                        // With no cached MapFragment nothing is committed, but the state is still
                        // set to the map.
                        MapFragment mf = mapFragment;
                        if (mf != null) {
                            FragmentTransaction tx = fm.beginTransaction();
                            fm.executePendingTransactions();
                            tx.setReorderingAllowed(true);
                            // A map fragment detached before is attached again.
                            if (mf.isDetached()) {
                                tx.attach(mf);
                            }
                            // replace clears whatever else sits in the container and tags the map,
                            // so later lookups by "map" find it.
                            tx.replace(R.id.fragment_container_right, mf, "map");
                            tx.commit();
                        }
                        // Set inside the callback, so a run skipped by runWhenViewReady leaves the
                        // previous state recorded.
                        rightViewState = MapViewState.INSTANCE;
                    });
                }
            }
        } else {
            SplashViewState splashView = SplashViewState.instance;
            // Arguments for a newly created SplashFragment only; a splash already present keeps
            // its own.
            Bundle args = new Bundle(1);
            args.putBoolean("showProgress", false);
            BaseActivity act2 = activity;
            if (act2 != null) {
                FragmentManager fm2 = act2.getSupportFragmentManager();
                if (fm2 != null) {
                    runWhenViewReady(fm2, "showRightFragment", () -> {
                        // An existing splash is kept; it is only added when absent, so it is not
                        // restarted.
                        if (fm2.findFragmentByTag("splash") == null) {
                            Debugger.i("LA", "showRightFragment state=" + splashView.getName() + " tag=splash frag=" + SplashFragment.class);
                            FragmentTransaction tx = fm2.beginTransaction();
                            tx.setReorderingAllowed(true);
                            tx.replace(R.id.fragment_container_right, SplashFragment.class, args, "splash");
                            tx.commit();
                        }
                        // The splash state is recorded even when an existing splash was kept.
                        rightViewState = splashView;
                    });
                }
            }
        }
    }

    /**
     * Routes a request for the right pane. A null state re-shows the cached rightViewState. Five
     * known states map to a tag and a show call through showFragment. Any other non-null state,
     * MapViewState included, goes to showMapFragment, which ignores force. detachExisting is only
     * logged here.
     */
    @Override
    public final void showRightFragment(ViewState state, boolean detachExisting, boolean force) {
        PttActivity pttActivity = (PttActivity) activity;
        // While the permission screen shows, requests are only logged, not queued, so nothing
        // replays them afterwards.
        if (pttActivity != null && pttActivity.showingPermissionScreen) {
            String str = viewStateManager.currentState.getName();
            String name = rightViewState.getName();
            String str2 = state != null ? state.getName() : null;
            StringBuilder sb = new StringBuilder("showRightFragment ignore showingPermissionScreen vsmState=");
            sb.append(str).append(" detachExisting=").append(detachExisting).append(" prevRightViewState=");
            sb.append(name).append(" rightViewState=").append(str2).append(" force=");
            sb.append(force);
            Debugger.i("LA", sb.toString());
        } else {
            ViewState current = viewStateManager.currentState;
            // While the global state is one of these eight, the right pane is left as it is and
            // the request is dropped after logging.
            if (Checks.areEqual(current, AboutViewState.instance)
                    || Checks.areEqual(current, AutoCallTesterViewState.instance)
                    || Checks.areEqual(current, EmailSupportViewState.instance)
                    || Checks.areEqual(current, LegalViewState.INSTANCE)
                    || Checks.areEqual(current, PermissionViewState.INSTANCE)
                    || Checks.areEqual(current, SettingsViewState.INSTANCE)
                    || Checks.areEqual(current, PermissionsViewState.INSTANCE)
                    || Checks.areEqual(current, PTTButtonViewState.INSTANCE)) {
                String str = viewStateManager.currentState.getName();
                String name = rightViewState.getName();
                String str2 = state != null ? state.getName() : null;
                StringBuilder sb2 = new StringBuilder("showRightFragment ignore vsmState=");
                sb2.append(str).append(" detachExisting=").append(detachExisting).append(" prevRightViewState=");
                sb2.append(name).append(" rightViewState=").append(str2).append(" force=");
                sb2.append(force);
                Debugger.i("LA", sb2.toString());
            } else {
                String str = viewStateManager.currentState.getName();
                String name = rightViewState.getName();
                String str2 = state != null ? state.getName() : null;
                StringBuilder sb3 = new StringBuilder("showRightFragment vsmState=");
                sb3.append(str).append(" detachExisting=").append(detachExisting).append(" prevRightViewState=");
                sb3.append(name).append(" rightViewState=").append(str2).append(" force=");
                sb3.append(force);
                Debugger.i("LA", sb3.toString());

                if (Checks.areEqual(state, ComposeViewState.instance)) {
                    showFragment(state, "compose", force, () -> {
                        if (activity != null) {
                            FragmentActivityExtKt.showMessageComposeFragment(activity, R.id.fragment_container_right);
                        }
                    });
                } else if (Checks.areEqual(state, ViewImageViewState.instance)) {
                    showFragment(state, "view_image", force, () -> {
                        if (activity != null) {
                            FragmentActivityExtKt.showViewImageFragment(activity, R.id.fragment_container_right);
                        }
                    });
                } else if (Checks.areEqual(state, PlaybackViewState.INSTANCE)) {
                    showFragment(state, "playback", force, () -> {
                        if (activity != null) {
                            FragmentActivityExtKt.showPlayBackFragment(activity, R.id.fragment_container_right);
                        }
                    });
                } else if (Checks.areEqual(state, AddContactToGroupViewState.instance)) {
                    showFragment(state, "add contact to group", force, () -> {
                        if (activity != null) {
                            FragmentActivityExtKt.showAddContactToGroupFragment(activity, R.id.fragment_container_right);
                        }
                    });
                } else if (Checks.areEqual(state, CreateGroupViewState.instance)) {
                    showFragment(state, "create group", force, () -> {
                        if (activity != null) {
                            FragmentActivityExtKt.showCreateGroupFragment(activity, R.id.fragment_container_right);
                        }
                    });
                } else if (state != null) {
                    showMapFragment();
                } else {
                    // Null means re-show what was last recorded, passing force false through
                    // OrientationController.showRightFragmentWithDefaults.
                    Debugger.i("LA", "showRightFragment show cached state=" + rightViewState);
                    OrientationController.showRightFragmentWithDefaults(this, rightViewState, false, 6);
                }
            }
        }
    }

    @Override
    public final void setMapFragment(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
        printFragment(mapFragment);
    }

    @Override
    public final void hideRightFragments() {
        BaseActivity act = activity;
        Debugger.i("LA", "hideRightFragments remove=false fm=" + String.valueOf(act != null ? act.getSupportFragmentManager() : null));
        BaseActivity act2 = activity;
        if (act2 != null) {
            FragmentManager fm = act2.getSupportFragmentManager();
            if (fm != null) {
                runWhenViewReady(fm, "hideRightFragments", () -> {
                    // Every right-pane fragment found is detached, not removed.
                    FragmentTransaction tx = fm.beginTransaction();
                    tx.setReorderingAllowed(true);
                    for (String tag : rightFragmentTags) {
                        Fragment f = fm.findFragmentByTag(tag);
                        if (f != null) {
                            tx.detach(f);
                        }
                    }
                    tx.commit();
                });
            }
        }
        rightViewState = SplashViewState.instance;
    }

    @Override
    public final Integer getTitleResId() {
        ViewState state = rightViewState;
        if (Checks.areEqual(state, MapViewState.INSTANCE)) {
            return Integer.valueOf(R.string.map_fragment);
        } else if (Checks.areEqual(state, ComposeViewState.instance)) {
            return Integer.valueOf(R.string.newMessageChannelName);
        } else if (Checks.areEqual(state, ViewImageViewState.instance)) {
            return Integer.valueOf(R.string.view_image);
        } else if (Checks.areEqual(state, PlaybackViewState.INSTANCE)) {
            return Integer.valueOf(R.string.playback_toolbar_title);
        } else if (Checks.areEqual(state, AddContactToGroupViewState.instance)) {
            return Integer.valueOf(R.string.add_contact_frg);
        } else if (Checks.areEqual(state, CreateGroupViewState.instance)) {
            return Integer.valueOf(R.string.create_group);
        } else {
            return null;
        }
    }

    @Override
    public final void checkRightFragment() {
        Debugger.i("LA", "checkRightFragment");

        BaseActivity act = activity;
        if (act != null) {
            FragmentManager fm = act.getSupportFragmentManager();
            if (fm != null && fm.getBackStackEntryCount() > 0) {
                int backStackCount = fm.getBackStackEntryCount();
                for (int i2 = 0; i2 < backStackCount; i2++) {
                    FragmentManager.BackStackEntry backStackRecord = fm.getBackStackEntryAt(i2);

                    Debugger.i("LA", "checkRightFragment found tag=" + backStackRecord.getName() + " f=" + backStackRecord);

                    String tag = backStackRecord.getName();
                    // An entry with no name cannot be matched to a screen and is skipped.
                    if (tag != null) {
                        switch (tag) {
                            case "view_image":
                            case "compose":
                                // The compose and image screens stay only while composing is
                                // allowed.
                                if (!commonUseCase.canCompose()) {
                                    hideRightFragmentByTag(backStackRecord.getName(), false);
                                }
                                break;
                            case "create group":
                            case "add contact to group":
                                // Group screens stay only while feature 4 is on together with
                                // feature 12 or 23; any other mix detaches them.
                                if (commonUseCase.isFeatureEnabled(4)
                                        && (commonUseCase.isFeatureEnabled(12) || commonUseCase.isFeatureEnabled(23))) {
                                    break;
                                }
                                hideRightFragmentByTag(backStackRecord.getName(), false);
                                break;
                            case "playback":
                                // Playback stays only when feature 13 is on and getLastErrorCode
                                // gives a value above zero. A null code or a code of 0 detaches it
                                // even with the feature on.
                                if (commonUseCase.isFeatureEnabled(13)) {
                                    Number lastErrorCode = commonUseCase.getLastErrorCode();
                                    if (lastErrorCode != null && lastErrorCode.intValue() > 0) {
                                        break;
                                    }
                                }
                                hideRightFragmentByTag(backStackRecord.getName(), false);
                                break;
                            default:
                                break;
                        }
                    }

                }
            }
        }

        BaseActivity act2 = activity;
        if (act2 != null) {
            FragmentManager fm2 = act2.getSupportFragmentManager();
            if (fm2 != null) {
                Iterable<Fragment> frgs = fm2.getFragments();
                if (frgs != null) {
                    for (Fragment f : frgs) {
                        String tag = f.getTag();
                        // Only a fragment whose tag is exactly "map" is handled, and only while
                        // transmitting is not allowed. It is detached, and showMapFragment, taking
                        // its non-transmit branch, then puts the splash in the pane.
                        if (tag != null && tag.hashCode() == 107868 && tag.equals("map") &&
                                !commonUseCase.canTransmit()) {
                            hideRightFragmentByTag(f.getTag(), false);
                            showMapFragment();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void popRightFragment(boolean fromOffTab) {
        Debugger.i("LA", "popRightFragment state=" + rightViewState.getName() + " fromOffTab=" + fromOffTab);
        BaseActivity act = activity;
        if (act != null) {
            FragmentActivityExtKt.popFragmentAndNavBack(act, false, fromOffTab);
        }
        ViewState nextState = Checks.areEqual(rightViewState, ViewImageViewState.instance)
                ? ComposeViewState.instance
                : MapViewState.INSTANCE;

        OrientationController.showRightFragmentWithDefaults(this, nextState, false, 6);
    }

    @Override
    public final ViewState getRightViewState() {
        return rightViewState;
    }

    static {
        // Built once when the class loads. The order only sets the order of the detach calls in
        // hideRightFragments.
        rightFragmentTags = CollectionsKt.arrayListOf(new String[]{"add contact to group", "channels", "compose", "view_image", "contacts", "create group", "groups", "map", "message", "playback", "recents", "splash"});
    }
}
