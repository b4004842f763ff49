/*
 * Fills a ChannelListFragment's fields in one inject call. The child injector map comes from the
 * parent TabFragment injector, and each other field comes from a separate get() on an
 * app-component provider. Both references are set once in the constructor.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;
import app.di.members.ProcessScope;

/**
 * Field injector for ChannelListFragment under the activity-injector TabFragment (variant 10). The
 * Android injector comes from the TabFragment injector and every other field from the app component.
 */
public final class ChannelListFragmentInjector23 implements ProcessScope {

    public final AppComponent component;

    public final TabFragmentMembersInjector parent;

    public ChannelListFragmentInjector23(AppComponent appComponent, TabFragmentMembersInjector tabFragmentMembersInjector) {
        component = appComponent;
        parent = tabFragmentMembersInjector;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException for any object that is not a ChannelListFragment, and
        // it does so before any field is set.
        ChannelListFragment fragment = (ChannelListFragment) instance;
        // Only this field comes from the parent TabFragment injector. Every other field is read
        // from the app component.
        fragment.dispatchingAndroidInjector = parent.createFragmentMap();
        fragment.uiTunables = component.uiTunablesProvider.get();
        fragment.dialogFactory = component.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        fragment.orientationManager = component.orientationControllerProvider.get();
        // appViewState, viewStateManager and viewStateManager2 each take their own get() from one
        // provider. Whether they share an object depends on that provider.
        fragment.appViewState = component.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        fragment.viewStateManager = component.appViewStateManagerProvider.get();
        // commonUsc and common both come from the configuration use case provider, through
        // separate get() calls.
        fragment.commonUsc = component.configurationUseCaseProvider.get();
        fragment.callManagerUseCase = component.callUseCaseProvider.get();
        fragment.sessionUseCase = component.flagStoreProvider.get();
        fragment.channelUseCase = component.pttViewModelUseCaseProvider.get();
        fragment.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        fragment.viewStateManager2 = component.appViewStateManagerProvider.get();
        fragment.common = component.configurationUseCaseProvider.get();
        fragment.menuHandler = component.channelContextMenuProvider.get();
        fragment.swipeCallBack = component.channelSwipeListener.get();
        fragment.userSortDragCallback = component.channelReorderCallback.get();
        fragment.contactUsecase = component.contactListUseCaseProvider.get();
        fragment.channels = component.channelListUseCaseProvider.get();
        fragment.emergencyUseCase = component.emergencyUseCaseProvider.get();
    }
}
