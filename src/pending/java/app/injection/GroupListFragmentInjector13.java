package app.injection;

import app.di.members.DeviceScope;
import app.menu2.GroupListPresenter;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector13 implements DeviceScope {

    public final AppComponent component;

    public final TabFragmentMembersInjector provider;

    public GroupListFragmentInjector13(AppComponent appComponent, TabFragmentMembersInjector fragmentProviders) {
        this.component = appComponent;
        this.provider = fragmentProviders;
    }

    @Override
    public void inject(Object obj) {
        // The cast comes first, so an argument of any other type fails with ClassCastException
        // before any field is set.
        GroupListFragment fragment = (GroupListFragment) obj;
        // The fragment map comes from the tab provider, not from the app component.
        fragment.fragmentMap = provider.createFragmentMap();
        AppComponent component = this.component;
        // Each get() asks its provider once per injection. Whether fragments share an instance
        // depends on how that provider is scoped.
        fragment.uiTunables = component.uiTunablesProvider.get();
        fragment.dialogFactory = component.dialogFactoryProvider.get();
        fragment.viewModelFactory = component.viewModelFactoryProvider.get();
        fragment.orientationController = component.orientationControllerProvider.get();
        fragment.appViewState = component.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        // viewStateManager and appViewState are both filled from the same appViewState provider.
        fragment.viewStateManager = component.appViewStateManagerProvider.get();
        fragment.configurationUseCase = component.configurationUseCaseProvider.get();
        fragment.callUseCase = component.callUseCaseProvider.get();
        fragment.flagStore = component.flagStoreProvider.get();
        fragment.pttViewModelUseCase = component.pttViewModelUseCaseProvider.get();
        fragment.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        // A new presenter is built on every injection. It asks the configuration, group list and
        // default callee providers separately from the fragment's own fields below.
        fragment.menuHandler = new GroupListPresenter(component.configurationUseCaseProvider.get(), component.groupListUseCaseProvider.get(), component.defaultCalleeUseCaseProvider.get(), component.dialogUseCaseProvider.get());
        fragment.swipeCallback = component.swipeCallbackProvider.get();
        fragment.defaultCalleeUseCase = component.defaultCalleeUseCaseProvider.get();
        fragment.groupMemberUtil = component.groupMemberUtilProvider.get();
        fragment.groupListUseCase = component.groupListUseCaseProvider.get();
        // commonUseCase4 is filled from the configuration provider, the same one behind
        // configurationUseCase.
        fragment.commonUseCase4 = component.configurationUseCaseProvider.get();
    }
}
