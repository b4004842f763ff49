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
import app.view.state.PttButtonViewState;
import app.view.state.SettingsViewState;
import app.view.state.SplashViewState;
import app.view.state.ViewImageViewState;
import app.voice.LogHelper;
import app.voice.ObjectUtils;

import kotlin.Unit;

import util.CallUtils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.K_2;
import androidx.fragment.app.P_2;
import androidx.fragment.app.Q_2;
import androidx.fragment.app.Y_2;

import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.R;
import com.milalia.eptt.android.di.base.BaseActivity;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.viewState.ViewState;
import com.milalia.eptt.jcommon.Debugger;

import functions.Callback;

import java.util.ArrayList;

/**
 * Drives the right-hand pane in landscape: tracks which view state the pane shows, and swaps
 * fragments only when the activity view and fragment manager allow it.
 */
public final class LandscapeFragmentManager extends ObjectUtils {

    /**
     * Every tag a right-pane fragment may carry; the tags used in showRightFragment and
     * checkRightFragment must match these strings exactly.
     */
    public static final ArrayList<String> rightFragmentTags;
    public MapFragment mapFragment;
    public BaseActivity activity;
    public final ConfigurationUseCase commonUseCase;
    public final AppViewStateManager viewStateManager;
    public ViewState rightViewState;

    public LandscapeFragmentManager(BaseActivity activity, ConfigurationUseCase commonUseCase, AppViewStateManager viewStateManager) {
        super();
        Checks.checkNotNull("commonUseCase", commonUseCase);
        Checks.checkNotNull("viewStateManager", viewStateManager);
        this.activity = activity;
        this.commonUseCase = commonUseCase;
        this.viewStateManager = viewStateManager;
        // Starts on the splash state, so the first request for any other state is not skipped as a
        // repeat.
        rightViewState = SplashViewState.INSTANCE;
    }

    public final void hideRightFragmentByTag(String tag, boolean remove) {
        BaseActivity act = activity;
        if (act != null) {
            Q_2 fm = act.x.i();
            if (fm != null) {
                // The hide is deferred through runWhenViewReady, so it is silently skipped if the
                // right container is missing or the manager reports it cannot commit.
                runWhenViewReady(fm, "hideRightFragmentByTag", new Landscape$hideRightFragmentByTag$1$1(fm, tag, remove));
            }
        }
    }

