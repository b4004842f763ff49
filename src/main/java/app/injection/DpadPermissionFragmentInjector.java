/*
 * Fills the fields of a DpadPermissionFragment from two sources kept since construction. The
 * injector map comes from the ActivityInjector, the device manager from a static AppComponent
 * method, and every other field from a provider on the AppComponent. inject only assigns fields in
 * a fixed order and calls no method on the fragment, so the fragment must already exist when it
 * runs.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import app.di.dpad.DpadPermissionMembersInjection;
import app.dpad2.SoftKeyManager;
import app.permission.PermissionRequester;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class DpadPermissionFragmentInjector implements DpadPermissionMembersInjection {
    /**
     * Source of the fragment's service fields, read again on every inject call.
     */
    public final AppComponent component;
    /**
     * Supplies only dispatchingAndroidInjector, through buildInjectorMap.
     */
    public final ActivityInjector provider;

    public DpadPermissionFragmentInjector(AppComponent appComponent, ActivityInjector activityInjector) {
        this.component = appComponent;
        this.provider = activityInjector;
    }

    /**
     * Each assignment recasts obj, so a wrong type fails at the first assignment before any field
     * is set. A provider that fails partway leaves the fields above it already written.
     */
    @Override
    public final void inject(Object obj) {
        ((DpadPermissionFragment) obj).dispatchingAndroidInjector = this.provider.buildInjectorMap();
        // The local copy feeds every remaining assignment. appViewState and viewStateManager each
        // call get() on appViewStateManagerProvider separately, so whether they hold one instance
        // depends on how that provider is scoped.
        AppComponent appComponent = this.component;
        ((DpadPermissionFragment) obj).uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        ((DpadPermissionFragment) obj).dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
        ((DpadPermissionFragment) obj).eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        ((DpadPermissionFragment) obj).orientationManager = (OrientationController2) appComponent.orientationControllerProvider.get();
        ((DpadPermissionFragment) obj).appViewState = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        ((DpadPermissionFragment) obj).navigationController = (ESChatNavigation) appComponent.navigationProvider.get();
        ((DpadPermissionFragment) obj).permissionQueueUseCase = (PermissionQueueUseCase) appComponent.permissionQueueUseCaseProvider.get();
        ((DpadPermissionFragment) obj).permissionFactory = (PermissionRequester) appComponent.permissionRequesterProvider.get();
        ((DpadPermissionFragment) obj).viewStateManager = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        ((DpadPermissionFragment) obj).deviceManager = AppComponent.provideDeviceManager(appComponent);
        ((DpadPermissionFragment) obj).softKeyMgr = (SoftKeyManager) appComponent.softKeyManagerProvider.get();
        ((DpadPermissionFragment) obj).toolbarController = (ESChatToolbarController) appComponent.toolbarControllerProvider.get();
        ((DpadPermissionFragment) obj).screenActionsController = (ScreenActionsController) appComponent.screenActionsControllerProvider.get();
    }
}
