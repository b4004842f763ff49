/*
 * Fills a GroupMembersFragment's fields in a single inject call. The dispatching injector comes
 * from the TabFragmentInjector6 given at construction. Every other field is a fresh get from a
 * provider on the AppComponent, cast to that field's type. Assignments run in a fixed order with
 * no rollback, so if a get or cast throws, earlier fields stay set and later ones keep their old
 * values. Several providers are read twice and their results go into different fields.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.members.UserScope;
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
import app.incall.CwTabNavigationIn;
import screenlayout.OrientationController2;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.talnedor.bridge.ListenerRegistry;
import app.members.GroupMemberUtil;
import com.milalia.eptt.android.tunables.UiTunables;
import app.ui.slide.GroupMembersSwipeCallback;
import app.presence.GroupMemberListUseCase;
import app.menu.CommonUscHolder;

public final class GroupMembersInjector3 implements UserScope {
    public final AppComponent appComponent;

    /**
     * Supplies only the dispatching injector; no other field is read from it.
     */
    public final TabFragmentInjector6 groupMembersArgs;

    /**
     * Stores both dependencies without null checks. A null groupMembersArgs fails when inject
     * calls buildInjectorMap, and a null appComponent fails at the first provider read.
     */
    public GroupMembersInjector3(
            AppComponent appComponent,
            TabFragmentInjector6 groupMembersArgs
    ) {
        this.appComponent = appComponent;
        this.groupMembersArgs = groupMembersArgs;
    }

    @Override
    public void inject(Object fragment) {
        // A non-GroupMembersFragment argument throws ClassCastException here, before any field is
        // touched.
        GroupMembersFragment fragment2 = (GroupMembersFragment) fragment;

        // The injector map comes from the per-instance parent dependency, not from the component,
        // and is provided afresh on each inject call.
        fragment2.dispatchingAndroidInjector = this.groupMembersArgs.buildInjectorMap();

        // Each provider value is cast to the declared type, so a provider returning another type
        // throws ClassCastException at that step, after the injector map has already been
        // assigned.
        UiTunables uiTunables3 = (UiTunables) this.appComponent.uiTunablesProvider.get();
        fragment2.uiTunables = uiTunables3;

        DialogFactory dialogFactory3 = (DialogFactory) this.appComponent.dialogFactoryProvider.get();
        fragment2.dialogFactory = dialogFactory3;

        // Uses the same viewModelFactoryProvider that DpadExportInjector2 stores into a field
        // named viewModelFactory.
        ViewModelProvider.Factory eschatViewModelFactory3 = (ViewModelProvider.Factory)
                this.appComponent.viewModelFactoryProvider.get();
        fragment2.eschatViewModelFactory = eschatViewModelFactory3;

        // Taken from orientationControllerProvider, although the target field is named
        // orientationManager.
        OrientationController2 orientationManager2 = (OrientationController2) this.appComponent
                .orientationControllerProvider.get();
        fragment2.orientationManager = orientationManager2;

        AppViewStateManager appViewState3 = (AppViewStateManager) this.appComponent
                .appViewStateManagerProvider.get();
        fragment2.appViewState = appViewState3;

        PermissionQueueUseCase permissionQueueUseCase3 = (PermissionQueueUseCase) this.appComponent
                .permissionQueueUseCaseProvider.get();
        fragment2.permissionQueueUseCase = permissionQueueUseCase3;

        // appViewStateManagerProvider is read again, this time for viewStateManager; it holds the
        // same object as appViewState only if the provider returns one instance each time.
        AppViewStateManager viewStateManager3 = (AppViewStateManager) this.appComponent
                .appViewStateManagerProvider.get();
        fragment2.viewStateManager = viewStateManager3;

        ConfigurationUseCase configurationUseCase3 = (ConfigurationUseCase) this.appComponent
                .configurationUseCaseProvider.get();
        // From here on, field names do not follow the provided types: commonUsc takes a
        // ConfigurationUseCase, sessionUseCase a FlagStore and channelUseCase a
        // PttViewModelUseCase. Any change must keep these pairings by type.
        fragment2.commonUsc = configurationUseCase3;

        CallUseCase callManagerUseCase3 = (CallUseCase) this.appComponent.callUseCaseProvider.get();
        fragment2.callManagerUseCase = callManagerUseCase3;

        FlagStore flagStore3 = (FlagStore) this.appComponent.flagStoreProvider.get();
        fragment2.sessionUseCase = flagStore3;

        PttViewModelUseCase pttViewModelUseCase3 = (PttViewModelUseCase) this.appComponent
                .pttViewModelUseCaseProvider.get();
        fragment2.channelUseCase = pttViewModelUseCase3;

        RefreshPresenceUseCase refreshPresenceUseCase3 = (RefreshPresenceUseCase) this.appComponent
                .refreshPresenceUseCaseProvider.get();
        fragment2.refreshPresenceUseCase = refreshPresenceUseCase3;

        MemberListPopupMenu memberListPopupMenu = (MemberListPopupMenu) this.appComponent
                .memberListPopupMenuProvider.get();
        fragment2.menuHandler = memberListPopupMenu;

        ViewPagerManager viewPagerManager = (ViewPagerManager) this.appComponent.viewPagerManagerProvider
                .get();
        fragment2.vpm = viewPagerManager;

        ListenerRegistry listenerRegistry = (ListenerRegistry) this.appComponent
                .listenerRegistryProvider.get();

        GroupMembersSwipeCallback groupMembersSwipeCallback = (GroupMembersSwipeCallback)
                this.appComponent.groupMembersSwipeCallback.get();
        fragment2.swipeCallBack = groupMembersSwipeCallback;

        ChannelListUseCase channelListUseCase = (ChannelListUseCase) this.appComponent
                .channelListUseCaseProvider.get();
        fragment2.channelUse = channelListUseCase;

        GroupMemberListUseCase groupMemberListUseCase = (GroupMemberListUseCase) this.appComponent
                .groupMemberListUseCaseProvider.get();
        fragment2.memberUsc = groupMemberListUseCase;

        // The CommonUscHolder goes into optionsMenu.
        CommonUscHolder commonUscHolder = (CommonUscHolder) this.appComponent
                .commonUscHolderProvider.get();
        fragment2.optionsMenu = commonUscHolder;

        GroupListUseCase groupListUseCase = (GroupListUseCase) this.appComponent
                .groupListUseCaseProvider.get();
        fragment2.groupListUseCase = groupListUseCase;

        GroupMemberUtil groupMemberUtil = (GroupMemberUtil) this.appComponent
                .groupMemberUtilProvider.get();
        fragment2.grpMemberUtilImpl = groupMemberUtil;

        CwTabNavigationIn cwTabNavigationIn = (CwTabNavigationIn) this.appComponent
                .cwTabNavigationInProvider.get();
        fragment2.inCallScreenNav = cwTabNavigationIn;

        DisplayNameUseCase displayNameUseCase = (DisplayNameUseCase) this.appComponent
                .displayNameUseCaseProvider.get();
        fragment2.displayNameUseCase = displayNameUseCase;

        // A second get from the same provider; whether memberUsc and this field hold the same
        // instance depends on the provider's scoping.
        GroupMemberListUseCase groupMemberListUseCase2 = (GroupMemberListUseCase) this.appComponent
                .groupMemberListUseCaseProvider.get();
        fragment2.groupMemberUseCase = groupMemberListUseCase2;

        // groupListUseCaseProvider is read a second time, for grpListUsc; groupListUseCase and
        // grpListUsc match only if the provider reuses its instance.
        GroupListUseCase groupListUseCase2 = (GroupListUseCase) this.appComponent
                .groupListUseCaseProvider.get();
        fragment2.grpListUsc = groupListUseCase2;
    }
}
