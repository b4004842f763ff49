/*
 * Fills the fields of a ChannelListFragment from an AppComponent's providers and a
 * TabFragmentInjector6. inject casts the instance, sets dispatchingAndroidInjector from
 * channelListState.buildInjectorMap(), and then assigns each remaining field from the get() result
 * of one provider, in source order. Several fields draw on the same provider. appViewState,
 * viewStateManager and viewStateManager2 each make their own appViewStateManagerProvider.get()
 * call, and commonUsc and common each call configurationUseCaseProvider.get(). Whether these
 * fields end up sharing one object depends on those providers. Both collaborators are fixed at
 * construction and are read on every inject call.
 */
package app.injection;

import app.di.members.ProcessScope;
import app.talnedor.bridge.ListenerRegistry;
import app.incall.ViewPagerManager;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListMembersInjectorImpl implements ProcessScope {

    /**
     * Source of every provider read in inject. It must be non-null before inject runs, or the
     * first provider access throws NullPointerException.
     */
    public final AppComponent component;
    public final TabFragmentInjector6 channelListState;

    public ChannelListMembersInjectorImpl(AppComponent component, TabFragmentInjector6 channelListState) {
        this.component = component;
        this.channelListState = channelListState;
    }

    @Override
    public void inject(Object instance) {
        // A null instance passes this cast. It then fails with NullPointerException on the first
        // field write, after buildInjectorMap has already run, because Java evaluates the
        // right-hand side before checking the target reference.
        ChannelListFragment fragment = (ChannelListFragment) instance;
        // Runs before any AppComponent provider is read, so a failure inside buildInjectorMap
        // leaves every other field of the fragment unset.
        fragment.dispatchingAndroidInjector = channelListState.buildInjectorMap();
        fragment.uiTunables = component.uiTunablesProvider.get();
        fragment.dialogFactory = component.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        fragment.orientationManager = component.orientationControllerProvider.get();
        fragment.appViewState = component.appViewStateManagerProvider.get();
        fragment.viewStateManager = component.appViewStateManagerProvider.get();
        fragment.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        fragment.viewStateManager2 = component.appViewStateManagerProvider.get();
        fragment.commonUsc = component.configurationUseCaseProvider.get();
        fragment.callManagerUseCase = component.callUseCaseProvider.get();
        fragment.sessionUseCase = component.flagStoreProvider.get();
        fragment.channelUseCase = component.pttViewModelUseCaseProvider.get();
        fragment.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        fragment.common = component.configurationUseCaseProvider.get();
        // Resolved here but not kept on the fragment.
        ListenerRegistry listenerRegistry = component.listenerRegistryProvider.get();
        fragment.menuHandler = component.channelContextMenuProvider.get();
        ViewPagerManager viewPagerManager = component.viewPagerManagerProvider.get();
        fragment.swipeCallBack = component.channelSwipeListener.get();
        fragment.userSortDragCallback = component.reorderCallback.get();
        fragment.contactUsecase = component.contactListUseCaseProvider.get();
        fragment.channels = component.channelListUseCaseProvider.get();
        fragment.emergencyUseCase = component.emergencyUseCaseProvider.get();
    }

}
