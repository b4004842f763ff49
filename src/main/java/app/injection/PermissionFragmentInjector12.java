/*
 * Fills the fields of a PermissionFragment: one from the ActivityInjector given at construction
 * and nine from provider fields of AppComponent. Each provider's get result is cast to the field's
 * type, so a provider bound to another type fails with ClassCastException during inject. Fields
 * are set in the order written, so a failure partway leaves the earlier fields already set.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.ResourceScope;
import app.permission.PermissionRequester;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.fragment.PermissionFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class PermissionFragmentInjector12 implements ResourceScope {
    public final AppComponent component;
    public final ActivityInjector dependency;

    public PermissionFragmentInjector12(AppComponent component, ActivityInjector dependency) {
        this.component = component;
        this.dependency = dependency;
    }

    @Override
    public final void inject(Object target) {
        // A target that is not a PermissionFragment fails here with ClassCastException, before any
        // field is written.
        PermissionFragment fragment = (PermissionFragment) target;
        // The only value not taken from component; buildInjectorMap on the ActivityInjector runs
        // on every inject call.
        fragment.dispatchingAndroidInjector = dependency.buildInjectorMap();
        fragment.uiTunables = (UiTunables) component.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        fragment.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
        fragment.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
        fragment.navigationController = (ESChatNavigation) component.navigationProvider.get();
        fragment.permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
        fragment.permissionFactory = (PermissionRequester) component.permissionRequesterProvider.get();
        // viewStateManager and appViewState both read component.appViewStateManagerProvider. Whether they
        // share one instance depends on that provider's scoping.
        fragment.viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
    }
}
