/*
 * Fills the dependency fields of a DpadContactFragment. The dispatching injector map comes from
 * the ActivityInjector, most services come from AppComponent providers, and the device manager
 * comes from a static AppComponent helper. The contact list filter is the one field not taken from
 * the component: each inject creates a new ContactListFilter, so every fragment gets its own
 * instance.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;

import app.di.dpad.DpadContactMembersInjection;
import app.shape.ContactListFilter;

public final class DpadContactInjector3 implements DpadContactMembersInjection {
    public final AppComponent component;
    public final ActivityInjector provider;

    public DpadContactInjector3(AppComponent component, ActivityInjector provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final void inject(Object instance) {
        DpadContactFragment injectee = (DpadContactFragment) instance;
        injectee.dispatchingAndroidInjector = provider.buildInjectorMap();
        injectee.uiTunables = component.uiTunablesProvider.get();
        injectee.dialogFactory = component.dialogFactoryProvider.get();
        injectee.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        injectee.orientationManager = component.orientationControllerProvider.get();
        injectee.appViewState = component.appViewStateManagerProvider.get();
        injectee.navigation = component.navigationProvider.get();
        injectee.toolbarController = component.toolbarControllerProvider.get();
        injectee.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        injectee.softKeyManager = component.softKeyManagerProvider.get();
        injectee.menuHandler = component.contextMenuHandlerProvider.get();
        // By the code, connectionUseCase is fed by the configuration use case provider.
        injectee.connectionUseCase = component.configurationUseCaseProvider.get();
        // This is a static call that takes the component, unlike the provider get() calls around
        // it.
        injectee.dpadDevice = AppComponent.provideDeviceManager(component);
        injectee.originateCallContacts = component.selectedContactsCallProvider.get();
        // domainService reads the default callee use case provider, while contactDefaultCallee
        // below reads the selected-contacts alert provider; go by these providers, not by the
        // field names.
        injectee.domainService = component.defaultCalleeUseCaseProvider.get();
        injectee.listFocusUseCase = component.listFocusUseCaseProvider.get();
        injectee.contactDefaultCallee = component.selectedContactsAlertProvider.get();
        injectee.contactListFilter = new ContactListFilter();
    }
}
