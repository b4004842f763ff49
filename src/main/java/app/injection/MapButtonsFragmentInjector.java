/*
 * Dagger AndroidInjector that fills a MapButtonsFragment's fields from one shared AppComponent.
 * inject casts the instance first, so a wrong type fails before any field is written, then sets
 * thirteen fields in a fixed order: dispatchingAndroidInjector from createInjectorFactory and the
 * other twelve from one provider get call each.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import dagger.android.AndroidInjector;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;

public final class MapButtonsFragmentInjector implements AndroidInjector {

    /**
     * Set once at construction and read on every inject; every value injected into the fragment
     * comes from here.
     */
    public final AppComponent component;

    public MapButtonsFragmentInjector(AppComponent root) {
        this.component = root;
    }

    @Override
    public final void inject(Object instance) {
        MapButtonsFragment fragment = (MapButtonsFragment) instance;
        AppComponent component = this.component;
        // Comes from a method call rather than a provider, so the fragment gets whatever
        // createInjectorFactory returns at this injection.
        fragment.dispatchingAndroidInjector = component.createInjectorFactory();
        // The providers are untyped, so each get result is cast; a provider yielding another type
        // throws ClassCastException here, leaving the fields above it already set.
        fragment.uiTunables = (UiTunables) component.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
        // appViewStateManagerProvider is read a second time for this field; appViewState and
        // viewStateManager share one object only if that provider hands back the same instance.
        fragment.viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
        fragment.callManagerUseCase = (CallUseCase) component.callUseCaseProvider.get();
        fragment.commonUsc = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
        fragment.sessionUseCase = (FlagStore) component.flagStoreProvider.get();
        fragment.refreshPresenceUseCase = (RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get();
        fragment.channelUseCase = (PttViewModelUseCase) component.pttViewModelUseCaseProvider.get();
    }
}
