/*
 * Populates a DpadRecentFragment from the AppComponent given to the constructor. inject casts its
 * argument, then fills each field from a component provider, from a static AppComponent helper, or
 * from an object it builds on the spot. Two of those objects are built here: a RecentsMenuHandler
 * and a RecentCallPolicy. createHandler builds the RecentCallPolicy from four providers and is
 * called twice per inject, once for the menu handler and once for recentCallUsc.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.di.dpad.DpadRecentMembersInjection;
import app.dpad2.SoftKeyManager;
import app.focus.ListFocusUseCase;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.RecentCallPolicy;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.contextmenus.handler.RecentsMenuHandler;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import screenlayout.OrientationController2;

public final class DpadRecentInjector4 implements DpadRecentMembersInjection {
    /**
     * inject and createHandler read every provider from this component, so a null value makes the
     * first access in inject throw NullPointerException.
     */
    public final AppComponent component;

    public DpadRecentInjector4(final AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final Object o) {
        final DpadRecentFragment dpadRecentFragment = (DpadRecentFragment) o;
        // This injector comes from a method on the component rather than from one of its provider
        // fields.
        dpadRecentFragment.dispatchingAndroidInjector = this.component.createInjectorFactory();
        dpadRecentFragment.uiTunables = (UiTunables) this.component.uiTunablesProvider.get();
        dpadRecentFragment.dialogFactory = (DialogFactory) this.component.dialogFactoryProvider.get();
        dpadRecentFragment.eschatViewModelFactory = (ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get();
        dpadRecentFragment.orientationManager = (OrientationController2) this.component.orientationControllerProvider.get();
        dpadRecentFragment.appViewState = (AppViewStateManager) this.component.appViewStateManagerProvider.get();
        // The RecentsMenuHandler takes ten arguments. groupListUseCaseProvider and
        // contactListUseCaseProvider are each queried twice, and the third argument is a new
        // RecentCallPolicy from createHandler.
        dpadRecentFragment.menuHandler = new RecentsMenuHandler((GroupListUseCase) this.component.groupListUseCaseProvider.get(),
                (ConfigurationUseCase) this.component.configurationUseCaseProvider.get(), this.createHandler(),
                (ContactListUseCase) this.component.contactListUseCaseProvider.get(),
                (ContactListUseCase) this.component.contactListUseCaseProvider.get(), AppComponent.provideDomain(this.component),
                (GroupListUseCase) this.component.groupListUseCaseProvider.get(), (CallUseCase) this.component.callUseCaseProvider.get(),
                (DialogUseCase) this.component.dialogUseCaseProvider.get(), (UiTunables) this.component.uiTunablesProvider.get());
        // historyUseCase comes from groupListUseCaseProvider, the same provider that fills the
        // menu handler's first and seventh arguments.
        dpadRecentFragment.historyUseCase = (GroupListUseCase) this.component.groupListUseCaseProvider.get();
        dpadRecentFragment.contactListUseCase = (ContactListUseCase) this.component.contactListUseCaseProvider.get();
        dpadRecentFragment.cuc = (ConfigurationUseCase) this.component.configurationUseCaseProvider.get();
        // playBackUsc and the menu handler's sixth argument each come from their own call to the
        // static AppComponent.provideDomain.
        dpadRecentFragment.playBackUsc = AppComponent.provideDomain(this.component);
        // createHandler constructs a new policy on every call, so recentCallUsc gets a different
        // RecentCallPolicy instance from the one held by menuHandler.
        dpadRecentFragment.recentCallUsc = this.createHandler();
        dpadRecentFragment.dpadSoftKeyMng = (SoftKeyManager) this.component.softKeyManagerProvider.get();
        dpadRecentFragment.navigation = (ESChatNavigation) this.component.navigationProvider.get();
        // dpadDevice comes from the static provideDeviceManager helper applied to the component,
        // not from a provider field.
        dpadRecentFragment.dpadDevice = AppComponent.provideDeviceManager(this.component);
        dpadRecentFragment.screenActions = (ScreenActionsController) this.component.screenActionsControllerProvider.get();
        dpadRecentFragment.toolbarController = (ESChatToolbarController) this.component.toolbarControllerProvider.get();
        dpadRecentFragment.listFocusUseCase = (ListFocusUseCase) this.component.listFocusUseCaseProvider.get();
    }

    /**
     * Each call builds a new RecentCallPolicy from the configuration, contact list, group list and
     * default callee providers, in that argument order; nothing is cached between calls.
     */
    public final RecentCallPolicy createHandler() {
        return new RecentCallPolicy((ConfigurationUseCase) this.component.configurationUseCaseProvider.get(),
                (ContactListUseCase) this.component.contactListUseCaseProvider.get(),
                (GroupListUseCase) this.component.groupListUseCaseProvider.get(),
                (DefaultCalleeUseCase) this.component.defaultCalleeUseCaseProvider.get());
    }
}
