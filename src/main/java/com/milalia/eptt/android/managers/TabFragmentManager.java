/*
 * Keeps the tab fragment's drawer, emergency button and soft PTT state in line with configuration
 * and the group list. The constructor calls onStarted, which computes the emergency button flag
 * and launches the start coroutine once. setUpTabFragmentState reads configuration flags, decides
 * the emergency and PTT buttons, and posts two FragmentActionRunnable actions, 6 then 7, to the
 * fragment's main handler. updateEmergencyButton recomputes emergencyButtonShown and posts a
 * DelayedAction only when the value changes. setUpTabFragmentState reads that cached flag, so it
 * reflects the last update call.
 */
package com.milalia.eptt.android.managers;

import app.text.NullChecks;

import app.navigation.TabFragmentListener;
import app.events.ListDataEvent;

import app.talnedor.bridge.ListenerRegistry;
import app.network.ConfigurationUseCase;

import app.voice.LogHelper;

import app.ui.handlers.FragmentActionRunnable;
import app.ui.slide.DrawerViewState;
import app.ui.slide.UiTunableState;

import kotlin.coroutines.CoroutineContext;
import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import com.milalia.eptt.android.tunables.UiTunables;
import kotlinx.coroutines.JobKt;
import kotlin.Unit;
import ui.DelayedAction;

import android.os.Handler;

import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.core.common.Configuration;
import com.milalia.eptt.jcommon.Debugger;

import app.util.HashUtil;

public final class TabFragmentManager implements CoroutineScope {
    public final ConfigurationUseCase commonUseCase;
    public final GroupListUseCase groupListUseCase;
    public final UiTunables uiTunables;
    public final ESChatEventListener eschatEventListener;
    /**
     * Result of the last updateEmergencyButton call, false until then; setUpTabFragmentState
     * requires it to be true before showing the button.
     */
    public boolean emergencyButtonShown;
    /**
     * Set from outside. While it is null, both state pushes skip the fragment, and any non-null
     * value is cast to TabFragment.
     */
    public TabFragmentListener tabFragmentRef;
    public Job startJob;

    public TabFragmentManager(final ConfigurationUseCase commonUseCase,
                              final ListenerRegistry listenerUseCase,
                              final GroupListUseCase groupListUseCase,
                              final UiTunables uiTunables,
                              final ESChatEventListener eschatEventListener) {
        NullChecks.checkParameter("commonUseCase", commonUseCase);
        NullChecks.checkParameter("listenerUseCase", listenerUseCase);
        NullChecks.checkParameter("groupListUseCase", groupListUseCase);
        NullChecks.checkParameter("uiTunables", uiTunables);
        NullChecks.checkParameter("eschatEventListener", eschatEventListener);
        this.commonUseCase = commonUseCase;
        this.groupListUseCase = groupListUseCase;
        this.uiTunables = uiTunables;
        this.eschatEventListener = eschatEventListener;
        // Runs while tabFragmentRef is still null, so the emergency flag is computed and cached
        // but nothing is posted.
        onStarted();
    }

    public final void onStarted() {
        // A null event makes the group lookup go through groupListUseCase instead of an event's
        // list.
        updateEmergencyButton(null);

        // startJob is null only on the first call, so repeated onStarted calls launch the start
        // coroutine only once.
        if (this.startJob == null) {
            this.startJob = DebugLog.launch(this, null, null, new TabFragmentManager$onStarted$1(this, null), 3);
        }
    }

    /** An SDK configuration change pushes the drawer and button state again. */
    public final void applyConfiguration(final Configuration configuration) {
        setUpTabFragmentState(configuration);
    }