    public final void printFragment(Fragment fragment) {
        Unit unit;
        if (fragment != null) {
            boolean fragmentVisible = fragment.f0();
            boolean fragmentHidden = fragment.d0();
            boolean fragmentDetached = fragment.E;
            boolean fragmentAdded = fragment.c0();
            boolean fragmentRemoving = fragment.p;
            boolean fragmentInLayout = fragment.s;
            BaseActivity activity = this.activity;
            FragmentActivity fa = fragment.O();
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
        // Unit stays null only when the fragment is null, which sends that case to the shorter log
        // line.
        if (unit == null) {
            Debugger.i("LA", "printFragment null");
        }
    }

    /**
     * Runs the process only if the right container view exists and the fragment manager check
     * passes; otherwise it just logs. A NullPointerException during the check or the process is
     * logged and swallowed, so the process may have run part way.
     */
    public final void runWhenViewReady(Q_2 fragmentManager, String processName, Callback process) {
        FragmentContainerView view = null;
        try {
            ImagePickerHost host = activity;
            if (host != null) {
                view = (FragmentContainerView) host.findViewById(R.id.fragment_container_right);
            }
            if (!fragmentManager.N() && view != null) {
                process.invoke();
            } else {
                Debugger.w("LA", "Skipped process " + processName + " v=" + view);
            }
        } catch (NullPointerException e) {
            Debugger.w("LA", "Skipped process " + processName + " e=" + e);
        }
    }

    public final void showFragment(ViewState state, String tag, boolean force, Callback viewInfo) {
        // Without force, a request for the state already shown is ignored, compared by name, so
        // the fragment is not rebuilt.
        if (!force && Checks.areEqual(rightViewState.getName(), state.getName())) {
            String newS;
            String str = rightViewState.getName();
            newS = state.getName();
            LogHelper.appendLogString(new StringBuilder("showFragment skip force=").append(force).append(" ").append(str).append(" -> "), newS, "LA");
            return;
        }
        // The image viewer is always removed before any other right fragment is shown, so it never
        // stays over the new one.
        if (!Checks.areEqual(tag, "view_image")) {
            hideRightFragmentByTag("view_image", true);
        }
        hideRightFragmentByTag(tag, true);
        viewInfo.invoke();
        // The state is recorded even if the deferred hide was skipped, so rightViewState can
        // differ from what is on screen.
        rightViewState = state;
    }

    public final void showMapFragment() {
        // Without transmit permission the map is not shown; the splash view is put in the right
        // pane without its progress indicator.
        if (commonUseCase.canTransmit()) {
            printFragment(mapFragment);
            BaseActivity act = activity;
            if (act != null) {
                Q_2 fm = act.x.i();
                if (fm != null) {
                    runWhenViewReady(fm, "showRightMapFragment", new Landscape$showRightMapFragment$1$1(this, fm));
                }
            }
        } else {
            SplashViewState splashView = SplashViewState.INSTANCE;
            Bundle args = new Bundle(1);
            args.putBoolean("showProgress", false);
            BaseActivity act2 = activity;
            if (act2 != null) {
                Q_2 fm2 = act2.x.i();
                if (fm2 != null) {
                    runWhenViewReady(fm2, "showRightFragment", new Landscape$showMap$$inlined$showRightFragment$1(this, splashView, fm2, args));
                }
            }
        }
    }

    @Override
    public final void showRightFragment(ViewState state, boolean detachExisting, boolean force) {
        PttActivity pttActivity = (PttActivity) activity;
        // While the permission screen is up, right-pane requests are only logged and dropped, and
        // rightViewState is left as it was.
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
            // These full-screen states also take over the right pane, so requests arriving in them
            // are logged and dropped.
            if (Checks.areEqual(current, AboutViewState.INSTANCE)
                    || Checks.areEqual(current, AutoCallTesterViewState.INSTANCE)
                    || Checks.areEqual(current, EmailSupportViewState.INSTANCE)
                    || Checks.areEqual(current, LegalViewState.INSTANCE)
                    || Checks.areEqual(current, PermissionViewState.INSTANCE)
                    || Checks.areEqual(current, SettingsViewState.INSTANCE)
                    || Checks.areEqual(current, PermissionsViewState.INSTANCE)
                    || Checks.areEqual(current, PttButtonViewState.INSTANCE)) {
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

                if (Checks.areEqual(state, ComposeViewState.INSTANCE)) {
                    showFragment(state, "compose", force, new Landscape$processRightFragment$1(this));
                } else if (Checks.areEqual(state, ViewImageViewState.INSTANCE)) {
                    showFragment(state, "view_image", force, new Landscape$processRightFragment$2(this));
                } else if (Checks.areEqual(state, PlaybackViewState.INSTANCE)) {
                    showFragment(state, "playback", force, new Landscape$processRightFragment$3(this));
                } else if (Checks.areEqual(state, AddContactToGroupViewState.INSTANCE)) {
                    showFragment(state, "add contact to group", force, new Landscape$processRightFragment$4(this));
                } else if (Checks.areEqual(state, CreateGroupViewState.INSTANCE)) {
                    showFragment(state, "create group", force, new Landscape$processRightFragment$5(this));
                } else if (state != null) {
                    showMapFragment();
                } else {
                    // A null state means redisplay whatever was last recorded.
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
        // Only the tracked state is reset; the fragments are hidden without being removed.
        Debugger.i("LA", "hideRightFragments remove=false fm=" + String.valueOf(act != null ? act.x.i() : null));
        BaseActivity act2 = activity;
        if (act2 != null) {
            Q_2 fm = act2.x.i();
            if (fm != null) {
                runWhenViewReady(fm, "hideRightFragments", new Landscape$hideRightFragments$1$1(fm, false));
            }
        }
        // This runs even if the deferred hide was skipped, so a later request for the old state is
        // not skipped as a repeat.
        rightViewState = SplashViewState.INSTANCE;
    }

    /**
     * Returns null for splash and any unlisted state, so there is no title for them.
     */
    @Override
    public final Integer getTitleResId() {
        ViewState state = rightViewState;
        if (Checks.areEqual(state, MapViewState.INSTANCE)) {
            return Integer.valueOf(2131886889);
        } else if (Checks.areEqual(state, ComposeViewState.INSTANCE)) {
            return Integer.valueOf(2131887055);
        } else if (Checks.areEqual(state, ViewImageViewState.INSTANCE)) {
            return Integer.valueOf(2131887447);
        } else if (Checks.areEqual(state, PlaybackViewState.INSTANCE)) {
            return Integer.valueOf(2131887171);
        } else if (Checks.areEqual(state, AddContactToGroupViewState.INSTANCE)) {
            return Integer.valueOf(2131886157);
        } else if (Checks.areEqual(state, CreateGroupViewState.INSTANCE)) {
            return Integer.valueOf(2131886498);
        } else {
            return null;
        }
    }

    @Override
    public final void checkRightFragment() {
        Debugger.i("LA", "checkRightFragment");

        BaseActivity act = activity;
        if (act != null) {
            P_2 fm = act.x.i();
            // Back-stack entries are visited by index up to the count read once before the loop;
            // hiding only schedules work through runWhenViewReady, so the list is not changed
            // during the loop.
            if (fm != null && fm.E() > 0) {
                int backStackCount = fm.E();
                for (int i2 = 0; i2 < backStackCount; i2++) {
                    K_2 backStackFragment = (K_2) fm.d.get(i2);
                    Y_2 backStackRecord = (androidx.fragment.app.a_2) backStackFragment;

                    Debugger.i("LA", "checkRightFragment found tag=" + backStackRecord.k + " f=" + backStackFragment);

                    String tag = backStackRecord.k;
                    if (tag != null) {
                        switch (tag) {
                            case "view_image":
                            case "compose":
                                if (!commonUseCase.canCompose()) {
                                    hideRightFragmentByTag(backStackRecord.k, false);
                                }
                                break;
                            case "create group":
                            case "add contact to group":
                                // Group fragments stay only when feature 4 and either feature 12
                                // or feature 23 are enabled.
                                if (commonUseCase.isFeatureEnabled(4)
                                        && (commonUseCase.isFeatureEnabled(12) || commonUseCase.isFeatureEnabled(23))) {
                                    break;
                                }
                                hideRightFragmentByTag(backStackRecord.k, false);
                                break;
                            case "playback":
                                // Playback stays only when feature 13 is enabled and the last
                                // error code is present and above zero; a null or zero code hides
                                // it.
                                if (commonUseCase.isFeatureEnabled(13)) {
                                    Number lastErrorCode = commonUseCase.getLastErrorCode();
                                    if (lastErrorCode != null && lastErrorCode.intValue() > 0) {
                                        break;
                                    }
                                }
                                hideRightFragmentByTag(backStackRecord.k, false);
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
            P_2 fm2 = act2.x.i();
            if (fm2 != null) {
                // Added fragments are searched by tag rather than through the back stack, since
                // the map may be shown without a back-stack entry.
                Iterable frgs = fm2.c.p();
                if (frgs != null) {
                    for (Fragment f : (Iterable<Fragment>) frgs) {
                        String tag = f.C;
                        // The hash test is only a quick check before the exact equals on "map".
                        if (tag != null && tag.hashCode() == 107868 && tag.equals("map") &&
                                !commonUseCase.canTransmit()) {
                            hideRightFragmentByTag(f.C, false);
                            // The map is hidden without removal, and showMapFragment then shows
                            // the splash view because transmit is not allowed.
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
        // Leaving the image viewer goes back to compose; leaving any other fragment goes to the
        // map.
        ViewState nextState = Checks.areEqual(rightViewState, ViewImageViewState.INSTANCE)
                ? ComposeViewState.INSTANCE
                : MapViewState.INSTANCE;

        OrientationController.showRightFragmentWithDefaults(this, nextState, false, 6);
    }

    @Override
    public final ViewState getRightViewState() {
        return rightViewState;
    }

    static {
        rightFragmentTags = CallUtils.arrayListOf(new String[]{"add contact to group", "channels", "compose", "view_image", "contacts", "create group", "groups", "map", "message", "playback", "recents", "splash"});
    }
}
