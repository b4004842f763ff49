/*
 * Fills the dependency fields of a ContactListFragment in a fixed order. The fragment map comes
 * from the tab-fragment injector passed in, and every other field is pulled from a provider on the
 * shared AppComponent. The injector changes none of its own state, so one instance can serve any
 * number of fragments. Each provider result is cast to the field's type, so a provider yielding
 * the wrong type stops injection with a ClassCastException and leaves the earlier fields already
 * set.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.ThreadScope;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.ContactSelectionTracker;
import app.network.FlagStore;
import com.milalia.eptt.android.contextmenus.handler.ContactListMenuHandler;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DisplayNameUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class ContactListFragmentInjector3 implements ThreadScope {
    /**
     * Source of every provider read in inject; every field except the fragment map comes from it.
     */
    public final AppComponent component;
    /**
     * Supplies only the dispatchingAndroidInjector value, through createFragmentMap, on each
     * inject call.
     */
    public final TabFragmentMembersInjector presenter;

    /**
     * Stores both collaborators without checking them; a null argument shows up later as a
     * NullPointerException inside inject.
     */
    public ContactListFragmentInjector3(AppComponent component, TabFragmentMembersInjector createTabFragment) {
        this.component = component;
        this.presenter = createTabFragment;
    }

    /**
     * The cast on the first assignment rejects a non-ContactListFragment before any provider is
     * consulted. A null instance passes that cast and fails with a NullPointerException at the
     * first field store, after createFragmentMap has already run.
     */
    @Override
    public final void inject(final Object instance) {
        ((ContactListFragment) instance).dispatchingAndroidInjector = presenter.createFragmentMap();

        UiTunables uiTunables = (UiTunables) component.uiTunablesProvider.get ();
        ((ContactListFragment) instance).uiTunables = uiTunables;
        DialogFactory dialogFactory = (DialogFactory) component.dialogFactoryProvider.get();
        ((ContactListFragment) instance).dialogFactory = dialogFactory;
        ViewModelProvider.Factory viewModelFactory = (ViewModelProvider.Factory) component.viewModelFactoryProvider.get();
        ((ContactListFragment) instance).eschatViewModelFactory = viewModelFactory;
        OrientationController2 orientationManager = (OrientationController2) component.orientationControllerProvider.get();
        ((ContactListFragment) instance).orientationManager = orientationManager;
        // appViewStateManagerProvider is read here and again for viewStateManager below; the two
        // fields hold the same object only if that provider hands back one shared instance.
        AppViewStateManager appViewState = (AppViewStateManager) component.appViewStateManagerProvider.get();
        ((ContactListFragment) instance).appViewState = appViewState;
        PermissionQueueUseCase permissionQueueUseCase = (PermissionQueueUseCase) component.permissionQueueUseCaseProvider.get();
        ((ContactListFragment) instance).permissionQueueUseCase = permissionQueueUseCase;
        AppViewStateManager viewStateManager = (AppViewStateManager) component.appViewStateManagerProvider.get();
        ((ContactListFragment) instance).viewStateManager = viewStateManager;
        // configurationUseCaseProvider is also read twice, here for commonUsc and later for
        // commonUseCase, with a separate get call each time.
        ConfigurationUseCase commonUseCase = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
        ((ContactListFragment) instance).commonUsc = commonUseCase;
        CallUseCase callUseCase = (CallUseCase) component.callUseCaseProvider.get();
        ((ContactListFragment) instance).callManagerUseCase = callUseCase;
        FlagStore flagStore = (FlagStore) component.flagStoreProvider.get();
        ((ContactListFragment) instance).sessionUseCase = flagStore;
        PttViewModelUseCase pttViewModelUseCase = (PttViewModelUseCase) component.pttViewModelUseCaseProvider.get();
        ((ContactListFragment) instance).channelUseCase = pttViewModelUseCase;
        RefreshPresenceUseCase refreshPresenceUseCase = (RefreshPresenceUseCase) component.refreshPresenceUseCaseProvider.get();
        ((ContactListFragment) instance).refreshPresenceUseCase = refreshPresenceUseCase;
        ConfigurationUseCase configurationUseCase = (ConfigurationUseCase) component.configurationUseCaseProvider.get();
        ((ContactListFragment) instance).commonUseCase = configurationUseCase;
        ContactListMenuHandler contextMenuHandler = (ContactListMenuHandler) component.contextMenuHandlerProvider.get();
        ((ContactListFragment) instance).menuHandler = contextMenuHandler;
        DefaultCalleeUseCase defaultCalleeUseCase = (DefaultCalleeUseCase) component.defaultCalleeUseCaseProvider.get();
        ((ContactListFragment) instance).defaultCalleeUsc = defaultCalleeUseCase;
        DisplayNameUseCase displayNameUseCase = (DisplayNameUseCase) component.displayNameUseCaseProvider.get();
        ((ContactListFragment) instance).displayNameUseCase = displayNameUseCase;
        // Last assignment; a field added after this line is set only if every earlier provider
        // call and cast succeeded.
        ContactSelectionTracker contactSelectionTracker = (ContactSelectionTracker) component.contactSelectionTrackerProvider.get();
        ((ContactListFragment) instance).contactDefaultCalleeUseCase = contactSelectionTracker;

    }
}
