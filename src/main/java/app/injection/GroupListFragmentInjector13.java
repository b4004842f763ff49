/*
 * Fills a GroupListFragment's fields from the AppComponent passed to the constructor, and takes a
 * dispatching injector from the TabFragmentMembersInjector. Each field gets its own provider get
 * call. The menu handler is a new GroupListPresenter built here from four provider values.
 */
package app.injection;

import app.di.members.DeviceScope;
import app.menu2.GroupListPresenter;
import com.milalia.eptt.android.fragment.GroupListFragment;

public final class GroupListFragmentInjector13 implements DeviceScope {

    public final AppComponent component;

    /**
     * Source of the fragment's dispatchingAndroidInjector; createFragmentMap is called once per
     * inject.
     */
    public final TabFragmentMembersInjector provider;

    public GroupListFragmentInjector13(AppComponent appComponent, TabFragmentMembersInjector fragmentProviders) {
        this.component = appComponent;
        this.provider = fragmentProviders;
    }

    @Override
    public void inject(Object obj) {
        GroupListFragment fragment = (GroupListFragment) obj;
        fragment.dispatchingAndroidInjector = provider.createFragmentMap();
        AppComponent component = this.component;
        // Each assignment makes a separate get call, so whether two fields share an object depends
        // on the provider. For example, appViewStateManagerProvider feeds both appViewState and
        // viewStateManager.
        fragment.uiTunables = component.uiTunablesProvider.get();
        fragment.dialogFactory = component.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        fragment.orientationManager = component.orientationControllerProvider.get();
        fragment.appViewState = component.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        fragment.viewStateManager = component.appViewStateManagerProvider.get();
        fragment.commonUsc = component.configurationUseCaseProvider.get();
        fragment.callManagerUseCase = component.callUseCaseProvider.get();
        fragment.sessionUseCase = component.flagStoreProvider.get();
        fragment.channelUseCase = component.pttViewModelUseCaseProvider.get();
        fragment.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        // A new presenter is built on each inject. Its configuration, group-list and
        // default-callee values come from get calls separate from the ones that fill the matching
        // fields.
        fragment.menuHandler = new GroupListPresenter(component.configurationUseCaseProvider.get(), component.groupListUseCaseProvider.get(), component.defaultCalleeUseCaseProvider.get(), component.dialogUseCaseProvider.get());
        fragment.swipeCallBack = component.groupListSwipeCallbackProvider.get();
        fragment.defaultCalleeUsc = component.defaultCalleeUseCaseProvider.get();
        fragment.grpMemberUtilImpl = component.groupMemberUtilProvider.get();
        fragment.groupListUseCase = component.groupListUseCaseProvider.get();
        // commonUseCase is filled from the configuration provider, the same one behind
        // commonUsc.
        fragment.commonUseCase = component.configurationUseCaseProvider.get();
    }
}
