/*
 * Runs a single straight-line inject pass. A target of the wrong type throws ClassCastException
 * before any field is set, and a provider whose get throws leaves the fields after it unset.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.members.ThreadScope;

/**
 * Fills ContactListFragment fields from the component's providers, plus the injector from the
 * TabFragmentInjector6 factory.
 */
public final class ContactListMembersInjector3 implements ThreadScope {
    @NonNull
    public final AppComponent component;
    @NonNull
    public final TabFragmentInjector6 factory;

    public ContactListMembersInjector3(@NonNull AppComponent component, @NonNull TabFragmentInjector6 factory) {
        this.component = component;
        this.factory = factory;
    }

    @Override
    public void inject(Object thisTarget) {
        com.milalia.eptt.android.fragment.ContactListFragment some = (com.milalia.eptt.android.fragment.ContactListFragment) thisTarget;
        // The factory is asked for the injector map on every inject call, not once at
        // construction.
        some.dispatchingAndroidInjector = factory.buildInjectorMap();
        some.uiTunables = this.component.uiTunablesProvider.get();
        some.dialogFactory = this.component.dialogFactoryProvider.get();
        some.eschatViewModelFactory = this.component.viewModelFactoryProvider.get();
        some.orientationManager = this.component.orientationControllerProvider.get();
        some.appViewState = this.component.appViewStateManagerProvider.get();
        some.permissionQueueUseCase = this.component.permissionQueueUseCaseProvider.get();
        // viewStateManager shares appViewStateManagerProvider with appViewState. Whether both
        // fields get one instance depends on that provider's scope, which is not set in this
        // class.
        some.viewStateManager = this.component.appViewStateManagerProvider.get();
        some.commonUseCase = this.component.configurationUseCaseProvider.get();
        some.callManagerUseCase = this.component.callUseCaseProvider.get();
        // sessionUseCase is read from flagStoreProvider. Match each field by the provider named in
        // the code, not by its own name.
        some.sessionUseCase = this.component.flagStoreProvider.get();
        some.channelUseCase = this.component.pttViewModelUseCaseProvider.get();
        some.refreshPresenceUseCase = this.component.refreshPresenceUseCaseProvider.get();
        // commonUsc likewise shares configurationUseCaseProvider with commonUseCase.
        some.commonUsc = this.component.configurationUseCaseProvider.get();
        some.menuHandler = this.component.contextMenuHandlerProvider.get();
        some.defaultCalleeUsc = this.component.defaultCalleeUseCaseProvider.get();
        some.displayNameUseCase = this.component.displayNameUseCaseProvider.get();
        some.contactDefaultCalleeUseCase = this.component.contactSelectionTrackerProvider.get();
    }
}
