/*
 * Fills the dependency fields of a DpadInCallScreenFragment from the AppComponent captured at
 * construction. inject casts the Object target, then assigns each field in turn from a component
 * provider. The exceptions are presenter, which comes from component.presenter(), and injector,
 * which AppComponent.buildInjector builds from the component. Assignments run in order with no
 * rollback, so if a provider throws, the fields set before it stay set.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.dpad2.SoftKeyManager;
import app.di.dpad.FragmentPresenter;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.optionmenus.CallViewOptionsMenu;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class DpadInCallScreenInjector6 implements FragmentPresenter {
    public final AppComponent component;

    public DpadInCallScreenInjector6(AppComponent component) {
      this.component = component;
    }

    @Override
    public final void inject(Object target) {
      // Any target that is not a DpadInCallScreenFragment fails here with ClassCastException
      // before any field is touched.
      DpadInCallScreenFragment fragment = (DpadInCallScreenFragment) target;
      fragment.presenter = component.presenter();
      fragment.softKeyManager = (SoftKeyManager) component.softKeyManagerProvider.get();
      fragment.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
      fragment.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
      fragment.configurationUseCase = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
      fragment.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
      fragment.uiTunables = (UiTunables) component.uiTunablesProvider.get();
      fragment.optionsMenu = (CallViewOptionsMenu) component.callViewOptionsMenuProvider.get();
      // navigationProvider.get() runs separately for navigation, dpadNavigation and
      // callNavigation. Whether the three fields share one instance depends on how that provider
      // is scoped.
      fragment.navigation = (ESChatNavigation) component.navigationProvider.get();
      fragment.injector = AppComponent.buildInjector(component);
      fragment.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
      fragment.dpadNavigation = (ESChatNavigation) component.navigationProvider.get();
      fragment.toolbarController = (ESChatToolbarController) component.toolbarControllerProvider.get();
      fragment.screenActionsController = (ScreenActionsController) component.screenActionsControllerProvider.get();
      fragment.callNavigation = (ESChatNavigation) component.navigationProvider.get();
      // uiTunablesProvider is likewise read twice, once for uiTunables and once here.
      fragment.dpadUiTunables = (UiTunables) component.uiTunablesProvider.get();
    }
}
