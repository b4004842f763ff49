/*
 * Fills the dependency fields of a TabFragment and builds the dispatching injector the fragment
 * uses for the activities, screens, fragments and dialogs it hands on. Most field values come from
 * providers on the AppComponent. The injector factories placed in the dispatch map come from three
 * sources: the AppComponent, the ActivityComponent, or eight TabFragmentChildInjectorProvider
 * objects this class builds around itself. Each inject call builds a new class-to-provider map and
 * a new dispatching injector from it, so nothing is cached between fragments.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dialog.BaseDialog;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.ChannelUseCase;
import com.milalia.eptt.android.domain.PresenceUseCase;
import com.milalia.eptt.android.domain.RecentUseCase;
import com.milalia.eptt.android.domain.UserUseCase;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.dpad.about.DpadAboutFragment;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;
import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;
import com.milalia.eptt.android.dpad.contacts.DpadContactFragment;
import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;
import com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;
import com.milalia.eptt.android.dpad.messaging.DpadExportFragment;
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;
import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment;
import com.milalia.eptt.android.dpad.settings.DpadSettingsFragment;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import com.milalia.eptt.android.fragment.AboutFragment;
import com.milalia.eptt.android.fragment.ActFragment;
import com.milalia.eptt.android.fragment.ActivationFragment;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import com.milalia.eptt.android.fragment.ImagePickerFragment;
import com.milalia.eptt.android.fragment.InCallScreenFragment;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.fragment.MessageExportFragment;
import com.milalia.eptt.android.fragment.MessagesListFragment;
import com.milalia.eptt.android.fragment.OauthFragment;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.fragment.PermissionFragment;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.fragment.PlayBackFragment;
import com.milalia.eptt.android.fragment.RecentsListFragment;
import com.milalia.eptt.android.fragment.SplashFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.fragment.ViewImageFragment;
import app.call2.CallManager;
import com.milalia.eptt.android.managers.DeviceManager;
import com.milalia.eptt.android.pttbutton.PttButtonManager;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import com.milalia.eptt.android.viewState.ViewStateManager;
import alerts.EmergencyAlertHandler;
import app.config.ConfigManager;
import location.LocationPermissionHelper;
import com.milalia.eptt.android.common.LocationTracker;
import app.di.members.FragmentScope;
import tabs.TabsController;
import tabs.TabsTunablesHelper;
import com.milalia.eptt.android.tunables.UiTunables;
import usecases.ActivationUseCase;
import usecases.AlertUseCase;
import app.network.ConfigurationUseCase;
import usecases.GroupUseCase;

public final class InCallDependency implements FragmentScope {
    public final InCallDependency self = this;
    /**
     * Supplies every value set in inject, plus the injector providers for activities, screens and
     * the three map fragments.
     */
    public final AppComponent appComponent;
    /**
     * Supplies the injector providers for most fragments placed in the dispatch map.
     */
    public final ActivityComponent activityComponent;
    /**
     * Eight providers for the tab's children, built in the constructor with indexes 0 to 7. The
     * map pairs them with BaseDialog, ContactListFragment, ChannelListFragment,
     * MessagesListFragment, RecentsListFragment, GroupMembersFragment, GroupListFragment and
     * InCallScreenFragment, in that order.
     */
    public final TabFragmentChildInjectorProvider baseDialogInjectorProvider;
    public final TabFragmentChildInjectorProvider contactListFragmentInjectorProvider;
    public final TabFragmentChildInjectorProvider channelListFragmentInjectorProvider;
    public final TabFragmentChildInjectorProvider messagesListFragmentInjectorProvider;
    public final TabFragmentChildInjectorProvider recentsListFragmentInjectorProvider;
    public final TabFragmentChildInjectorProvider groupMembersFragmentInjectorProvider;
    public final TabFragmentChildInjectorProvider groupListFragmentInjectorProvider;
    public final TabFragmentChildInjectorProvider inCallScreenFragmentInjectorProvider;

    public InCallDependency(AppComponent appComponent, ActivityComponent activityComponent) {
        // Both components are stored before any provider is built, so they are already set when
        // this object is passed to the provider constructors below.
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        // Apart from the field each one lands in, the index given here is the only thing that
        // tells these eight providers apart.
        baseDialogInjectorProvider = new TabFragmentChildInjectorProvider(this, 0);
        contactListFragmentInjectorProvider = new TabFragmentChildInjectorProvider(this, 1);
        channelListFragmentInjectorProvider = new TabFragmentChildInjectorProvider(this, 2);
        messagesListFragmentInjectorProvider = new TabFragmentChildInjectorProvider(this, 3);
        recentsListFragmentInjectorProvider = new TabFragmentChildInjectorProvider(this, 4);
        groupMembersFragmentInjectorProvider = new TabFragmentChildInjectorProvider(this, 5);
        groupListFragmentInjectorProvider = new TabFragmentChildInjectorProvider(this, 6);
        inCallScreenFragmentInjectorProvider = new TabFragmentChildInjectorProvider(this, 7);
    }

    @Override
    public void inject(Object instance) {
        // The cast throws ClassCastException for anything that is not a TabFragment or a subclass
        // of it; the assignments below then run strictly in order.
        TabFragment fragment = (TabFragment) instance;
        // A fresh map and dispatching injector are built for each fragment injected, using the
        // provider fields as they stand at this call.
        fragment.dispatchingAndroidInjector = injectorMapOf_FragmentInjector();
        // Each plain field gets the result of one get() call cast to its declared type; a provider
        // that yields another type throws ClassCastException, leaving the fields above set and the
        // rest untouched.
        fragment.uiTunables = (UiTunables) appComponent.uiTunablesProvider.get();
        fragment.dialogFactory = (DialogFactory) appComponent.dialogFactoryProvider.get();
        fragment.eschatViewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        fragment.tabsController = (TabsController) appComponent.tabsControllerProvider.get();
        // viewStateManager, screenViewStateManager and tabViewStateManager each make their own
        // get() call on appViewStateManagerProvider, so whether they hold one shared object
        // depends on how that provider is scoped, not on this code. The same holds for the two
        // ConfigurationUseCase fields and the two LocationPermissionHelper fields below.
        fragment.viewStateManager = (ViewStateManager) appComponent.appViewStateManagerProvider.get();
        fragment.userUseCase = (UserUseCase) appComponent.userUseCaseProvider.get();
        fragment.screenViewStateManager = (ViewStateManager) appComponent.appViewStateManagerProvider.get();
        fragment.commonUsc = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
        fragment.alertUseCase = (AlertUseCase) appComponent.alertUseCaseProvider.get();
        fragment.groupUseCase = (GroupUseCase) appComponent.groupUseCaseProvider.get();
        fragment.channelUseCase = (ChannelUseCase) appComponent.channelUseCaseProvider.get();
        fragment.recentUseCase = (RecentUseCase) appComponent.recentUseCaseProvider.get();
        fragment.tabConfigurationUseCase = (ConfigurationUseCase) appComponent.configurationUseCaseProvider.get();
        fragment.locationTracker = (LocationTracker) appComponent.locationTrackerProvider.get();
        fragment.locationPermissionHelper = (LocationPermissionHelper) appComponent.locationPermissionHelperProvider.get();
        fragment.callManager = (CallManager) appComponent.callManagerProvider.get();
        fragment.tabLocationPermissionHelper = (LocationPermissionHelper) appComponent.locationPermissionHelperProvider.get();
        fragment.tabViewStateManager = (ViewStateManager) appComponent.appViewStateManagerProvider.get();
        // TabsTunablesHelper is created here rather than taken from a provider, wrapping the
        // result of a separate uiTunablesProvider get() call, so each injected fragment receives
        // its own helper object.
        fragment.tabsTunablesHelper = new TabsTunablesHelper((UiTunables) appComponent.uiTunablesProvider.get());
        fragment.pttButtonManager = (PttButtonManager) appComponent.pttButtonManagerProvider.get();
        fragment.deviceManager = (DeviceManager) appComponent.deviceManagerProvider.get();
        fragment.presenceUseCase = (PresenceUseCase) appComponent.presenceUseCaseProvider.get();
        fragment.emergencyUseCase = (EmergencyUseCase) appComponent.emergencyUseCaseProvider.get();
        // EmergencyAlertHandler is also built per fragment. Java evaluates its arguments left to
        // right, calling the emergency, config manager and alert providers in that order, and a
        // failing cast in any of them leaves this field unset.
        fragment.emergencyAlertHandler = new EmergencyAlertHandler((EmergencyUseCase) appComponent.emergencyUseCaseProvider.get(),
                (ConfigManager) appComponent.configManagerProvider.get(),
                (AlertUseCase) appComponent.alertUseCaseProvider.get());
        fragment.activationUseCase = (ActivationUseCase) appComponent.activationUseCaseProvider.get();
    }

    // Maps every injectable class to the provider of its injector factory.
    public final dagger.android.DispatchingAndroidInjector injectorMapOf_FragmentInjector() {
        // The expected size of 107 equals the number of put calls below and only presizes the
        // builder; it does not limit the map. Keys are Class objects, so classes that share a
        // simple name in different packages, such as screen01.PttScreen and screen02.PttScreen,
        // are distinct keys.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // PttActivity and its eighteen PttScreen classes, one from each package screen01 to
        // screen18, all take their providers from appComponent.
        builder.put(PttActivity.class, appComponent.pttActivityInjectorProvider);
        builder.put(screen01.PttScreen.class, appComponent.pttScreen01InjectorProvider);
        builder.put(screen02.PttScreen.class, appComponent.pttScreen02InjectorProvider);
        builder.put(screen03.PttScreen.class, appComponent.pttScreen03InjectorProvider);
        builder.put(screen04.PttScreen.class, appComponent.pttScreen04InjectorProvider);
        builder.put(screen05.PttScreen.class, appComponent.pttScreen05InjectorProvider);
        builder.put(screen06.PttScreen.class, appComponent.pttScreen06InjectorProvider);
        builder.put(screen07.PttScreen.class, appComponent.pttScreen07InjectorProvider);
        builder.put(screen08.PttScreen.class, appComponent.pttScreen08InjectorProvider);
        builder.put(screen09.PttScreen.class, appComponent.pttScreen09InjectorProvider);
        builder.put(screen10.PttScreen.class, appComponent.pttScreen10InjectorProvider);
        builder.put(screen11.PttScreen.class, appComponent.pttScreen11InjectorProvider);
        builder.put(screen12.PttScreen.class, appComponent.pttScreen12InjectorProvider);
        builder.put(screen13.PttScreen.class, appComponent.pttScreen13InjectorProvider);
        builder.put(screen14.PttScreen.class, appComponent.pttScreen14InjectorProvider);
        builder.put(screen15.PttScreen.class, appComponent.pttScreen15InjectorProvider);
        builder.put(screen16.PttScreen.class, appComponent.pttScreen16InjectorProvider);
        builder.put(screen17.PttScreen.class, appComponent.pttScreen17InjectorProvider);
        builder.put(screen18.PttScreen.class, appComponent.pttScreen18InjectorProvider);
        // These three map fragments are the only fragments here whose providers sit on
        // appComponent; MapFragment and the other fragments use activityComponent or this object's
        // own providers.
        builder.put(MapButtonsFragment.class, appComponent.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, appComponent.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, appComponent.mapConfigurationFragmentInjectorProvider);
        // DpadPttActivity and its eighteen DpadScreen classes, again one per package from screen01
        // to screen18.
        builder.put(DpadPttActivity.class, appComponent.dpadPttActivityInjectorProvider);
        builder.put(screen01.DpadScreen.class, appComponent.dpadScreen01InjectorProvider);
        builder.put(screen02.DpadScreen.class, appComponent.dpadScreen02InjectorProvider);
        builder.put(screen03.DpadScreen.class, appComponent.dpadScreen03InjectorProvider);
        builder.put(screen04.DpadScreen.class, appComponent.dpadScreen04InjectorProvider);
        builder.put(screen05.DpadScreen.class, appComponent.dpadScreen05InjectorProvider);
        builder.put(screen06.DpadScreen.class, appComponent.dpadScreen06InjectorProvider);
        builder.put(screen07.DpadScreen.class, appComponent.dpadScreen07InjectorProvider);
        builder.put(screen08.DpadScreen.class, appComponent.dpadScreen08InjectorProvider);
        builder.put(screen09.DpadScreen.class, appComponent.dpadScreen09InjectorProvider);
        builder.put(screen10.DpadScreen.class, appComponent.dpadScreen10InjectorProvider);
        builder.put(screen11.DpadScreen.class, appComponent.dpadScreen11InjectorProvider);
        builder.put(screen12.DpadScreen.class, appComponent.dpadScreen12InjectorProvider);
        builder.put(screen13.DpadScreen.class, appComponent.dpadScreen13InjectorProvider);
        builder.put(screen14.DpadScreen.class, appComponent.dpadScreen14InjectorProvider);
        builder.put(screen15.DpadScreen.class, appComponent.dpadScreen15InjectorProvider);
        builder.put(screen16.DpadScreen.class, appComponent.dpadScreen16InjectorProvider);
        builder.put(screen17.DpadScreen.class, appComponent.dpadScreen17InjectorProvider);
        builder.put(screen18.DpadScreen.class, appComponent.dpadScreen18InjectorProvider);
        // The seventeen D-pad fragments, from DpadContactFragment through DpadExportFragment, all
        // take activity-level providers.
        builder.put(DpadContactFragment.class, activityComponent.dpadContactFragmentInjectorProvider);
        builder.put(DpadMessageListFragment.class, activityComponent.dpadMessageListFragmentInjectorProvider);
        builder.put(DpadComposeFragment.class, activityComponent.dpadComposeFragmentInjectorProvider);
        builder.put(DpadChannelsFragment.class, activityComponent.dpadChannelsFragmentInjectorProvider);
        builder.put(DpadRecentFragment.class, activityComponent.dpadRecentFragmentInjectorProvider);
        builder.put(DpadPlayBackFragment.class, activityComponent.dpadPlayBackFragmentInjectorProvider);
        builder.put(DpadInCallScreenFragment.class, activityComponent.dpadInCallScreenFragmentInjectorProvider);
        builder.put(DpadImagePickerFragment.class, activityComponent.dpadImagePickerFragmentInjectorProvider);
        builder.put(DpadAudioPathFragment.class, activityComponent.dpadAudioPathFragmentInjectorProvider);
        builder.put(DpadEmailSupport.class, activityComponent.dpadEmailSupportInjectorProvider);
        builder.put(DpadAboutFragment.class, activityComponent.dpadAboutFragmentInjectorProvider);
        builder.put(DpadSettingsFragment.class, activityComponent.dpadSettingsFragmentInjectorProvider);
        builder.put(DpadActivationFragment.class, activityComponent.dpadActivationFragmentInjectorProvider);
        builder.put(DpadPttButtonSettingFragment.class, activityComponent.dpadPttButtonSettingFragmentInjectorProvider);
        builder.put(DpadPermissionFragment.class, activityComponent.dpadPermissionFragmentInjectorProvider);
        builder.put(DpadPermissionListFragment.class, activityComponent.dpadPermissionListFragmentInjectorProvider);
        builder.put(DpadExportFragment.class, activityComponent.dpadExportFragmentInjectorProvider);
        // ViewHandlerActivity and its eighteen ViewHandlerScreen classes also take their providers
        // from appComponent.
        builder.put(ViewHandlerActivity.class, appComponent.viewHandlerActivityInjectorProvider);
        builder.put(screen01.ViewHandlerScreen.class, appComponent.viewHandlerScreen01InjectorProvider);
        builder.put(screen02.ViewHandlerScreen.class, appComponent.viewHandlerScreen02InjectorProvider);
        builder.put(screen03.ViewHandlerScreen.class, appComponent.viewHandlerScreen03InjectorProvider);
        builder.put(screen04.ViewHandlerScreen.class, appComponent.viewHandlerScreen04InjectorProvider);
        builder.put(screen05.ViewHandlerScreen.class, appComponent.viewHandlerScreen05InjectorProvider);
        builder.put(screen06.ViewHandlerScreen.class, appComponent.viewHandlerScreen06InjectorProvider);
        builder.put(screen07.ViewHandlerScreen.class, appComponent.viewHandlerScreen07InjectorProvider);
        builder.put(screen08.ViewHandlerScreen.class, appComponent.viewHandlerScreen08InjectorProvider);
        builder.put(screen09.ViewHandlerScreen.class, appComponent.viewHandlerScreen09InjectorProvider);
        builder.put(screen10.ViewHandlerScreen.class, appComponent.viewHandlerScreen10InjectorProvider);
        builder.put(screen11.ViewHandlerScreen.class, appComponent.viewHandlerScreen11InjectorProvider);
        builder.put(screen12.ViewHandlerScreen.class, appComponent.viewHandlerScreen12InjectorProvider);
        builder.put(screen13.ViewHandlerScreen.class, appComponent.viewHandlerScreen13InjectorProvider);
        builder.put(screen14.ViewHandlerScreen.class, appComponent.viewHandlerScreen14InjectorProvider);
        builder.put(screen15.ViewHandlerScreen.class, appComponent.viewHandlerScreen15InjectorProvider);
        builder.put(screen16.ViewHandlerScreen.class, appComponent.viewHandlerScreen16InjectorProvider);
        builder.put(screen17.ViewHandlerScreen.class, appComponent.viewHandlerScreen17InjectorProvider);
        builder.put(screen18.ViewHandlerScreen.class, appComponent.viewHandlerScreen18InjectorProvider);
        // The twenty-two non-D-pad fragments listed here, including TabFragment itself, take their
        // providers from activityComponent.
        builder.put(ActivationFragment.class, activityComponent.activationFragmentInjectorProvider);
        builder.put(SplashFragment.class, activityComponent.splashFragmentInjectorProvider);
        builder.put(OauthFragment.class, activityComponent.oauthFragmentInjectorProvider);
        builder.put(AboutFragment.class, activityComponent.aboutFragmentInjectorProvider);
        builder.put(ActFragment.class, activityComponent.actFragmentInjectorProvider);
        builder.put(LegalNoticesFragment.class, activityComponent.legalNoticesFragmentInjectorProvider);
        builder.put(EmailSupportFragment.class, activityComponent.emailSupportFragmentInjectorProvider);
        builder.put(PlayBackFragment.class, activityComponent.playBackFragmentInjectorProvider);
        builder.put(CreateGroupFragment.class, activityComponent.createGroupFragmentInjectorProvider);
        builder.put(TabFragment.class, activityComponent.tabFragmentInjectorProvider);
        builder.put(ExpandedCallWidgetFragment.class, activityComponent.expandedCallWidgetFragmentInjectorProvider);
        builder.put(AddContactToGroupFragment.class, activityComponent.addContactToGroupFragmentInjectorProvider);
        builder.put(ImagePickerFragment.class, activityComponent.imagePickerFragmentInjectorProvider);
        builder.put(AudioPathWidgetFragment.class, activityComponent.audioPathWidgetFragmentInjectorProvider);
        builder.put(MessageComposeFragment.class, activityComponent.messageComposeFragmentInjectorProvider);
        builder.put(ViewImageFragment.class, activityComponent.viewImageFragmentInjectorProvider);
        builder.put(SettingsFragment.class, activityComponent.settingsFragmentInjectorProvider);
        builder.put(MapFragment.class, activityComponent.mapFragmentInjectorProvider);
        builder.put(PTTButtonSettingFragment.class, activityComponent.pttButtonSettingFragmentInjectorProvider);
        builder.put(PermissionFragment.class, activityComponent.permissionFragmentInjectorProvider);
        builder.put(PermissionListFragment.class, activityComponent.permissionListFragmentInjectorProvider);
        builder.put(MessageExportFragment.class, activityComponent.messageExportFragmentInjectorProvider);
        // These last eight entries use the providers built in the constructor, so two
        // InCallDependency objects produce maps with different values for these keys even when
        // they share both components.
        builder.put(BaseDialog.class, baseDialogInjectorProvider);
        builder.put(ContactListFragment.class, contactListFragmentInjectorProvider);
        builder.put(ChannelListFragment.class, channelListFragmentInjectorProvider);
        builder.put(MessagesListFragment.class, messagesListFragmentInjectorProvider);
        builder.put(RecentsListFragment.class, recentsListFragmentInjectorProvider);
        builder.put(GroupMembersFragment.class, groupMembersFragmentInjectorProvider);
        builder.put(GroupListFragment.class, groupListFragmentInjectorProvider);
        builder.put(InCallScreenFragment.class, inCallScreenFragmentInjectorProvider);
        // build throws IllegalArgumentException if any key was put twice, so each class may appear
        // only once in the list above.
        ImmutableMap map = builder.build();
        // The second map, keyed by class name strings, stays empty, so lookups rely only on the
        // class keys above.
        ImmutableMap emptyMap = ImmutableMap.of();
        // Returns a new DispatchingAndroidInjector built over the two maps; it is not stored here,
        // and inject assigns it to the fragment.
        return dagger.android.DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
    }
}
