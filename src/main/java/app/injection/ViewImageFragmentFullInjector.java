/*
 * ViewScope members injector for ViewImageFragment that sets fifteen fields, fourteen from
 * providers on a shared AppComponent and dispatchingAndroidInjector from a separate
 * ActivityInjector helper. The first twelve provider-backed fields match those
 * MapButtonsFragmentInjector sets, from the same providers and in the same order, and
 * viewModelFactory and imageUtil are added at the end.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.members.ViewScope;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.ViewImageFragment;
import com.milalia.eptt.android.messaging.ImageScaler;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;

public final class ViewImageFragmentFullInjector implements ViewScope {

    public final AppComponent component;
    /**
     * Supplies dispatchingAndroidInjector through buildInjectorMap; unlike
     * MapButtonsFragmentInjector, that value does not come from component.createInjectorFactory.
     */
    public final ActivityInjector helper;

    public ViewImageFragmentFullInjector(AppComponent root, ActivityInjector helper) {
        this.component = root;
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        // The cast runs first, so a wrong type throws ClassCastException before helper is called
        // or any field is set.
        ViewImageFragment fragment = (ViewImageFragment) instance;
        fragment.dispatchingAndroidInjector = helper.buildInjectorMap();
        AppComponent component = this.component;
        fragment.uiTunables = (UiTunables) component.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        // viewModelFactoryProvider is read again at the end for viewModelFactory; the two fields
        // hold one object only if that provider returns a shared instance.
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
        // Second read of appViewStateManagerProvider, for a second field of the same type.
        fragment.viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
        fragment.callManagerUseCase = (CallUseCase) component.callUseCaseProvider.get();
        fragment.commonUsc = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
        fragment.sessionUseCase = (FlagStore) component.flagStoreProvider.get();
        fragment.refreshPresenceUseCase = (RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get();
        fragment.channelUseCase = (PttViewModelUseCase) component.pttViewModelUseCaseProvider.get();
        fragment.viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        // Each get is cast to the field's type; a provider returning another type fails here,
        // after every earlier field is already written.
        fragment.imageUtil = (ImageScaler) component.imageScalerProvider.get();
    }

}
