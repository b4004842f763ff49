/*
 * Fills a DpadChannelsFragment's fields from the AppComponent given to the constructor. inject
 * casts its argument, so any other non-null type throws ClassCastException, then assigns each
 * field in turn. Most fields come from get() on one matching provider of the component; the
 * dispatching injector comes from a component method instead. Because the component is kept, every
 * inject call reads the same providers again.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.channel.control.ChannelEventHub;
import app.dpad2.SoftKeyManager;
import app.menu2.ChannelContextMenu;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.channels.ChannelScreenActions;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.di.dpad.DpadChannelsFragmentInjectorBase;
import app.focus.ListFocusUseCase;
import com.milalia.eptt.android.tunables.UiTunables;
import screenlayout.OrientationController2;

public final class DpadChannelsMembersInjector2
    implements DpadChannelsFragmentInjectorBase
{
    /**
     * Shared by every inject call; nothing read from it is cached in this injector.
     */
    public final AppComponent handler;

    public DpadChannelsMembersInjector2(AppComponent component)
    {
        this.handler = component;
    }

    @Override
    public final void inject(Object object)
    {
        // A null argument passes this cast but then throws NullPointerException at the first field
        // assignment.
        DpadChannelsFragment instance = (DpadChannelsFragment)object;

        // Unlike the fields below, this value is built by a component method rather than read
        // through a provider's get().
        instance.dispatchingAndroidInjector = handler.createInjectorFactory();
        // Each cast states the type expected from its provider; a provider yielding another type
        // throws ClassCastException on that line, leaving the earlier fields already set.
        instance.uiTunables = (UiTunables)handler.uiTunablesProvider.get();
        instance.dialogFactory = (DialogFactory)handler.dialogFactoryProvider.get();
        instance.eschatViewModelFactory = (ViewModelProvider.Factory)handler.viewModelFactoryProvider.get();
        instance.orientationManager = (OrientationController2)handler.orientationControllerProvider.get();
        instance.appViewState = (AppViewStateManager)handler.appViewStateManagerProvider.get();
        instance.navigation = (ESChatNavigation)handler.navigationProvider.get();
        instance.toolbarController = (ESChatToolbarController)handler.toolbarControllerProvider.get();
        instance.refreshPresenceUseCase = (RefreshPresenceUseCase)handler.refreshPresenceUseCaseProvider.get();
        instance.dpadSoftKeyMng = (SoftKeyManager)handler.softKeyManagerProvider.get();
        instance.screenActions = (ChannelScreenActions)handler.channelScreenActions.get();
        instance.menuHandler = (ChannelContextMenu)handler.channelContextMenuProvider.get();
        instance.commonUseCase = (ConfigurationUseCase)handler.configurationUseCaseProvider.get();
        // Any result of this static call is discarded; no fragment field receives it.
        AppComponent.provideDeviceManager(handler);
        instance.csmEventListener = (ChannelSelectorEventListener)handler.channelSelectorEventListenerProvider.get();
        instance.listFocusUseCase = (ListFocusUseCase)handler.listFocusUseCaseProvider.get();
        instance.callManagerUseCase = (CallUseCase)handler.callUseCaseProvider.get();
        instance.channelEventHub = (ChannelEventHub)handler.channelEventHub.get();
    }
}
