/*
 * Fills the fields of a MapFragment in inject, taking the Android injector from the
 * ActivityComponent and every other field from an AppComponent provider, each read with get() at
 * call time. From uiTunables through refreshPresenceUseCase the sequence uses the same providers
 * as ChannelListFragmentInjector6. It then adds fields for map location, tracking, event logging
 * and map calls.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MapFragment;
import app.di.members.PolicyScope;

public final class MapFragmentFieldInjector implements PolicyScope {

    public final AppComponent component;

    /**
     * Supplies only dispatchingAndroidInjector, through buildViewModelFactories, and no other
     * assignment reads it.
     */
    public final ActivityComponent provider;

    public MapFragmentFieldInjector(AppComponent appComponent, ActivityComponent activityComponent) {
        this.component = appComponent;
        this.provider = activityComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A non-MapFragment argument throws ClassCastException here, before any field is assigned.
        MapFragment fragment = (MapFragment) instance;
        MapFragment instances = fragment;
        instances.dispatchingAndroidInjector = provider.buildViewModelFactories();
        MapFragment target = fragment;
        target.uiTunables = component.uiTunablesProvider.get();
        MapFragment instancE = fragment;
        instancE.dialogFactory = component.dialogFactoryProvider.get();
        MapFragment activities = fragment;
        activities.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        MapFragment activity = fragment;
        activity.orientationManager = component.orientationControllerProvider.get();
        MapFragment fragments = fragment;
        fragments.appViewState = component.appViewStateManagerProvider.get();
        MapFragment views = fragment;
        views.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        MapFragment viewState = fragment;
        // This is the same provider as appViewState above, called a second time for
        // viewStateManager.
        viewState.viewStateManager = component.appViewStateManagerProvider.get();
        MapFragment classViewState = fragment;
        classViewState.commonUsc = component.configurationUseCaseProvider.get();
        MapFragment callClass = fragment;
        callClass.callManagerUseCase = component.callUseCaseProvider.get();
        MapFragment fieldCallUseCase = fragment;
        fieldCallUseCase.sessionUseCase = component.flagStoreProvider.get();
        MapFragment instructionFlagStore = fragment;
        instructionFlagStore.channelUseCase = component.pttViewModelUseCaseProvider.get();
        MapFragment instruction = fragment;
        instruction.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        MapFragment refresh = fragment;
        // From here on the fields belong to this fragment alone. They are set only if every shared
        // provider above returned normally.
        refresh.locationSource = component.mapLocationSourceProvider.get();
        MapFragment location = fragment;
        location.trackingUseCase = component.trackingLocationTrackerProvider.get();
        MapFragment tracking = fragment;
                tracking.eventLogger = component.eventLoggerProvider.get();
        MapFragment settings = fragment;
        settings.originateCallMaps = component.mapCallProvider.get();
    }
}
