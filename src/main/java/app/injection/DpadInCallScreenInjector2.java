/*
 * Fills the fields of a DpadInCallScreenFragment. inject casts the argument, sets
 * dispatchingAndroidInjector from the activity-level provider, and fills every other field from
 * the application component, through its provider fields or a static method. The injector only
 * reads its two final fields, so one instance can serve many fragments.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.optionmenus.CallViewOptionsMenu;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.di.dpad.FragmentPresenter;
import screenlayout.OrientationController2;
import app.dpad2.SoftKeyManager;
import com.milalia.eptt.android.tunables.UiTunables;
import app.network.ConfigurationUseCase;

public final class DpadInCallScreenInjector2 implements FragmentPresenter {

    /**
     * Activity-level source, used only for dispatchingAndroidInjector through buildInjectorMap.
     */
    public final ActivityInjector provider;

    /**
     * Supplies every other field through its provider fields, plus the static provideDeviceManager
     * call for dpadDevice.
     */
    public final AppComponent component;

    @Override
    public final void inject(Object obj) {
        // An argument of any other type fails this cast before any field is set; if a later
        // provider throws, the fields assigned before it stay assigned.
        DpadInCallScreenFragment instance = (DpadInCallScreenFragment) obj;
        instance.dispatchingAndroidInjector = this.provider.buildInjectorMap();
        instance.uiTunables = (UiTunables) this.component.uiTunablesProvider.get();
        instance.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        instance.eschatViewModelFactory = (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
        instance.orientationManager = (OrientationController2) this.component.orientationControllerProvider.get();
        instance.appViewState = (AppViewStateManager) this.component.appViewStateManagerProvider.get();
        instance.callUseCase = (ConfigurationUseCase) this.component.configurationUseCaseProvider.get();
        instance.optionMenuManager = (CallViewOptionsMenu) this.component.callViewOptionsMenuProvider.get();
        // navigator, navigation, secondaryNavigation and eschatnav each get their own
        // navigationProvider.get() call, and the four ConfigurationUseCase fields do the same;
        // whether they share one object depends on how those providers are scoped.
        instance.navigator = (ESChatNavigation) this.component.navigationProvider.get();
        // The device manager comes from a static method that is given the component, not from a
        // provider field.
        instance.dpadDevice = AppComponent.provideDeviceManager(this.component);
        instance.dpadSoftKeyManager = (SoftKeyManager) this.component.softKeyManagerProvider.get();
        instance.navigation = (ESChatNavigation) this.component.navigationProvider.get();
        instance.toolBarController = (ESChatToolbarController) this.component.toolbarControllerProvider.get();
        instance.screenActions = (ScreenActionsController) this.component.screenActionsControllerProvider.get();
        instance.secondaryNavigation = (ESChatNavigation) this.component.navigationProvider.get();
        instance.callStateHolder = (ConfigurationUseCase) this.component.configurationUseCaseProvider.get();
        // The fragment and its in-call base read the navigation and the configuration use case under these names too.
        instance.eschatnav = (ESChatNavigation) this.component.navigationProvider.get();
        instance.commonUseCase = (ConfigurationUseCase) this.component.configurationUseCaseProvider.get();
        instance.cuc = (ConfigurationUseCase) this.component.configurationUseCaseProvider.get();
    }

    /**
     * Stores both arguments without null checks; a null component or provider fails only when
     * inject dereferences it.
     */
    public DpadInCallScreenInjector2(AppComponent component, ActivityInjector provider) {
        this.component = component;
        this.provider = provider;
    }
}
