/*
 * Fills the dependency fields of a DpadMessageListFragment from an AppComponent stored at
 * construction. inject casts its argument, then assigns each field in turn. Most values come from
 * a provider on the component through get() and a cast to the field's type. The context menu
 * handler is built fresh, and the message list helper comes from a static AppComponent method. The
 * component is the only state kept, so one instance can inject any number of fragments.
 */
package app.injection;

import app.di.dpad.DpadMessageListFragmentMembersInjector;

import androidx.lifecycle.ViewModelProvider;

import app.call2.CallManager;
import app.datetime.DateFormatter;
import app.device.DeviceManager;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import dispatch.CoroutineDispatchers;
import app.repository.CallRepository;
import app.repository.ContactRepository;
import app.repository.GroupRepository;
import app.messaging.MessageRepository;
import app.repository.SettingsRepository;
import app.messaging.CanSendToGroupChecker;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.contextmenus.handler.MessageContextMenuHandler;
import com.milalia.eptt.android.dialog.DialogManager;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.MessageUseCase;
import com.milalia.eptt.android.domain.ReadMessageUseCase;
import com.milalia.eptt.android.domain.SendMessageUseCase;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import com.milalia.eptt.android.dpad.messaging.DpadMessagingController;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import app.dpad2.SoftKeyManager;
import com.milalia.eptt.android.navigation.Navigator;
import com.milalia.eptt.android.viewState.AppViewState;

public final class DpadMessageListFragmentInjector12
        implements DpadMessageListFragmentMembersInjector {

    /**
     * The source of every provider read in inject; it is never reassigned.
     */
    public final AppComponent component;

    public DpadMessageListFragmentInjector12(AppComponent appComponent) {
        this.component = appComponent;
    }

    /**
     * Assignments run in order, so if a get() or a cast throws, the fields before it are already
     * set and the rest keep their old values.
     */
    @Override
    public final void inject(Object obj) {
        // An argument of another type throws ClassCastException before any field is touched. A
        // null argument passes the cast and throws NullPointerException at the first field write.
        DpadMessageListFragment fragment = (DpadMessageListFragment) obj;
        AppComponent appComponent = this.component;
        // The dispatching injector comes from a factory method on the component, not from a
        // provider field.
        fragment.dispatchingAndroidInjector = appComponent.createInjectorFactory();
        // Each cast narrows a get() result to the field's type; a binding of another type throws
        // ClassCastException on that line.
        fragment.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        fragment.dialogManager = (DialogManager) appComponent.dialogManagerProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        fragment.coroutineDispatchers = (CoroutineDispatchers) appComponent.coroutineDispatchersProvider.get();
        fragment.appViewState = (AppViewState) appComponent.appViewStateManagerProvider.get();
        fragment.messageUseCase = (MessageUseCase) appComponent.messageUseCaseProvider.get();
        // viewState and appViewState both come from appViewStateManagerProvider, each through its
        // own get() call. Whether they hold the same object depends on that provider.
        fragment.viewState = (AppViewState) appComponent.appViewStateManagerProvider.get();
        fragment.messageRepository = (MessageRepository) appComponent.messageRepositoryProvider.get();
        fragment.contactRepository = (ContactRepository) appComponent.contactRepositoryProvider.get();
        fragment.groupRepository = (GroupRepository) appComponent.groupRepositoryProvider.get();
        fragment.sendMessageUseCase = (SendMessageUseCase) appComponent.sendMessageUseCaseProvider.get();
        fragment.readMessageUseCase = (ReadMessageUseCase) appComponent.readMessageUseCaseProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) appComponent.settingsRepositoryProvider.get();
        // The handler is constructed here with its own get() from the UiTunables provider, so each
        // inject call creates a new handler instead of reading one from the component.
        fragment.contextMenuHandler = new MessageContextMenuHandler((UiTunables) appComponent.uiTunablesProvider.get());
        fragment.canSendToGroupChecker = (CanSendToGroupChecker) appComponent.canSendToGroupCheckerProvider.get();
        fragment.softKeyManager = (SoftKeyManager) appComponent.softKeyManagerProvider.get();
        fragment.dpadDevice = (DpadDevice) appComponent.dpadDeviceProvider.get();
        fragment.dateFormatter = (DateFormatter) appComponent.dateFormatterProvider.get();
        fragment.callRepository = (CallRepository) appComponent.callRepositoryProvider.get();
        fragment.contactListUseCase = (ContactListUseCase) appComponent.contactListUseCaseProvider.get();
        fragment.groupListUseCase = (GroupListUseCase) appComponent.groupListUseCaseProvider.get();
        fragment.deviceManager = (DeviceManager) appComponent.deviceManagerProvider.get();
        fragment.callManager = (CallManager) appComponent.callManagerProvider.get();
        // A static method on AppComponent builds messageListHelper and takes the component as its
        // argument.
        fragment.messageListHelper = AppComponent.messageListHelper(appComponent);
        fragment.dpadMessagingController = (DpadMessagingController) appComponent.dpadMessagingControllerProvider.get();
        fragment.toolbarController = (ESChatToolbarController) appComponent.toolbarControllerProvider.get();
        fragment.navigator = (Navigator) appComponent.navigatorProvider.get();
    }
}
