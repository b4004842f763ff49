/*
 * Fills the dependency fields of a MapFragment. inject casts its argument and assigns each field
 * in turn. The fragment's injector map comes from the activity-level component, and every other
 * field comes from a provider held by the app-level component. Both components are supplied once
 * at construction and kept in final fields, so one instance can inject many fragments. Whether
 * those fragments share objects depends on each provider's own scoping, which is decided outside
 * this class.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.call.MapCall;
import app.di.members.PolicyScope;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.jcommon.EventLogger;
import app.network.FlagStore;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.googlemap.domain.TrackingLocationTracker;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;
import app.map2.MapLocationSource;

public final class MapFragmentMembersInjector implements PolicyScope {
  /**
   * Source of every injected field except the injector map; each value is read through one of its
   * providers at injection time.
   */
  public final AppComponent appComponent;
  /**
   * Used only to supply the fragment's dispatchingAndroidInjector.
   */
  public final ActivityInjector activityComponent;

  public MapFragmentMembersInjector(AppComponent appComponent, ActivityInjector activityComponent) {
    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void inject(Object instance) {
    // A non-MapFragment argument throws ClassCastException here, before any field is written.
    // After that, a provider that throws leaves the fields above it set and those below it unset.
    MapFragment arg = (MapFragment) instance;
    arg.dispatchingAndroidInjector = activityComponent.buildInjectorMap();
    // Each provider's result is cast to the field's type, so a provider bound to another type
    // fails with ClassCastException at its assignment.
    arg.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
    arg.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
    arg.eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
    arg.orientationManager = (OrientationController2) appComponent.orientationControllerProvider.get();
    arg.appViewState = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
    arg.permissionQueueUseCase = (PermissionQueueUseCase) appComponent.permissionQueueUseCaseProvider.get();
    // This reads the same provider as appViewState; whether both fields hold one instance
    // depends on that provider's scoping.
    arg.viewStateManager = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
    arg.commonUsc = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
    arg.callManagerUseCase = (CallUseCase) appComponent.callUseCaseProvider.get();
    arg.sessionUseCase = (FlagStore) appComponent.flagStoreProvider.get();
    arg.channelUseCase = (PttViewModelUseCase) appComponent.pttViewModelUseCaseProvider.get();
    arg.refreshPresenceUseCase = (RefreshPresenceUseCase) appComponent.refreshPresenceUseCaseProvider.get();
    arg.locationSource = (MapLocationSource) appComponent.mapLocationSourceProvider.get();
    arg.trackingUseCase = (TrackingLocationTracker) appComponent.trackingLocationTrackerProvider.get();
    arg.eventLogger = (EventLogger) appComponent.eventLoggerProvider.get();
    arg.originateCallMaps = (MapCall) appComponent.mapCallProvider.get();
  }
}
