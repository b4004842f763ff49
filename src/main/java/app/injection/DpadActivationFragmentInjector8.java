/*
 * Members injector for DpadActivationFragment that fills the fragment's fields from providers held
 * by the shared AppComponent. Each field gets its value from one provider get call made during
 * inject, so whether fields share instances depends on how each provider is scoped. The dpad
 * device alone comes from a static helper on AppComponent rather than a provider.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.config.ContextHelper;
import app.dpad2.SoftKeyManager;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.network.NetworkStateUseCase;
import screenlayout.OrientationController;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;
import app.di.dpad.DpadActivationMembersInjection;

public final class DpadActivationFragmentInjector8 implements DpadActivationMembersInjection {
  public final AppComponent component;

  /**
   * The component is only stored here and read on every inject call, so one injector can serve
   * many fragments.
   */
  public DpadActivationFragmentInjector8(AppComponent appComponent) {
    component = appComponent;
  }

  @Override
  public void inject(Object obj) {
    DpadActivationFragment instance = (DpadActivationFragment) obj;
    // Built by the component on each inject call instead of taken from a provider.
    instance.dispatchingAndroidInjector = component.createInjectorFactory();
    // Each cast relies on the provider's binding; a provider holding another type fails here with
    // ClassCastException.
    instance.uiTunables = (UiTunables) component.uiTunablesProvider.get();
    instance.dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
    instance.eschatViewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
    instance.orientationManager = (OrientationController2) component.orientationControllerProvider.get();
    instance.appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
    instance.permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
    // Second get on the provider used for appViewState; the two fields hold one object only if
    // that provider is scoped.
    instance.viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
    instance.commonUsc = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
    instance.callManagerUseCase = (CallUseCase) component.callUseCaseProvider.get();
    instance.sessionUseCase = (FlagStore) component.flagStoreProvider.get();
    instance.channelUseCase = (PttViewModelUseCase) component.pttViewModelUseCaseProvider.get();
    instance.refreshPresenceUseCase = (RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get();
    instance.metaData = (ContextHelper) component.contextHelperProvider.get();
    ESChatNavigation eschatNavigation = (ESChatNavigation) component.navigationProvider.get();
    ESChatEventListener chatEventListener = (ESChatEventListener) component.chatEventListenerProvider.get();
    instance.networkUseCase = (NetworkStateUseCase) component.networkStateUseCaseProvider.get();
    // A static helper that receives the component as an argument, unlike the instance provider
    // fields used around it.
    instance.dpadDevice = AppComponent.provideDpadDevice(component);
    instance.softKeyManager = (SoftKeyManager) component.softKeyManagerProvider.get();
    instance.toolbarController = (ESChatToolbarController) component.toolbarControllerProvider.get();
    // Same provider as commonUsc, so the sharing rule for appViewState and viewStateManager
    // applies here too.
    instance.commonUseCase = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
  }
}
