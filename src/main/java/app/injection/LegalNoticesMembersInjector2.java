/*
 * Populates the dependency fields of a LegalNoticesFragment. inject casts the argument, takes the
 * fragment's injector map from the activity-level component, and then fills each remaining field
 * from a provider on the app-level component. The fields and their order match those that
 * ViewImageMembersInjector sets, up to and including the refresh-presence use case.
 */
package app.injection;

import app.di.members.BufferScope;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;

public final class LegalNoticesMembersInjector2 implements BufferScope {
    public final AppComponent appComponent;
    public final ActivityComponent fragmentComponent;

    public LegalNoticesMembersInjector2(AppComponent appComponent, ActivityComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final void inject(Object obj) {
        LegalNoticesFragment fragment = (LegalNoticesFragment) obj;

        // The injector map is the only value taken from the activity-level component; all thirteen
        // other fields come from appComponent.
        fragment.dispatchingAndroidInjector = this.fragmentComponent.buildViewModelFactories();
        fragment.uiTunables = (UiTunables) this.appComponent.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) this.appComponent.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) this.appComponent.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) this.appComponent.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) this.appComponent.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = (PermissionQueueUseCase) this.appComponent.permissionQueueUseCaseProvider.get();
        // appViewState and viewStateManager both come from the same provider through separate get
        // calls, so they are one object only if that provider returns a shared instance.
        fragment.viewStateManager = (AppViewStateManager) this.appComponent.appViewStateManagerProvider.get();
        fragment.commonUsc = (ConfigurationUseCase) this.appComponent.configurationUseCaseProvider.get();
        fragment.callManagerUseCase = (CallUseCase) this.appComponent.callUseCaseProvider.get();
        // Names differ from types here: sessionUseCase takes the FlagStore and channelUseCase the
        // PttViewModelUseCase, so match by type when editing.
        fragment.sessionUseCase = (FlagStore) this.appComponent.flagStoreProvider.get();
        fragment.channelUseCase = (PttViewModelUseCase) this.appComponent.pttViewModelUseCaseProvider.get();
        fragment.refreshPresenceUseCase = (RefreshPresenceUseCase) this.appComponent.refreshPresenceUseCaseProvider.get();
    }
}
