/*
 * Members injector for ExpandedCallWidgetFragment. It sets the same five UI fields as
 * AudioPathWidgetInjector12 from AppComponent providers and takes its child injector map from the
 * ActivityInjector. It then adds configuration, common and emergency use cases. Each provider it
 * reads is called with get() on every inject call.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.config.ConfigManager;
import app.di.members.CacheScope;
import app.network.ConfigurationUseCase;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class ExpandedCallWidgetInjector6 implements CacheScope {
    public final AppComponent app;
    public final ActivityInjector provider;

    public ExpandedCallWidgetInjector6(AppComponent app, ActivityInjector provider) {
        this.app = app;
        this.provider = provider;
    }

    @Override
    public void inject(Object instance) {
        // Any argument that is not an ExpandedCallWidgetFragment throws ClassCastException before
        // a field is set.
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) instance;
        // Unlike AudioPathWidgetInjector12, this map is built by ActivityInjector.buildInjectorMap
        // rather than by an ActivityComponent.
        fragment.dispatchingAndroidInjector = provider.buildInjectorMap();
        fragment.uiTunables = (UiTunables) app.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) app.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) app.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) app.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) app.appViewStateManagerProvider.get();
        ChannelListUseCase channelListUseCase = (ChannelListUseCase) app.channelListUseCaseProvider.get();
        // The field names differ from the types: configurationManager takes a ConfigManager, and
        // commonUseCase takes a ConfigurationUseCase.
        fragment.configurationManager = (ConfigManager) app.configManagerProvider.get();
        fragment.commonUseCase = (ConfigurationUseCase) app.configurationUseCaseProvider.get();
        fragment.emergencyUseCase = (EmergencyUseCase) app.emergencyUseCaseProvider.get();
        ContactListUseCase contactListUseCase = (ContactListUseCase) app.contactListUseCaseProvider.get();
    }
}
