/*
 * Builds the injection setup for DpadPttActivity. The constructor creates one provider object per
 * fragment class this injector serves, and buildInjectorMap pairs those objects, plus six injector
 * providers owned by the AppComponent, with the classes they handle. inject fills a
 * DpadPttActivity's fields. One of those fields is a dispatching injector built from that same
 * table, and every other value is read at inject time from the AppComponent's provider fields.
 * DpadComposeFragmentInjector3 also calls buildInjectorMap on an ActivityInjector instance, so a
 * compose fragment gets the same class-to-provider table as the activity.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.domain.DialogUseCase;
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
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import com.milalia.eptt.android.fragment.EmailSupportFragment;
import com.milalia.eptt.android.fragment.ImagePickerFragment;
import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import com.milalia.eptt.android.fragment.MessageExportFragment;
import com.milalia.eptt.android.fragment.OauthFragment;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import com.milalia.eptt.android.fragment.PermissionFragment;
import com.milalia.eptt.android.fragment.PermissionListFragment;
import com.milalia.eptt.android.fragment.PlayBackFragment;
import com.milalia.eptt.android.fragment.SplashFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.fragment.ViewImageFragment;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

public final class ActivityInjector implements AndroidInjector {
   /**
    * Refers to this same instance. Field initializers run before the constructor body, so this
    * field is set before any provider receives this and is never null.
    */
   public final ActivityInjector selfRef = this;
   /**
    * Set once in the constructor, before any provider is created. Every dependency that inject
    * assigns, and the six non-local map values in buildInjectorMap, are read from this component.
    */
   public final AppComponent component;
   /**
    * Each provider field is created once in the constructor and becomes the map value for exactly
    * one class in buildInjectorMap. Field names do not always spell out the key (several
    * unprefixed names serve Dpad classes), so check the map before changing or reusing a field.
    */
   public final SubcomponentProvider aboutFragmentProvider;
   public final SubcomponentProvider actFragmentProvider;
   public final SubcomponentProvider activationFragmentProvider;
   public final ServiceProviderB2 audioPathFragmentProvider;
   public final SubcomponentProvider audioPathWidgetProvider;
   public final SubcomponentProvider addContactToGroupProvider;
   public final ServiceProviderB2 channelsFragmentProvider;
   public final SubcomponentProvider createGroupFragmentProvider;
   /**
    * Registered for DpadContactFragment. The same holds for messageListFragmentProvider,
    * composeFragmentProvider, channelsFragmentProvider, recentFragmentProvider,
    * inCallScreenFragmentProvider and audioPathFragmentProvider, which each serve the Dpad class
    * of that name.
    */
   public final SubcomponentProvider contactFragmentProvider;
   public final ServiceProviderB2 composeFragmentProvider;
   public final SubcomponentProvider dpadAboutFragmentProvider;
   public final SubcomponentProvider dpadActivationFragmentProvider;
   public final SubcomponentProvider dpadEmailSupportProvider;
   public final SubcomponentProvider dpadExportFragmentProvider;
   public final SubcomponentProvider dpadPermissionFragmentProvider;
   public final SubcomponentProvider dpadPermissionListFragmentProvider;
   public final SubcomponentProvider dpadPttButtonSettingProvider;
   public final SubcomponentProvider dpadSettingsFragmentProvider;
   public final SubcomponentProvider emailSupportFragmentProvider;
   public final SubcomponentProvider expandedCallWidgetProvider;
   public final ServiceProviderB2 inCallScreenFragmentProvider;
   /**
    * Registered for DpadImagePickerFragment. The SubcomponentProvider imagePickerFragmentProvider2
    * on the next line serves ImagePickerFragment.
    */
   public final ServiceProviderB2 imagePickerFragmentProvider;
   public final SubcomponentProvider imagePickerFragmentProvider2;
   public final SubcomponentProvider legalNoticesFragmentProvider;
   public final SubcomponentProvider mapFragmentProvider;
   public final ServiceProviderB2 messageExportFragmentProvider;
   public final SubcomponentProvider messageComposeFragmentProvider;
   public final SubcomponentProvider messageListFragmentProvider;
   public final SubcomponentProvider oauthFragmentProvider;
   public final SubcomponentProvider permissionFragmentProvider;
   public final ServiceProviderB2 permissionListFragmentProvider;
   public final SubcomponentProvider pttButtonSettingFragmentProvider;
   /**
    * Registered for PlayBackFragment. The ServiceProviderB2 playBackFragmentProvider on the next
    * line serves DpadPlayBackFragment.
    */
   public final SubcomponentProvider playBackFragmentProvider2;
   public final ServiceProviderB2 playBackFragmentProvider;
   public final SubcomponentProvider settingsFragmentProvider;
   public final SubcomponentProvider splashFragmentProvider;
   public final SubcomponentProvider tabFragmentProvider;
   public final SubcomponentProvider viewImageFragmentProvider;
   public final ServiceProviderB2 recentFragmentProvider;

   /**
    * Assigns the component first and then creates 39 providers, each handed this injector and a
    * number. The SubcomponentProvider numbers cover 0 to 29 once each and the ServiceProviderB2
    * numbers cover 0 to 8 once each, so no (type, number) pair repeats. Each provider receives
    * this while the constructor is still running, so any field assigned on a later line is still
    * null at that moment. For example, when contactFragmentProvider is built first, component is
    * already set but messageListFragmentProvider and all later providers are null.
    */
   public ActivityInjector(AppComponent component) {
      this.component = component;
      this.contactFragmentProvider = new SubcomponentProvider(this, 10);
      this.messageListFragmentProvider = new SubcomponentProvider(this, 21);
      this.composeFragmentProvider = new ServiceProviderB2(this, 2);
      this.channelsFragmentProvider = new ServiceProviderB2(this, 3);
      this.recentFragmentProvider = new ServiceProviderB2(this, 4);
      this.playBackFragmentProvider = new ServiceProviderB2(this, 5);
      this.inCallScreenFragmentProvider = new ServiceProviderB2(this, 6);
      this.imagePickerFragmentProvider = new ServiceProviderB2(this, 7);
      this.audioPathFragmentProvider = new ServiceProviderB2(this, 8);
      // SubcomponentProvider numbering starts again at 0 here, because the two created above took
      // 10 and 21. The sequence then fills 0 to 9 and 11 to 29 around them.
      this.dpadEmailSupportProvider = new SubcomponentProvider(this, 0);
      this.dpadAboutFragmentProvider = new SubcomponentProvider(this, 1);
      this.dpadSettingsFragmentProvider = new SubcomponentProvider(this, 2);
      this.dpadActivationFragmentProvider = new SubcomponentProvider(this, 3);
      this.dpadPttButtonSettingProvider = new SubcomponentProvider(this, 4);
      this.dpadPermissionFragmentProvider = new SubcomponentProvider(this, 5);
      this.dpadPermissionListFragmentProvider = new SubcomponentProvider(this, 6);
      this.dpadExportFragmentProvider = new SubcomponentProvider(this, 7);
      this.activationFragmentProvider = new SubcomponentProvider(this, 8);
      this.splashFragmentProvider = new SubcomponentProvider(this, 9);
      this.oauthFragmentProvider = new SubcomponentProvider(this, 11);
      this.aboutFragmentProvider = new SubcomponentProvider(this, 12);
      this.actFragmentProvider = new SubcomponentProvider(this, 13);
      this.legalNoticesFragmentProvider = new SubcomponentProvider(this, 14);
      this.emailSupportFragmentProvider = new SubcomponentProvider(this, 15);
      this.playBackFragmentProvider2 = new SubcomponentProvider(this, 16);
      this.createGroupFragmentProvider = new SubcomponentProvider(this, 17);
      this.tabFragmentProvider = new SubcomponentProvider(this, 18);
      this.expandedCallWidgetProvider = new SubcomponentProvider(this, 19);
      this.addContactToGroupProvider = new SubcomponentProvider(this, 20);
      this.imagePickerFragmentProvider2 = new SubcomponentProvider(this, 22);
      this.audioPathWidgetProvider = new SubcomponentProvider(this, 23);
      this.messageComposeFragmentProvider = new SubcomponentProvider(this, 24);
      this.viewImageFragmentProvider = new SubcomponentProvider(this, 25);
      this.settingsFragmentProvider = new SubcomponentProvider(this, 26);
      this.mapFragmentProvider = new SubcomponentProvider(this, 27);
      this.pttButtonSettingFragmentProvider = new SubcomponentProvider(this, 28);
      this.permissionFragmentProvider = new SubcomponentProvider(this, 29);
      // These last two providers take ServiceProviderB2 numbers 0 and 1, which the earlier
      // ServiceProviderB2 lines skipped, completing the run from 0 to 8.
      this.permissionListFragmentProvider = new ServiceProviderB2(this, 0);
      this.messageExportFragmentProvider = new ServiceProviderB2(this, 1);
   }

   @Override
   public void inject(Object instance) {
      // Any argument that is not a DpadPttActivity fails this cast with a ClassCastException
      // before a single field is assigned.
      DpadPttActivity injectedActivity = (DpadPttActivity)instance;
      // Each call builds a new dispatcher from buildInjectorMap rather than reusing a stored one.
      // Two activities therefore never share a dispatcher object, although their tables hold the
      // same provider instances.
      injectedActivity.androidInjector = this.buildInjectorMap();
      injectedActivity.mainActivityLauncher = (app.launch.MainActivityLauncher)this.component.mainActivityLauncherProvider.get();
      // Both factory fields come from separate get() calls on the same viewModelFactoryProvider.
      // Whether they end up holding one object or two is decided by that provider, not here.
      injectedActivity.eschatFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      injectedActivity.eschatViewModelFactory = (ViewModelProvider.Factory)this.component.viewModelFactoryProvider.get();
      injectedActivity.permissionRequester = (app.permission.PermissionRequester)this.component.permissionRequesterProvider.get();
      injectedActivity.permissionUseCase = (app.network.PermissionUseCase)this.component.permissionUseCaseProvider.get();
      injectedActivity.permissionQueueUseCase = (com.milalia.eptt.android.domain.PermissionQueueUseCase)this.component.permissionQueueUseCaseProvider.get();
      injectedActivity.dialogFactory = (com.milalia.eptt.android.dialog.DialogFactory)this.component.dialogFactoryProvider.get();
      injectedActivity.configurationUseCase = (app.network.ConfigurationUseCase)this.component.configurationUseCaseProvider.get();
      injectedActivity.callUseCase = (app.network.CallUseCase)this.component.callUseCaseProvider.get();
      injectedActivity.dialogUseCase = (DialogUseCase)this.component.dialogUseCaseProvider.get();
      injectedActivity.uiTunables = (com.milalia.eptt.android.tunables.UiTunables)this.component.uiTunablesProvider.get();
      injectedActivity.fatalCrashUseCase = (com.milalia.eptt.android.domain.FatalCrashUseCase)this.component.fatalCrashUseCaseProvider.get();
      injectedActivity.navigation = (com.milalia.eptt.android.navigation.ESChatNavigation)this.component.navigationProvider.get();
      injectedActivity.viewStateManager = (com.milalia.eptt.android.viewState.AppViewStateManager)this.component.appViewStateManagerProvider.get();
      injectedActivity.eventLogger = (com.milalia.eptt.jcommon.EventLogger)this.component.eventLoggerProvider.get();
      com.milalia.eptt.android.domain.TimeChangedUseCase somethingForTimeChanges = (com.milalia.eptt.android.domain.TimeChangedUseCase)this.component.timeChangedUseCaseProvider.get();
      injectedActivity.navEventHandler = (com.milalia.eptt.android.dpad.navigation.ESChatNavigationEventHandler)this.component.navigationHandlerProvider.get();
      // The device manager comes from a static AppComponent method that takes the component, not
      // from a provider field. DpadComposeFragmentInjector3 fills its dpadDevice the same way.
      injectedActivity.dpadDevice = AppComponent.provideDeviceManager(this.component);
      // The field named activationUseCase receives the component's SignOutNavigator.
      injectedActivity.activationUseCase = (app.network.SignOutNavigator)this.component.signOutNavigatorProvider.get();
      injectedActivity.groupListUseCase = (com.milalia.eptt.android.domain.GroupListUseCase)this.component.groupListUseCaseProvider.get();
      injectedActivity.contactListUseCase = (com.milalia.eptt.android.domain.ContactListUseCase)this.component.contactListUseCaseProvider.get();
      injectedActivity.graph = (com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph)this.component.navigationGraphProvider.get();
      injectedActivity.toolbarController = (com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController)this.component.toolbarControllerProvider.get();
      injectedActivity.intentProcessor = (app.intents.IntentDispatcher)this.component.intentProcessorProvider.get();
      injectedActivity.backgroundUseCase = (BackgroundUseCase)this.component.backgroundUseCaseProvider.get();
      injectedActivity.stateHolder = (app.network.StateHolder)this.component.stateHolderProvider.get();
      injectedActivity.wakeLockUseCase = (com.milalia.eptt.android.domain.WakeLockUseCase)this.component.wakeLockUseCaseProvider.get();
      injectedActivity.intentUsc = (IntentHandler)this.component.intentHandlerProvider.get();
      injectedActivity.messageUseCase = (app.network.MessageUseCase)this.component.messageUseCaseProvider.get();
      injectedActivity.chatEventListener = (com.milalia.eptt.android.sdklisteners.ESChatEventListener)this.component.chatEventListenerProvider.get();
      injectedActivity.orientationManager = (screenlayout.OrientationController2)this.component.orientationControllerProvider.get();
      injectedActivity.originateCallContacts = (app.call.SelectedContactsCall)this.component.selectedContactsCallProvider.get();
      injectedActivity.originateCallGroups = (app.call.GroupCall)this.component.groupCallProvider.get();
      injectedActivity.searchResultsHolder = (app.settings.listeners.SearchResultsHolder)this.component.searchResultsHolderProvider.get();
      injectedActivity.networkUseCase = (app.network.NetworkStateUseCase)this.component.networkStateUseCaseProvider.get();
      injectedActivity.channelSelectorEventListener = (com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener)this.component.channelSelectorEventListenerProvider.get();
      injectedActivity.callCacheUpdater = (app.network.CallCacheUpdater)this.component.callCacheUpdaterProvider.get();
      injectedActivity.emergencyUseCase = (com.milalia.eptt.android.domain.emergency.EmergencyUseCase)this.component.emergencyUseCaseProvider.get();
      com.milalia.eptt.android.domain.RefreshPresenceUseCase presenceUseCase = (com.milalia.eptt.android.domain.RefreshPresenceUseCase)this.component.refreshPresenceUseCaseProvider.get();
      injectedActivity.presenceUseCase = presenceUseCase;
      // The activity reads the configuration use case under a second name, and the call events from the SDK listener.
      injectedActivity.connectionUseCase = (app.network.ConfigurationUseCase)this.component.connectionUseCaseProvider.get();
      injectedActivity.sdkCallListener = (com.milalia.eptt.android.sdklisteners.CallEventListener)this.component.callEventListenerProvider.get();
      injectedActivity.coroutineDispatchers = (dispatch.CoroutineDispatchers)this.component.coroutineDispatchersProvider.get();
   }

   // Injector factories keyed by the class they inject.
   public DispatchingAndroidInjector<Object> buildInjectorMap() {
      // The expected size of 99 only presizes the builder and is not a limit. The finished map
      // holds the 45 entries put below: six providers owned by the component (PttActivity, the
      // three Map* setting fragments, DpadPttActivity and ViewHandlerActivity) and this injector's
      // 39 provider fields.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(99);
      builder.put(PttActivity.class, this.component.pttActivityInjectorProvider);
      builder.put(MapButtonsFragment.class, this.component.mapButtonsFragmentInjectorProvider);
      builder.put(MapContextsFragment.class, this.component.mapContextsFragmentInjectorProvider);
      builder.put(MapConfigurationFragment.class, this.component.mapConfigurationFragmentInjectorProvider);
      // DpadPttActivity is dispatched to the component's own injector provider, not to this
      // instance, even though this class's inject method handles DpadPttActivity.
      builder.put(DpadPttActivity.class, this.component.dpadPttActivityInjectorProvider);
      builder.put(DpadContactFragment.class, this.contactFragmentProvider);
      builder.put(DpadMessageListFragment.class, this.messageListFragmentProvider);
      builder.put(DpadComposeFragment.class, this.composeFragmentProvider);
      builder.put(DpadChannelsFragment.class, this.channelsFragmentProvider);
      builder.put(DpadRecentFragment.class, this.recentFragmentProvider);
      builder.put(DpadPlayBackFragment.class, this.playBackFragmentProvider);
      builder.put(DpadInCallScreenFragment.class, this.inCallScreenFragmentProvider);
      builder.put(DpadImagePickerFragment.class, this.imagePickerFragmentProvider);
      builder.put(DpadAudioPathFragment.class, this.audioPathFragmentProvider);
      builder.put(DpadEmailSupport.class, this.dpadEmailSupportProvider);
      builder.put(DpadAboutFragment.class, this.dpadAboutFragmentProvider);
      builder.put(DpadSettingsFragment.class, this.dpadSettingsFragmentProvider);
      builder.put(DpadActivationFragment.class, this.dpadActivationFragmentProvider);
      builder.put(DpadPttButtonSettingFragment.class, this.dpadPttButtonSettingProvider);
      builder.put(DpadPermissionFragment.class, this.dpadPermissionFragmentProvider);
      builder.put(DpadPermissionListFragment.class, this.dpadPermissionListFragmentProvider);
      builder.put(DpadExportFragment.class, this.dpadExportFragmentProvider);
      builder.put(ViewHandlerActivity.class, this.component.viewHandlerActivityInjectorProvider);
      builder.put(ActivationFragment.class, this.activationFragmentProvider);
      builder.put(SplashFragment.class, this.splashFragmentProvider);
      builder.put(OauthFragment.class, this.oauthFragmentProvider);
      builder.put(AboutFragment.class, this.aboutFragmentProvider);
      builder.put(ActFragment.class, this.actFragmentProvider);
      builder.put(LegalNoticesFragment.class, this.legalNoticesFragmentProvider);
      builder.put(EmailSupportFragment.class, this.emailSupportFragmentProvider);
      builder.put(PlayBackFragment.class, this.playBackFragmentProvider2);
      builder.put(CreateGroupFragment.class, this.createGroupFragmentProvider);
      builder.put(TabFragment.class, this.tabFragmentProvider);
      builder.put(ExpandedCallWidgetFragment.class, this.expandedCallWidgetProvider);
      builder.put(AddContactToGroupFragment.class, this.addContactToGroupProvider);
      builder.put(ImagePickerFragment.class, this.imagePickerFragmentProvider2);
      builder.put(AudioPathWidgetFragment.class, this.audioPathWidgetProvider);
      builder.put(MessageComposeFragment.class, this.messageComposeFragmentProvider);
      builder.put(ViewImageFragment.class, this.viewImageFragmentProvider);
      builder.put(SettingsFragment.class, this.settingsFragmentProvider);
      builder.put(MapFragment.class, this.mapFragmentProvider);
      builder.put(PTTButtonSettingFragment.class, this.pttButtonSettingFragmentProvider);
      builder.put(PermissionFragment.class, this.permissionFragmentProvider);
      builder.put(PermissionListFragment.class, this.permissionListFragmentProvider);
      builder.put(MessageExportFragment.class, this.messageExportFragmentProvider);
      // Guava's build() throws an IllegalArgumentException if a key was put twice. Each class may
      // therefore appear only once, and a new fragment needs exactly one put.
      ImmutableMap parent = builder.build();
      // The second argument to the Dagger factory is the map keyed by class name. Leaving it empty
      // means dispatch relies only on the Class keys above.
      ImmutableMap parentFragment = ImmutableMap.of();
      // The resulting dispatcher chooses a factory by the exact runtime class of the object it
      // injects. A subclass of a listed fragment finds no entry unless it is added to the map
      // itself.
      return DispatchingAndroidInjector_Factory.newInstance(parent, parentFragment);
   }
}
