package app.injection;

import app.di.members.ViewScope;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.ViewImageFragment;
import com.milalia.eptt.android.messaging.ImageScaler;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;

/**
 * Fills the fields of a ViewImageFragment from the activity component and from app-wide providers.
 */
public final class ViewImageMembersInjector implements ViewScope {
    public final AppComponent appComponent;
    public final ActivityComponent activityComponent;

    public ViewImageMembersInjector(AppComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final void inject(Object obj) {
        // Throws ClassCastException for any other fragment type.
        ViewImageFragment fragment = (ViewImageFragment) obj;

        // View model factories come from the activity component. Every other field below comes
        // from appComponent providers.
        fragment.dispatchingAndroidInjector = this.activityComponent.buildViewModelFactories();
        fragment.uiTunables = (UiTunables) this.appComponent.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) this.appComponent.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) this.appComponent.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) this.appComponent.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) this.appComponent.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = (PermissionQueueUseCase) this.appComponent.permissionQueueUseCaseProvider.get();
        // appViewStateManager and viewStateManager are both filled from the same provider. Whether
        // they share one instance depends on that provider's scoping.
        fragment.viewStateManager = (AppViewStateManager) this.appComponent.appViewStateManagerProvider.get();
        fragment.commonUsc = (ConfigurationUseCase) this.appComponent.configurationUseCaseProvider.get();
        fragment.callManagerUseCase = (CallUseCase) this.appComponent.callUseCaseProvider.get();
        fragment.sessionUseCase = (FlagStore) this.appComponent.flagStoreProvider.get();
        fragment.channelUseCase = (PttViewModelUseCase) this.appComponent.pttViewModelUseCaseProvider.get();
        fragment.refreshPresenceUseCase = (RefreshPresenceUseCase) this.appComponent.refreshPresenceUseCaseProvider.get();
        // viewModelFactory uses the same provider as eschatViewModelFactory.
        fragment.viewModelFactory = (ViewModelProvider.Factory) this.appComponent.viewModelFactoryProvider.get();
        fragment.imageUtil = (ImageScaler) this.appComponent.imageScalerProvider.get();
    }
}
