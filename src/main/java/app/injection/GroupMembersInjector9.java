/*
 * Field-injects a GroupMembersFragment: inject casts its argument, installs the fragment's child
 * injector map, then fills each dependency by calling get on the matching AppComponent provider
 * and casting the result to the field type. The component and the TabFragmentMembersInjector are
 * fixed at construction and reused by every inject call. Assignments run strictly in order, so the
 * fragment is fully populated only once the last line completes.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.UserScope;
import app.menu.CommonUscHolder;
import app.members.GroupMemberUtil;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.talnedor.bridge.ListenerRegistry;
import app.presence.GroupMemberListUseCase;
import app.incall.CwTabNavigationIn;
import com.milalia.eptt.android.tunables.UiTunables;
import app.ui.slide.GroupMembersSwipeCallback;
import com.milalia.eptt.android.contextmenus.MemberListPopupMenu;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.DisplayNameUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import com.milalia.eptt.android.managers.ViewPagerManager;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class GroupMembersInjector9 implements UserScope {
    public final AppComponent component;
    public final TabFragmentMembersInjector provider;

    /**
     * Keeps both collaborators exactly as given; there is no null check, so a null value surfaces
     * as a NullPointerException only when inject first dereferences it.
     */
    public GroupMembersInjector9(AppComponent component2, TabFragmentMembersInjector injectorFactoryMap) {
        component = component2;
        provider = injectorFactoryMap;
    }

    @Override
    public final void inject(Object obj) {
        GroupMembersFragment instance = (GroupMembersFragment) obj;
        // The child injector map comes from the TabFragmentMembersInjector given at construction
        // rather than from the component, and is set before any provider lookup.
        instance.dispatchingAndroidInjector = provider.createFragmentMap();
        AppComponent appComponent = component;
        // Each provider result is cast to the field's declared type; a provider yielding an
        // incompatible object fails with ClassCastException, leaving the fields above already
        // assigned and those below untouched.
        instance.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        instance.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
        instance.eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        instance.orientationManager = (OrientationController2) appComponent.orientationControllerProvider.get();
        instance.viewStateManager = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        instance.permissionQueueUseCase = (PermissionQueueUseCase) appComponent.permissionQueueUseCaseProvider.get();
        // appViewStateManagerProvider is read a second time here; viewStateManager and
        // appViewState hold the same instance only if that provider is scoped to return one
        // object.
        instance.appViewState = (AppViewStateManager) appComponent.appViewStateManagerProvider.get();
        // Field names do not follow provider names here: commonUsc receives the configuration use
        // case, sessionUseCase the flag store, and channelUseCase the PTT view-model use case.
        instance.commonUsc = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
        instance.callManagerUseCase = (CallUseCase) appComponent.callUseCaseProvider.get();
        instance.sessionUseCase = (FlagStore) appComponent.flagStoreProvider.get();
        instance.channelUseCase = (PttViewModelUseCase) appComponent.pttViewModelUseCaseProvider.get();
        instance.refreshPresenceUseCase = (RefreshPresenceUseCase) appComponent.refreshPresenceUseCaseProvider.get();
        instance.menuHandler = (MemberListPopupMenu) appComponent.memberListPopupMenuProvider.get();
        instance.vpm = (ViewPagerManager) appComponent.viewPagerManagerProvider.get();
        ListenerRegistry listenerRegistry = (ListenerRegistry) appComponent.listenerRegistryProvider.get();
        instance.swipeCallBack = (GroupMembersSwipeCallback) appComponent.groupMembersSwipeCallback.get();
        instance.channelUse = (ChannelListUseCase) appComponent.channelListUseCaseProvider.get();
        instance.memberUsc = (GroupMemberListUseCase) appComponent.groupMemberListUseCaseProvider.get();
        instance.optionsMenu = (CommonUscHolder) appComponent.commonUscHolderProvider.get();
        instance.groupListUseCase = (GroupListUseCase) appComponent.groupListUseCaseProvider.get();
        instance.grpMemberUtilImpl = (GroupMemberUtil) appComponent.groupMemberUtilProvider.get();
        instance.inCallScreenNav = (CwTabNavigationIn) appComponent.tabNavigationProvider.get();
        instance.displayNameUseCase = (DisplayNameUseCase) appComponent.displayNameUseCaseProvider.get();
        // groupMemberUseCase and grpListUsc repeat earlier providers under second field names,
        // with the same scoping caveat as the view state managers.
        instance.groupMemberUseCase = (GroupMemberListUseCase) appComponent.groupMemberListUseCaseProvider.get();
        instance.grpListUsc = (GroupListUseCase) appComponent.groupListUseCaseProvider.get();
    }
}
