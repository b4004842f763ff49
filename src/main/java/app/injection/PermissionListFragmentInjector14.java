/*
 * Fills a PermissionListFragment's fields. The child injector comes from the ActivityComponent
 * given at construction. The rest come from AppComponent providers, including navigation, the
 * permission queue, the permission requester and the event listener. Each get() result is cast to
 * its field's type on the spot, so a provider bound to an unexpected type fails inside inject with
 * ClassCastException.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.AppScope;
import app.permission.PermissionRequester;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class PermissionListFragmentInjector14 implements AppScope {
    /**
     * Dereferenced for nine of the ten fields set below, so it must be non-null when inject runs.
     */
    public final AppComponent appComponent;

    /**
     * Used only to produce the value stored in dispatchingAndroidInjector. Nothing else is read
     * from it.
     */
    public final ActivityComponent presenterProvider;

    public PermissionListFragmentInjector14(AppComponent appComponent, ActivityComponent presenterProvider) {
        this.appComponent = appComponent;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public final void inject(Object instance) {
        PermissionListFragment permissionListFragment = (PermissionListFragment) instance;
        // buildViewModelFactories is called on every inject, and its result goes straight into the
        // fragment with no copy kept here.
        permissionListFragment.dispatchingAndroidInjector = presenterProvider.buildViewModelFactories();
        permissionListFragment.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        permissionListFragment.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
        permissionListFragment.eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        permissionListFragment.orientationManager = (OrientationController2) appComponent.orientationControllerProvider.get();
        permissionListFragment.appViewState = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        permissionListFragment.navigator = (ESChatNavigation) appComponent.navigationProvider.get();
        permissionListFragment.permissionQueueUseCase = (PermissionQueueUseCase) appComponent.permissionQueueUseCaseProvider.get();
        permissionListFragment.permissionFactory = (PermissionRequester) appComponent.permissionRequesterProvider.get();
        permissionListFragment.eschatEventListener = (ESChatEventListener) appComponent.chatEventListenerProvider.get();
    }
}
