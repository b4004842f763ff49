/*
 * Handles clicks for several settings preferences with one class; the action is fixed by actionId
 * at construction. Action 0 opens the PTT button setting screen, 1 opens the permissions list, 2
 * starts quit-test setup and signs out, and 3 opens the auto call test screen. Any other id
 * crashes the app on purpose. With a D-pad UI the three screens are opened through the fragment's
 * navigator; otherwise fragments are shown on the hosting activity. Every branch that returns
 * reports the click as consumed.
 */
package com.milalia.eptt.android.settings;

import app.injection.ServiceBindingManager;
import app.network.ConfigurationUseCase;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;
import com.milalia.eptt.android.R;

import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.jcommon.Debugger;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {

    public final int actionId;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // unit serves as a marker: it is set to null when the fragment has no activity, and that
        // null makes the branch log a skip warning. Example: a detached fragment opens nothing and
        // logs the skip line.
        Unit unit = Unit.INSTANCE;
        int action = actionId;
        SettingsFragment settingsFragment = fragment;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                if (settingsFragment.uiTunables.isDpad) {
                    settingsFragment.getNavigator().navigateTo(ESChatScreen.PttButtonSetting);
                } else {
                    FragmentActivity activity = settingsFragment.getActivity();
                    if (activity != null) {
                        FragmentActivityExtKt.showPttButtonSettingFragment(activity);
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        Debugger.w("SF", "navigateToPTTButtonSettingFragment skip");
                    }
                }
                return true;
            case 1:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                if (settingsFragment.uiTunables.isDpad) {
                    settingsFragment.getNavigator().navigateTo(ESChatScreen.Permissions);
                } else {
                    FragmentActivity activity2 = settingsFragment.getActivity();
                    if (activity2 != null) {
                        FragmentActivityExtKt.showPermissionListFragment(activity2);
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        Debugger.w("SF", "navigateToPermissionListFragment skip");
                    }
                }
                return true;
            case 2:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                // The setup coroutine is only scheduled in the fragment's lifecycle scope; the
                // sign-out below does not wait for it to finish.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SettingsFragmentSetupForQuitTestKt.setupForQuitTest(settingsFragment, continuation));
                // Sign-out needs the service bound, a binder and a core manager. If any is
                // missing, the click still returns true with only the coroutine started.
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager coreServiceManager = binder.service.coreManager;
                        if (coreServiceManager != null) {
                            ConfigurationUseCase commonUseCase = settingsFragment.commonUseCase;
                            // An unset commonUseCase throws UninitializedPropertyAccessException
                            // here instead of signing out.
                            if (commonUseCase == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("commonUseCase");
                                throw null;
                            }
                            // signedOut is cleared before signOut(true, true, true) is called.
                            commonUseCase.signedOut = false;
                            coreServiceManager.signOut(true, true, true);
                        }
                    }
                }
                return true;
            case 3:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                if (settingsFragment.uiTunables.isDpad) {
                    settingsFragment.getNavigator().navigateTo(ESChatScreen.AutoTest);
                } else {
                    FragmentActivity activity3 = settingsFragment.getActivity();
                    if (activity3 != null) {
                        androidx.fragment.app.FragmentManager autoCallTestFragment = activity3.getSupportFragmentManager();
                        ActFragment actFragment = null;
                        // The same container lookup decides whether an existing ActFragment can be
                        // reused before a new one is added to the back stack.
                        Fragment found = autoCallTestFragment.findFragmentById(R.id.fragment_container);
                        // An existing fragment is reused only when its isRemoving() is false;
                        // otherwise a new ActFragment is made.
                        if (found != null && !found.isRemoving()) {
                            Fragment current = autoCallTestFragment.findFragmentById(R.id.fragment_container);
                            actFragment = current instanceof ActFragment ? (ActFragment) current : null;
                        }
                        if (actFragment == null) {
                            actFragment = new ActFragment();
                        }
                        // Whether reused or newly built, the fragment is added to the back stack
                        // under the name "auto call test screen".
                        FragmentActivityExtKt.addFragmentToBackstack(R.id.fragment_container, actFragment, activity3, "auto call test screen");
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        Debugger.w("SF", "navigateToAutoCallTestFragment skip");
                    }
                }
                return true;
            default:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(preference, "it");
                Debugger.e("SF", "Crashing the app on purpose");
                // Without a D-pad the exception leaves onPreferenceClick uncaught. With a D-pad it
                // is caught below, and its message goes to the fatal screen that schedules a
                // restart.
                if (!settingsFragment.uiTunables.isDpad) {
                    throw rethrow(new Exception("Crash the App"));
                } else {
                    try {
                        Debugger.i("SF", "recoverDpadAppOnFatal kill the app");
                        throw new Exception("Crash the App");
                    } catch (Exception e) {
                        Context context = settingsFragment.getContext();
                        // With no context nothing is shown, but the click still returns true.
                        if (context != null) {
                            RecoverAppOnFatal recoverAppOnFatal = settingsFragment.recoverAppOnFatal;
                            if (recoverAppOnFatal != null) {
                                recoverAppOnFatal.showFatalAndScheduleRestartTimer(context, e.getMessage());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("recoverAppOnFatal");
                                throw null;
                            }
                        }
                        return true;
                    }
                }
        }
    }

    /**
     * Throws the given exception without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so a checked Exception is thrown
        // without a throws clause; the RuntimeException return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
