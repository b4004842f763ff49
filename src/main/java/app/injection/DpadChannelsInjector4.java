/*
 * Fills a DpadChannelsFragment's fields from an AppComponent and an ActivityInjector, both fixed
 * at construction. inject casts its argument, then assigns each dependency in turn by calling get
 * on one of the component's providers. Because the assignments run in sequence, a provider that
 * throws partway through leaves the earlier fields set and the later ones untouched.
 */
package app.injection;

import app.di.dpad.DpadChannelsFragmentInjectorBase;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

/**
 * Injector for {@link DpadChannelsFragment} instances.
 */
public final class DpadChannelsInjector4 implements DpadChannelsFragmentInjectorBase {

    /**
     * Source of every provider read in inject; the same component serves every call.
     */
    public final AppComponent component;
    /**
     * Used only to build the fragment's dispatching injector.
     */
    public final ActivityInjector module;

    public DpadChannelsInjector4(AppComponent component, ActivityInjector module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public void inject(final Object object) {
        final DpadChannelsFragment instance = (DpadChannelsFragment) object;
        final AppComponent component = this.component;
        // The dispatching injector comes from the ActivityInjector's buildInjectorMap, not from a
        // component provider like the other fields.
        instance.dispatchingAndroidInjector = module.buildInjectorMap();
        instance.uiTunables = component.uiTunablesProvider.get();
        instance.dialogFactory = component.dialogFactoryProvider.get();
        instance.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        instance.orientationManager = component.orientationControllerProvider.get();
        instance.appViewState = component.appViewStateManagerProvider.get();
        instance.navigation = component.navigationProvider.get();
        instance.toolbarController = component.toolbarControllerProvider.get();
        instance.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        instance.dpadSoftKeyMng = component.softKeyManagerProvider.get();
        instance.screenActions = component.channelScreenActionsProvider.get();
        instance.menuHandler = component.channelContextMenuProvider.get();
        instance.commonUseCase = component.configurationUseCaseProvider.get();
        // Called with the component between two assignments; nothing from it is stored on the
        // fragment.
        AppComponent.provideDeviceManager(component);
        instance.csmEventListener = component.channelSelectorEventListenerProvider.get();
        instance.listFocusUseCase = component.listFocusUseCaseProvider.get();
        instance.callManagerUseCase = component.callUseCaseProvider.get();
        instance.channelEventHub = component.channelEventHubProvider.get();
    }
}
