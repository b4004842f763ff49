/*
 * Fills the fields of a PermissionListFragment. inject casts the argument, takes
 * dispatchingAndroidInjector from the activity injector's buildInjectorMap, and takes every other
 * field from a provider on the application component. Both sources are final fields set only by
 * the constructor.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.di.members.AppScope;
import screenlayout.OrientationController2;
import app.permission.PermissionRequester;
import com.milalia.eptt.android.tunables.UiTunables;

public final class PermissionListInjector2 implements AppScope {

    public final ActivityInjector provider;

    public final AppComponent component;

    @Override
    public final void inject(Object obj) {
        // An argument of another type fails this cast before any field is assigned.
        PermissionListFragment instance = (PermissionListFragment) obj;
        instance.dispatchingAndroidInjector = this.provider.buildInjectorMap();
        // Fields are set in this order; if a provider's get throws, the fields above it stay
        // assigned and the rest keep their previous values.
        instance.uiTunables = (UiTunables) this.component.uiTunablesProvider.get();
        instance.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        instance.eschatViewModelFactory = (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
        instance.orientationManager = (OrientationController2) this.component.orientationControllerProvider.get();
        instance.appViewState = (AppViewStateManager) this.component.appViewStateManagerProvider.get();
        instance.navigator = (ESChatNavigation) this.component.navigationProvider.get();
        instance.permissionQueueUseCase = (PermissionQueueUseCase) this.component.permissionQueueUseCaseProvider.get();
        instance.permissionFactory = (PermissionRequester) this.component.permissionRequesterProvider.get();
        instance.eschatEventListener = (ESChatEventListener) this.component.chatEventListenerProvider.get();
    }

    /**
     * No null checks: a null argument surfaces only when inject dereferences it.
     */
    public PermissionListInjector2(AppComponent component, ActivityInjector provider) {
        this.component = component;
        this.provider = provider;
    }
}
