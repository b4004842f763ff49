/*
 * Checks whether messaging or the map is enabled in configuration and pushes the outcome into the
 * registered tab holder, which must be a ViewPagerManager. doFeatureSupportCheck takes an int
 * code, turns on the matching flag in the pager's view state and refreshes its fragments. After
 * that, a MAP check launches a follow-up coroutine, and a MESSAGING check either starts the icon
 * collector once or sets the close state. messageIconFlow is the same MutableStateFlow object as
 * messageIconState, so both read one value.
 */
package com.milalia.eptt.android.managers;

import app.text.NullChecks;

import app.network.ConfigurationUseCase;

import kotlin.coroutines.CoroutineContext;

import app.util.DebugLog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import views.TabFragmentHolder;
import app.incall.ViewState2;
import app.messaging.model.CloseMessageActors;
import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.jcommon.Debugger;

public final class FeatureManagerListener implements CoroutineScope {
    public final ConfigurationUseCase commonUseCase;
    public final NewMessageIconManager messageIconManager;
    public final ESChatEventListener eschatEventListener;
    public TabFragmentHolder tabFragmentHolder;

    public final MutableStateFlow<CloseMessageActors> messageIconState;
    public final MutableStateFlow<CloseMessageActors> messageIconFlow;
    public final MutableSharedFlow<Feature> featureChanges;

    public FeatureManagerListener(final ConfigurationUseCase cuc,
                                  final NewMessageIconManager messageIconManager,
                                  final ESChatEventListener eschatEventListener) {
        NullChecks.checkParameter("cuc", cuc);
        NullChecks.checkParameter("messageIconManager", messageIconManager);
        NullChecks.checkParameter("eschatEventListener", eschatEventListener);
        this.commonUseCase = cuc;
        this.messageIconManager = messageIconManager;
        this.eschatEventListener = eschatEventListener;
        // Starts as CloseMessageActors(false); doFeatureSupportCheck sets CloseMessageActors(true)
        // when messaging is reported disabled.
        CloseMessageActors initial = new CloseMessageActors(false);
        this.messageIconState = StateFlowKt.MutableStateFlow(initial);
        this.messageIconFlow = this.messageIconState;
        final int replay = 0;
        // No replay and no extra buffer, so a late collector gets no earlier feature values.
        this.featureChanges = SharedFlowKt.MutableSharedFlow(replay, 0, BufferOverflow.SUSPEND);
    }

    /**
     * Codes other than 0 and 1 give supported false and a null key, so with a holder set nothing
     * happens beyond the log line. tabFragmentHolder must be set first, or only a warning is
     * logged. It is cast to ViewPagerManager, so any other holder type throws ClassCastException.
     */
    public static final void doFeatureSupportCheck(final FeatureManagerListener manager, final int feature) {
        Debugger.i("FML", "featureSupported : feature support for " + feature);

        ConfigurationUseCase bulkSdklUseCase = manager.commonUseCase;
        boolean supported = switch (feature) {
            case 1 -> bulkSdklUseCase.isMapEnabled();
            case 0 -> bulkSdklUseCase.isMessagingEnabled();
            default -> false;
        };

        Feature featureKey = switch (feature) {
            case 0 -> Feature.MESSAGING;
            case 1 -> Feature.MAP;
            default -> null;
        };

        TabFragmentHolder fragmentListener = manager.tabFragmentHolder;
        if (fragmentListener != null) {
            if (featureKey == Feature.MESSAGING || featureKey == Feature.MAP) {
                NullChecks.checkParameter("featureKey", featureKey);
                ViewPagerManager viewPagerManager = (ViewPagerManager) fragmentListener;
                Debugger.v("VPM", "featuresSupported : feature key " + featureKey + "  value is = " + supported);
                // The flags are only ever turned on here, whatever supported says. MESSAGING with
                // messFeature false becomes ViewState2(true, mapFeature), and a flag that is
                // already true is left alone.
                if (featureKey == Feature.MESSAGING && !viewPagerManager.viewState.messFeature) {
                    viewPagerManager.viewState = new ViewState2(true, viewPagerManager.viewState.mapFeature);
                } else if (featureKey == Feature.MAP && !viewPagerManager.viewState.mapFeature) {
                    viewPagerManager.viewState = new ViewState2(viewPagerManager.viewState.messFeature, true);
                }
                boolean mapFeatureCheck = viewPagerManager.viewState.mapFeature;
                boolean messFeatureCheck = viewPagerManager.viewState.messFeature;
                // After the step above the checked flag is true, so this refresh runs on every
                // MESSAGING or MAP check.
                if (mapFeatureCheck || messFeatureCheck) {
                    Debugger.v("VPM", "featuresSupported mapFeatureCheck=" + mapFeatureCheck + " messFeatureCheck=" + messFeatureCheck);
                    viewPagerManager.refreshFragmentStates(false);
                }
                // Uses the pager's userConfig, not commonUseCase, to decide whether to drop the
                // map fragment.
                if (featureKey == Feature.MAP && !viewPagerManager.userConfig.isMapEnabled()) {
                    Debugger.v("VPM", "featuresSupported null map fragment");
                    viewPagerManager.orientationManager.setMapFragment(null);
                }
            }

            if (featureKey == Feature.MAP) {
                // Launched for every MAP check, enabled or not, in this listener's IO scope.
                DebugLog.launch(manager, null, null, new FeatureManagerListener$doFeatureSupportCheck$1$1(manager, null), 3);
            }

            if (featureKey == Feature.MESSAGING && supported) {
                Job collectJob;
                NewMessageIconManager msi = manager.messageIconManager;
                msi.getClass();
                // collectJob guards the collector, so repeated MESSAGING checks start it at most
                // once. It runs in this listener's scope, not the icon manager's.
                if (msi.collectJob == null) {
                    collectJob = DebugLog.launch(manager, null, null, new NewMessageIconManager$collect$1(msi, null), 3);
                    msi.collectJob = collectJob;
                }
            } else if (featureKey == Feature.MESSAGING && !supported) {
                CloseMessageActors newCloseEvent = new CloseMessageActors(true);
                manager.messageIconState.setValue(newCloseEvent);
            }
        } else {
            Debugger.w("FML", "featureSupported : feature listener not registered");
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Plain Dispatchers.IO with no Job, so each launch here creates its own root Job.
        return Dispatchers.getIO();
    }
}
