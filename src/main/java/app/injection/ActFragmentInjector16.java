/*
 * Fills an ActFragment's injected fields. The dispatching injector comes from the ActivityInjector
 * held in factory, and every other field comes from a provider on the shared AppComponent. Each
 * provider's get() result is cast to its field's type, so a provider bound to another type fails
 * here with ClassCastException. inject casts its argument first, so it accepts only ActFragment
 * instances.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.ConfigScope;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class ActFragmentInjector16 implements ConfigScope {
    public final AppComponent component;
    public final ActivityInjector factory;

    public ActFragmentInjector16(AppComponent component, ActivityInjector factory) {
        this.component = component;
        this.factory = factory;
    }

    @Override
    public final void inject(Object fragment) {
        ActFragment instance = ((ActFragment) fragment);
        // Comes from factory rather than component, so this field depends on the activity-level
        // injector given at construction; buildInjectorMap is called again on every inject.
        instance.dispatchingAndroidInjector = factory.buildInjectorMap();
        instance.uiTunables = ((UiTunables) component.uiTunablesProvider.get());
        instance.dialogFactory = ((DialogFactory) component.dialogFactoryProvider.get());
        instance.eschatViewModelFactory = ((ViewModelProvider.Factory) component.viewModelFactoryProvider.get());
        instance.orientationManager = ((OrientationController2) component.orientationControllerProvider.get());
        instance.viewStateManager = ((AppViewStateManager) component.appViewStateManagerProvider.get());
        instance.permissionQueueUseCase = ((PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get());
        // Reads the same appViewStateManagerProvider as viewStateManager through a second get()
        // call, so whether the two fields share one object depends on how that provider is scoped.
        instance.appViewState = ((AppViewStateManager) component.appViewStateManagerProvider.get());
        instance.commonUsc = ((ConfigurationUseCase) component.configurationUseCaseProvider.get());
        instance.callManagerUseCase = ((CallUseCase) component.callUseCaseProvider.get());
        instance.sessionUseCase = ((FlagStore) component.flagStoreProvider.get());
        instance.channelUseCase = ((PttViewModelUseCase) component.pttViewModelUseCaseProvider.get());
        instance.refreshPresenceUseCase = ((RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get());
    }
}
