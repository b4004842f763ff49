package com.milalia.eptt.android.settings;

import kotlin.Unit;



import app.util.DebugLog;
import app.text.Checks;
import loader.LoaderResult;

import app.injection.ServiceBindingManager;
import app.network.ConfigurationUseCase;

import B2.g_2;


import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.preference.Preference;

import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.service.CoreServiceManager;
import com.milalia.eptt.android.service.ServiceBinder;
import com.milalia.eptt.android.util.ext.FragmentActivityExtKt;
import com.milalia.eptt.jcommon.Debugger;

import preferences.PreferenceClickListener;

/**
 * One listener class serves several settings entries; actionId picks the action, and any value
 * outside 0 to 3 deliberately crashes the app.
 */
public final class SettingsClickListener implements PreferenceClickListener {

    public final int actionId;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onPreferenceClick(Preference preference) {
        // unit is set to null only when there is no activity, which leads to the skip warning
        // below.
        Unit unit = Unit.INSTANCE;
        int action = actionId;
        SettingsFragment settingsFragment = fragment;
        switch (action) {
            case 0:
                Checks.checkNotNullParameter("this$0", settingsFragment);
                Checks.checkNotNullParameter("it", preference);
                // With a D-pad, screens open through the navigator instead of fragment
                // transactions.
                if (settingsFragment.getDpadConfig().dpadEnabled) {
                    settingsFragment.getNavigator().navigateTo(ESChatScreen.PttButtonSetting);
                } else {
                    FragmentActivity activity = settingsFragment.O();
                    if (activity != null) {
                        FragmentActivityExtKt.showPttButtonSettingFragment(activity);
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        Debugger.w("SF", "navigateToPTTButtonSettingFragment skip");
                    }
                }
                return;
            case 1:
                Checks.checkNotNullParameter("this$0", settingsFragment);
                Checks.checkNotNullParameter("it", preference);
                if (settingsFragment.getDpadConfig().dpadEnabled) {
                    settingsFragment.getNavigator().navigateTo(ESChatScreen.Permissions);
                } else {
                    FragmentActivity activity2 = settingsFragment.O();
                    if (activity2 != null) {
                        FragmentActivityExtKt.showPermissionListFragment(activity2);
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        Debugger.w("SF", "navigateToPermissionListFragment skip");
                    }
                }
                return;
            case 2:
                Checks.checkNotNullParameter("this$0", settingsFragment);
                Checks.checkNotNullParameter("it", preference);
                int sequence = SettingsFragment.sequence;
                DebugLog.launch(LifecycleOwnerKt.getLifecycleScope(settingsFragment), null, null, new SettingsFragment$setupForQuitTest$1(settingsFragment, null), 3);
                // Shuts the service down only when bound and both the binder and the core service
                // manager exist; otherwise only the quit test coroutine is launched.
                if (ServiceBindingManager.bound) {
                    ServiceBinder binder = ServiceBindingManager.binder;
                    if (binder != null) {
                        CoreServiceManager coreServiceManager = binder.service.coreServiceManager;
                        if (coreServiceManager != null) {
                            ConfigurationUseCase commonUseCase = settingsFragment.commonUseCase;
                            // Throws when commonUseCase was never injected.
                            if (commonUseCase == null) {
                                g_2.h0("commonUseCase");
                                throw null;
                            }
                            // Cleared before shutdown so the quit is not treated as a sign-out.
                            commonUseCase.signedOut = false;
                            coreServiceManager.shutdown(true, true, true);
                        }
                    }
                }
                return;
            case 3:
                Checks.checkNotNullParameter("this$0", settingsFragment);
                Checks.checkNotNullParameter("it", preference);
                if (settingsFragment.getDpadConfig().dpadEnabled) {
                    settingsFragment.getNavigator().navigateTo(ESChatScreen.AutoTest);
                } else {
                    FragmentActivity activity3 = settingsFragment.O();
                    if (activity3 != null) {
                        LoaderResult autoCallTestFragment = activity3.x;
                        ActFragment actFragment = null;
                        Fragment found = autoCallTestFragment.i().C(2131296623);
                        // An existing fragment is reused only when its p flag is false; otherwise
                        // a new ActFragment is made.
                        if (found != null && !found.p) {
                            Fragment current = autoCallTestFragment.i().C(2131296623);
                            actFragment = current instanceof ActFragment ? (ActFragment) current : null;
                        }
                        if (actFragment == null) {
                            actFragment = new ActFragment();
                        }
                        FragmentActivityExtKt.addFragmentToMainBackstack(activity3, actFragment, "auto call test screen");
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        Debugger.w("SF", "navigateToAutoCallTestFragment skip");
                    }
                }
                return;
            default:
                Checks.checkNotNullParameter("this$0", settingsFragment);
                Checks.checkNotNullParameter("it", preference);
                Debugger.e("SF", "Crashing the app on purpose");
                // Without a D-pad the exception escapes and kills the process; with a D-pad it is
                // caught, and a fatal screen with a restart timer is shown instead.
                if (!settingsFragment.getDpadConfig().dpadEnabled) {
                    throw rethrow(new Exception("Crash the App"));
                } else {
                    try {
                        Debugger.i("SF", "recoverDpadAppOnFatal kill the app");
                        throw new Exception("Crash the App");
                    } catch (Exception e) {
                        Context context = settingsFragment.Q();
                        // With no context attached nothing is shown and the method just returns.
                        if (context != null) {
                            RecoverAppOnFatal recoverAppOnFatal = settingsFragment.recoverAppOnFatal;
                            if (recoverAppOnFatal != null) {
                                recoverAppOnFatal.showFatalAndScheduleRestartTimer(context, e.getMessage());
                            } else {
                                g_2.h0("recoverAppOnFatal");
                                throw null;
                            }
                        }
                        return;
                    }
                }
        }
    }

    /**
     * Throws the given exception without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