    public final void setUpTabFragmentState(final Configuration eosConfig) {
        if (eosConfig != null) {
            TabFragmentListener listener = tabFragmentRef;
            Unit unit = null;
            if (listener != null) {
                boolean[] featureKeys = eosConfig.featureKeys;
                // Fixed indexes go up to 18, so featureKeys must hold at least 19 entries or this
                // throws ArrayIndexOutOfBoundsException.
                boolean drawerDnd = featureKeys[18];
                boolean drawerSettings = featureKeys[14];
                boolean deactivateClient = featureKeys[2];
                boolean dutyMode = featureKeys[10];
                boolean allowLocation = featureKeys[9];
                DrawerViewState state = new DrawerViewState(drawerDnd,
                        drawerSettings,
                        deactivateClient,
                        dutyMode,
                        allowLocation);
                TabFragment tabFragment = (TabFragment) listener;

                StringBuilder drawerLog = LogHelper.newBuilderBoolPair("navDrawerState allowLocation=",
                        allowLocation,
                        " drawerDnd=",
                        drawerDnd,
                        " drawerSettings=");
                LogHelper.appendBools(drawerLog, drawerSettings, " deactivateClient=", deactivateClient, " dutyMode=");
                HashUtil.appendBoolAndLog(drawerLog, dutyMode, "TABFRG");
                Handler handler = tabFragment.getMainHandler();

                // Both actions go on the same main-thread handler, so the drawer state (6) is
                // applied before the button state (7) posted below.
                handler.post(new FragmentActionRunnable(tabFragment, 6, state));
                boolean showEmgBtn = false;
                final Configuration.EmergencyCall emergencyCall = eosConfig.emergencyCall;
                if (emergencyCall == null) {
                    showEmgBtn = false;
                } else {
                    Configuration.IntParameter emergencyGroupId = emergencyCall.groupId;
                    // The button needs a positive group id that is marked shown, a non-dedicated
                    // device and a prior updateEmeButton result; a missing groupId leaves the
                    // button hidden.
                    if (emergencyGroupId != null && emergencyGroupId.use > 0 && emergencyGroupId.show && !this.uiTunables.dedicated && this.emergencyButtonShown) {
                        showEmgBtn = true;
                    }
                }

                // disableSoftPtt is read without a null check, so the configuration must always
                // carry it.
                boolean disablePttButton = eosConfig.disableSoftPtt.use;
                // Looked up again only for the log line; a missing group id prints as null.
                Configuration.IntParameter groupId = emergencyCall != null ? emergencyCall.groupId : null;
                StringBuilder stateLog = LogHelper.newBuilderBoolPair("setUpTabFragmentState : showEmgBtn=",
                        showEmgBtn,
                        ",disablePttBtn=",
                        disablePttButton,
                        "; emergency: use=");
                stateLog.append(groupId != null ? Integer.valueOf(groupId.use) : null);
                stateLog.append(",show=");
                stateLog.append(groupId != null ? Boolean.valueOf(groupId.show) : null);
                stateLog.append(",dedicated=");
                LogHelper.appendBools(stateLog, this.uiTunables.dedicated, ",showEmeButton=", this.emergencyButtonShown, "; softPtt: use=");
                stateLog.append(disablePttButton);
                stateLog.append(",show=");
                stateLog.append(eosConfig.disableSoftPtt.show);
                Debugger.v("TABFMNG", stateLog.toString());

                UiTunableState uiState = new UiTunableState(showEmgBtn, disablePttButton);

                Debugger.i("TABFRG", "uiTunableState showEmgBtn=" + showEmgBtn + " disablePttButton=" + disablePttButton);

                handler.post(new FragmentActionRunnable(tabFragment, 7, uiState));
                // unit marks that a listener was present. It stays null only when tabFragmentRef
                // is null, which triggers the warning below.
                unit = Unit.INSTANCE;
            }

            if (unit == null) {
                Debugger.w("TABFMNG", "setUpTabFragmentState : tabFragListener is null");
            }
        }
        if (eosConfig == null) {
            Debugger.w("TABFMNG", "setUpTabFragmentState: null config");
        }
    }

    /**
     * Shows the button only on a non-dedicated device whose configured emergency group id is
     * found. The lookup uses the event's list when an event is given, and groupListUseCase
     * otherwise. For example, group id 7 with entry 7 present sets true, while a missing config,
     * emergency call or groupId sets false. Unlike setUpTabFragmentState, a group id of 0 is still
     * looked up.
     */
    public final void updateEmergencyButton(final ListDataEvent statusListener) {
        Debugger.i("TABFMNG", "updateEmeButton");
        boolean temp = this.emergencyButtonShown;
        Configuration config = this.commonUseCase.configurationManager.getConfiguration();
        Configuration.EmergencyCall emergencyCall;
        Configuration.IntParameter groupId;
        Integer emergencyGroupId = config != null && (emergencyCall = config.emergencyCall) != null && (groupId = emergencyCall.groupId) != null ? Integer.valueOf(groupId.use) : null;
        boolean showButton;
        if (!this.uiTunables.dedicated && emergencyGroupId != null) {
            int id = emergencyGroupId;
            if (statusListener != null ? statusListener.list.getEntryById(id) != null : this.groupListUseCase.getGroupEntry(id) != null) {
                showButton = true;
            } else {
                showButton = false;
            }
        } else {
            showButton = false;
        }

        this.emergencyButtonShown = showButton;
        // Posts only on a change. If tabFragmentRef is null at that moment, the new value is
        // cached, and a later call with the same result posts nothing, so the fragment learns it
        // only through setUpTabFragmentState.
        if (this.emergencyButtonShown != temp) {
            TabFragmentListener eschatFragment = this.tabFragmentRef;
            if (eschatFragment != null) {
                TabFragment tabFragment = (TabFragment) eschatFragment;
                Handler hnd = tabFragment.getMainHandler();
                Runnable updateRunnable = new DelayedAction(2, tabFragment, this.emergencyButtonShown);
                hnd.post(updateRunnable);
            }

        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // IO dispatcher plus a fresh Job per call, so launched coroutines share no parent Job.
        return Dispatchers.getIO().plus(JobKt.Job(null));
    }
}
