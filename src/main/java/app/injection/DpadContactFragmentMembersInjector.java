/*
 * Fills the fields of a DpadContactFragment from a shared AppComponent. Most values come from the
 * component's providers through get(). The android injector comes from createInjectorFactory() and
 * the device manager from a static helper. The list filter is a new ContactListFilter on each
 * call. The component is set once in the constructor and read on every inject call.
 */
package app.injection;

import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import app.di.dpad.DpadContactMembersInjection;
import app.shape.ContactListFilter;

@SuppressWarnings("ClassNameDiffersFromFileName")
public final class DpadContactFragmentMembersInjector implements DpadContactMembersInjection {
    /**
     * Source of every provider read in inject; it is final, so it cannot be swapped after
     * construction.
     */
    public final AppComponent component;

    public DpadContactFragmentMembersInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // A non-DpadContactFragment argument raises ClassCastException here, before any field is
        // written.
        DpadContactFragment target = (DpadContactFragment) instance;
        target.dispatchingAndroidInjector = component.createInjectorFactory();
        target.uiTunables = component.uiTunablesProvider.get();
        target.dialogFactory = component.dialogFactoryProvider.get();
        target.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        target.orientationManager = component.orientationControllerProvider.get();
        target.appViewState = component.appViewStateManagerProvider.get();
        target.navigation = component.navigationProvider.get();
        target.toolbarController = component.toolbarControllerProvider.get();
        target.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        target.softKeyManager = component.softKeyManagerProvider.get();
        target.menuHandler = component.contextMenuHandlerProvider.get();
        target.connectionUseCase = component.connectionUseCaseProvider.get();
        // Comes from the static provideDeviceManager helper called with this component, not from a
        // provider field.
        target.dpadDevice = AppComponent.provideDeviceManager(component);
        target.originateCallContacts = component.originateCallContactsProvider.get();
        target.domainService = component.domainServiceProvider.get();
        target.listFocusUseCase = component.listFocusUseCaseProvider.get();
        target.contactDefaultCallee = component.contactDefaultCalleeProvider.get();
        // Built directly, so each injected fragment gets its own new filter object.
        target.contactListFilter = new ContactListFilter();
    }
}
