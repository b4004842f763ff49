/*
 * Sets the dependency fields of a ChannelListFragment one after another in inject, drawing each
 * value from a provider or from the helper captured by the constructor. Providers are asked with
 * get() at inject time rather than at construction, so each call to inject takes fresh values from
 * them. The assignments run in a fixed order, so if one get() throws, the fields above it stay set
 * and those below keep their previous values.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;
import app.di.members.ProcessScope;

/**
 * Field injector for ChannelListFragment. The Android injector comes from the TabFragmentMembersInjector and
 * every other field comes from the application component.
 */
public final class ChannelListFragmentInjector6 implements ProcessScope {

    /**
     * Source of every provider read in inject, and it must be non-null before inject runs;
     * otherwise the first component access throws NullPointerException.
     */
    public final AppComponent component;

    /**
     * Used only for the first assignment in inject.
     */
    public final TabFragmentMembersInjector helper;

    public ChannelListFragmentInjector6(AppComponent appComponent, TabFragmentMembersInjector inCallDependency) {
        component = appComponent;
        helper = inCallDependency;
    }

    @Override
    public final void inject(Object instance) {
        // A non-ChannelListFragment argument throws ClassCastException here, before any field is
        // assigned.
        ChannelListFragment fragment = (ChannelListFragment) instance;
        ChannelListFragment dependencies = fragment;
        // This is the only field not taken from component. A null helper fails here with
        // NullPointerException before any other field is touched.
        dependencies.dispatchingAndroidInjector = helper.injectorMapOf_FragmentInjector();
        ChannelListFragment tunables = fragment;
        tunables.uiTunables = component.uiTunablesProvider.get();
        ChannelListFragment dialogs = fragment;
        dialogs.dialogFactory = component.dialogFactoryProvider.get();
        ChannelListFragment classFactory = fragment;
        classFactory.eschatViewModelFactory = component.viewModelFactoryProvider.get();
        ChannelListFragment controller = fragment;
        controller.orientationManager = component.orientationControllerProvider.get();
        ChannelListFragment view = fragment;
        // appViewStateManagerProvider feeds both appViewState here and viewStateManager below,
        // through two separate get() calls.
        view.appViewState = component.appViewStateManagerProvider.get();
        ChannelListFragment permission = fragment;
        permission.permissionQueueUseCase = component.permissionQueueUseCaseProvider.get();
        ChannelListFragment viewState = fragment;
        viewState.viewStateManager = component.appViewStateManagerProvider.get();
        ChannelListFragment common = fragment;
        // configurationUseCaseProvider likewise feeds both commonUsc here and common further down,
        // each with its own get() call.
        common.commonUsc = component.configurationUseCaseProvider.get();
        ChannelListFragment call = fragment;
        call.callManagerUseCase = component.callUseCaseProvider.get();
        ChannelListFragment flag = fragment;
        flag.sessionUseCase = component.flagStoreProvider.get();
        ChannelListFragment useCase = fragment;
        useCase.channelUseCase = component.pttViewModelUseCaseProvider.get();
        ChannelListFragment presence = fragment;
        presence.refreshPresenceUseCase = component.refreshPresenceUseCaseProvider.get();
        ChannelListFragment pttControl = fragment;
        pttControl.common = component.configurationUseCaseProvider.get();
        component.listenerRegistryProvider.get();
        ChannelListFragment menuHandler = fragment;
        menuHandler.menuHandler = component.channelContextMenuProvider.get();
        component.channelListDependency.get();
        ChannelListFragment swipeCallback = fragment;
        swipeCallback.swipeCallBack = component.channelSwipeListener.get();
        ChannelListFragment orderCallBack = fragment;
        orderCallBack.userSortDragCallback = component.channelReorderCallback.get();
        ChannelListFragment state = fragment;
        state.contactUsecase = component.contactListUseCaseProvider.get();
        ChannelListFragment channel = fragment;
        // The last two assignments run only if every earlier provider call returned normally.
        channel.channels = component.channelListUseCaseProvider.get();
        ChannelListFragment channelList = fragment;
        channelList.emergencyUseCase = component.emergencyUseCaseProvider.get();
    }
}
