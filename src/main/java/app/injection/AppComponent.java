package app.injection;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.config.ContextHelper;
import app.datetime.DateFormatter;
import app.menu.CommonUscHolder;
import app.messaging.CanSendToGroupChecker;
import app.messaging.SoftKeyStateHolder;
import app.network.ContactSelectionTracker;
import com.milalia.eptt.android.domain.CallPlaybackUseCase;
import com.milalia.eptt.android.domain.DisplayNameUseCase;
import com.milalia.eptt.android.managers.NewMessageIconManager;
import com.milalia.eptt.android.messaging.ImageScaler;
import com.milalia.eptt.android.messaging.MessageEventRouter;
import com.milalia.eptt.android.messaging.MessageRepo;
import app.messaging.MessageRepository;
import app.messaging.ContactResolver;
import com.milalia.eptt.android.images.SendImageHelperImpl;
import com.milalia.eptt.android.viewmodel.MessageComposeViewModel;
import com.milalia.eptt.android.optionmenus.CallViewOptionsMenu;
import com.milalia.eptt.android.util.SnackBarUtil;
import app.call.SelectedContactsCall;
import app.network.EventLoggerUseCase;
import app.presence.GroupMemberListUseCase;
import app.presence.PresenceResolver;
import app.ui.slide.GroupListSwipeCallback;
import com.milalia.eptt.android.contextmenus.MemberListPopupMenu;
import com.milalia.eptt.android.contextmenus.handler.ContactListMenuHandler;
import com.milalia.eptt.android.domain.EmailSupportUseCase;
import com.milalia.eptt.android.domain.FatalCrashUseCase;
import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph;
import com.milalia.eptt.android.googlemap.domain.MapSdkObserver;
import com.milalia.eptt.android.googlemap.domain.MapUseCase;
import com.milalia.eptt.android.googlemap.domain.MapUseCaseHolder;
import app.map2.JobHolder;
import app.di.members.DependencyProvider;
import app.di.members.MapRegistry;
import app.dpad2.SoftKeyManager;
import app.network.CallCacheUpdater;
import app.network.SignOutNavigator;
import app.network.FlagStore;
import app.network.NinjaCounter;
import app.network.PermissionUseCase;
import app.network.StateHolder;
import app.permission.PermissionHub;
import app.permission.PermissionRequester;
import app.settings.listeners.SearchResultsHolder;

import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.WakeLockUseCase;
import com.milalia.eptt.android.domain.audiopath.AudioPathUseCase;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.dpad.actions.ScreenActionsController;
import com.milalia.eptt.android.dpad.activation.ActivationScreenAction;
import com.milalia.eptt.android.dpad.channels.ChannelScreenActions;
import com.milalia.eptt.android.dpad.contacts.ContactDpadScreenActions;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.dpad.incallscreen.IncallScreenActions;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.dpad.playback.PlaybackLayoutHolder;
import com.milalia.eptt.android.dpad.settings.PttButtonSettings;
import com.milalia.eptt.android.googlemap.domain.LocationUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;

import model.NinjaCounterImpl;

import usecase.OauthUseCase;

import app.call.MapCall;
import app.incall.CwTabNavigationIn;
import app.incall.ViewPagerManager;
import app.members.GroupMemberUtil;
import app.intents.IntentDispatcher;
import app.map2.MapLocationSource;
import app.network.Marker;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.ShowApwMng;
import com.milalia.eptt.android.googlemap.domain.TrackingLocationTracker;
import com.milalia.eptt.android.intents.IntentEventListener;
import com.milalia.eptt.android.managers.AppOrientationManager;
import com.milalia.eptt.android.managers.FeatureManagerListener;
import com.milalia.eptt.android.managers.TabFragmentManager;
import com.milalia.eptt.android.pttbutton.PttButtonUseCase;
import com.milalia.eptt.jcommon.EventLogger;
import app.call.ContactCallController;
import app.call.GroupCall;
import app.call.GroupMemberCall;
import app.call.RecentCall;
import app.calls.ui.AudioPathViewModel;
import app.network.ContextHolder;
import com.milalia.eptt.android.viewmodel.ActivationViewModel;
import com.milalia.eptt.android.viewmodel.AutoCallViewModel;
import com.milalia.eptt.android.viewmodel.CallPlaybackViewModel;
import com.milalia.eptt.android.viewmodel.CallWidgetViewModel;
import com.milalia.eptt.android.domain.channels.LastTalker;
import com.milalia.eptt.android.dpad.channels.DpadChannelListViewModel;
import com.milalia.eptt.android.messaging.ChannelListMessagingHandler;
import com.milalia.eptt.android.viewmodel.CallDetailViewModel;
import com.milalia.eptt.android.viewmodel.CallViewModel;
import com.milalia.eptt.android.viewmodel.ContactListViewModel;
import com.milalia.eptt.android.viewmodel.InCallScreenViewModel;
import com.milalia.eptt.android.viewmodel.InitViewModel;
import com.milalia.eptt.android.viewmodel.MessagingViewModel;
import com.milalia.eptt.android.viewmodel.SettingsViewModel;
import com.milalia.eptt.android.viewmodel.RecentsListViewModel;
import com.milalia.eptt.android.viewmodel.MessageExportViewModel;
import com.milalia.eptt.android.viewmodel.ListManagerViewModel;
import app.map.state.ContactsMapViewModel;
import com.milalia.eptt.android.googlemap.viewmodel.MapViewModel;
import app.map2.ContextStorage;
import com.milalia.eptt.android.viewmodel.GroupListViewModel;
import app.network.AbstractChannel;
import com.milalia.eptt.android.messaging.MessageExportRepoImpl;
import messaging.ExportRepository;
import com.milalia.eptt.android.viewmodel.PttActivityViewModel;
import com.milalia.eptt.android.viewmodel.EmailSupportViewModel;
import com.milalia.eptt.android.viewmodel.TabViewModel;
import com.milalia.eptt.android.dpad.DpadPttActivityViewModel;
import com.milalia.eptt.android.domain.channels.InCallScreenCsmToggle;
import com.milalia.eptt.android.domain.RecentListUseCase;

import drawer.DpadNavigationController;

import navigation.state.ToolbarHolder;

import screenlayout.OrientationController2;


import app.config.ConfigManager;
import app.call.ChannelCallController;
import app.launch.MainActivityLauncher;
import app.network.ConfigurationHolder;
import app.network.ConfigurationUseCase;
import app.channel.control.CallDependencies;
import app.channel.control.CallNameResolver;
import app.channel.control.ChannelEventHub;
import app.network.CallUseCase;
import app.network.DeliveryStatusUpdate;
import app.network.MessageUseCase;
import app.network.NetworkStateUseCase;
import app.focus.ListFocusUseCase;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationEventHandler;
import app.ui.slide.GroupMembersSwipeCallback;
import com.milalia.eptt.android.dpad.messaging.DpadContextMenuBuilder;
import com.milalia.eptt.android.dpad.messaging.DpadImageLoader;
import app.menu2.ChannelContextMenu;
import app.ui.slide.ChannelListReorderCallback;
import app.ui.slide.ChannelListSwipeCallback;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListActions;
import app.talnedor.bridge.ListenerRegistry;

import com.milalia.eptt.android.BackgroundUseCase;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import com.milalia.eptt.android.PttApp;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.AcraInitUseCase;
import com.milalia.eptt.android.domain.ContactListUseCase;
import com.milalia.eptt.android.domain.ConversationThreadUseCaseImpl;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.MessageUseCaseImpl;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.TimeChangedUseCase;
import com.milalia.eptt.android.domain.channels.ChannelCallUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.domain.channels.CurrentTX;
import com.milalia.eptt.android.domain.channels.UiChannelSelectorObserver;
import com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase;
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.sdklisteners.CallManagerEventListener;
import com.milalia.eptt.android.sdklisteners.ChannelSelectorEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ESChatVoiceEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.sdklisteners.LocationManagerEventListener;
import com.milalia.eptt.android.sdklisteners.MessageManagerEventListener;
import com.milalia.eptt.android.tunables.UiTunables;
import com.milalia.eptt.android.viewState.AppViewStateManager;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import dispatch.CoroutineDispatchers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import conversation.ConversationUiViewModel;
import app.calls.ui.SharedFragmentViewModel;
import app.channel.control.ChannelItem;
import com.milalia.eptt.android.viewmodel.AddContactToGroupViewModel;
import com.milalia.eptt.android.viewmodel.ChannelListViewModel;
import com.milalia.eptt.android.viewmodel.GroupMembersViewModel;
import com.milalia.eptt.android.viewmodel.MessageListViewModel;

/**
 * The application graph, built by hand: one provider per injectable, each creating its class once
 * from the providers of its constructor arguments. PttApp builds it in
 * configureDependencyInjection; the injectors of activities and fragments read it.
 */
public final class AppComponent {

    public final AppComponent self = this;
    public final FlavorModule flavorModule;
    public final FlavorModule appModule;
    public final TunableFormatsModule tunableFormatsModule;
    public final PttApp application;

    public final Provider<PttApp> applicationProvider;
    public final Provider<Context> contextProvider;
    public final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    public final Provider<CoroutineScope> appScopeProvider;
    public final Provider<UiTunables> uiTunablesProvider;
    public final Provider<ConfigManager> configManagerProvider;
    public final Provider<ConfigurationHolder> configurationHolderProvider;
    public final Provider<NetworkStateUseCase> networkStateUseCaseProvider;
    public final Provider<ConfigurationUseCase> configurationUseCaseProvider;
    public final Provider<MainActivityLauncher> mainActivityLauncherProvider;
    public final Provider<BackgroundUseCase> backgroundUseCaseProvider;
    public final Provider<ListenerRegistry> listenerRegistryProvider;
    public final Provider<ListManagerEventListener> listManagerEventListenerProvider;
    public final Provider<RemoteContactMessagingUseCase> remoteContactMessagingUseCaseProvider;
    public final Provider<MessageManagerEventListener> messageManagerEventListenerProvider;
    public final Provider<LocationManagerEventListener> locationManagerEventListenerProvider;
    public final Provider<ESChatEventListener> chatEventListenerProvider;
    public final Provider<CallManagerEventListener> callManagerEventListenerProvider;
    public final Provider<ChannelSelectorEventListener> channelSelectorEventListenerProvider;
    public final Provider<ESChatVoiceEventListener> esChatVoiceEventListenerProvider;
    public final Provider<PermissionQueueUseCase> permissionQueueUseCaseProvider;
    public final Provider<CurrentTX> currentTxProvider;
    public final Provider<ContactListUseCase> contactListUseCaseProvider;
    public final Provider<GroupListUseCase> groupListUseCaseProvider;
    public final Provider<DefaultCalleeUseCase> defaultCalleeUseCaseProvider;
    public final Provider<CallUseCase> callUseCaseProvider;
    public final Provider<ConversationThreadUseCaseImpl> conversationThreadUseCaseProvider;
    public final Provider<MessageUseCase> messageUseCaseProvider;
    public final Provider<DeliveryStatusUpdate> deliveryStatusUpdateProvider;
    public final Provider<CallEventListener> callEventListenerProvider;
    public final Provider<AppViewStateManager> appViewStateManagerProvider;
    public final Provider<RefreshPresenceUseCase> refreshPresenceUseCaseProvider;
    public final Provider<DialogFactory> dialogFactoryProvider;
    public final Provider<ChannelEventHub> channelEventHubProvider;
    public final Provider<ChannelListUseCase> channelListUseCaseProvider;
    public final Provider<UiChannelSelectorObserver> uiChannelSelectorObserverProvider;
    public final Provider<ChannelCallUseCase> channelCallUseCaseProvider;
    public final Provider<AcraInitUseCase> acraInitUseCaseProvider;
    public final Provider<TimeChangedUseCase> timeChangedUseCaseProvider;
    /** The view models the factory can create, keyed by class; the view-model bindings fill it. */
    public final Map<Class<?>, Provider<ViewModel>> viewModelProviders = new HashMap<>();
    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    public final Provider<OrientationController2> orientationControllerProvider;
    public final Provider<ESChatNavigation> navigationProvider;
    public final Provider<FlagStore> flagStoreProvider;
    public final Provider<PttViewModelUseCase> pttViewModelUseCaseProvider;
    public final Provider<EmergencyUseCase> emergencyUseCaseProvider;
    public final Provider<SoftKeyManager> softKeyManagerProvider;
    public final Provider<PermissionRequester> permissionRequesterProvider;
    public final Provider<LocationUseCase> locationUseCaseProvider;
    public final Provider<PermissionHub> permissionHubProvider;
    public final Provider<PermissionUseCase> permissionUseCaseProvider;
    public final Provider<AudioPathUseCase> audioPathUseCaseProvider;
    public final Provider<PttButtonSettings> pttButtonSettingsProvider;
    public final Provider<ChannelScreenActions> channelScreenActionsProvider;
    public final Provider<ScreenActionsController> screenActionsControllerProvider;
    public final Provider<DpadNavigationController> dpadNavigationControllerProvider;
    public final Provider<ESChatToolbarController> toolbarControllerProvider;
    public final Provider<ToolbarHolder> toolbarHolderProvider;
    public final Provider<StateHolder> stateHolderProvider;
    public final Provider<SearchResultsHolder> searchResultsHolderProvider;
    public final Provider<SelectedContactsCall> selectedContactsCallProvider;
    public final Provider<CallCacheUpdater> callCacheUpdaterProvider;
    public final Provider<IntentHandler> intentHandlerProvider;
    public final Provider<WakeLockUseCase> wakeLockUseCaseProvider;
    public final Provider<ImageScaler> imageScalerProvider;
    public final Provider<DateFormatter> dateFormatterProvider;
    public final Provider<CanSendToGroupChecker> canSendToGroupCheckerProvider;
    public final Provider<MessageEventRouter> messageEventRouterProvider;
    public final Provider<ContextHelper> contextHelperProvider;
    public final Provider<ContactSelectionTracker> contactSelectionTrackerProvider;
    public final Provider<SoftKeyStateHolder> softKeyStateHolderProvider;
    public final Provider<CallViewOptionsMenu> callViewOptionsMenuProvider;
    public final Provider<CommonUscHolder> commonUscHolderProvider;
    public final Provider<DisplayNameUseCase> displayNameUseCaseProvider;
    public final Provider<NewMessageIconManager> newMessageIconManagerProvider;
    public final Provider<SnackBarUtil> snackBarUtilProvider;
    /** One tap counter for the app, so taps on the about screen unlock the test settings. */
    public final Provider<NinjaCounter> ninjaCounterProvider;
    public final Provider<ShowApwMng> showApwMngProvider;
    public final Provider<MapLocationSource> mapLocationSourceProvider;
    public final Provider<TrackingLocationTracker> trackingLocationTrackerProvider;
    public final Provider<EventLogger> eventLoggerProvider;
    public final Provider<MapCall> mapCallProvider;
    public final Provider<OauthUseCase> oauthUseCaseProvider;
    /** The conversation thread use case, read by the message screens as a Marker. */
    public final Provider<Marker> markerProvider;
    /** The message repository the message list screens read (MessageRepo). */
    public final Provider<MessageRepository> messageRepositoryProvider;
    /** The view model factory, under the name the message export injectors read. */
    public final Provider<ViewModelProvider.Factory> vmFactoryProvider;
    /** The recent-call store the recents list view model and the compose screen read (RecentListUseCase). */
    public final Provider<RecentListUseCase> recentUseCaseProvider;
    /** The in-call screen's CSM channel toggle both activities' view models share. */
    public final Provider<InCallScreenCsmToggle> inCallScreenCsmToggleProvider;
    /** The message export screens' repository (MessageExportRepoImpl). */
    public final Provider<ExportRepository> exportRepositoryProvider;
    /** The map screens' stored map context and camera settings (ContextStorage on the app context). */
    public final Provider<ContextStorage> contextStorageProvider;
    public final Provider<FeatureManagerListener> featureManagerProvider;
    public final Provider<com.milalia.eptt.android.managers.ViewPagerManager> viewPagerManagerProvider;
    public final Provider<CwTabNavigationIn> cwTabNavigationInProvider;
    public final Provider<AppOrientationManager> appOrientationManagerProvider;
    public final Provider<PttButtonUseCase> pttButtonUseCaseProvider;
    public final Provider<TabFragmentManager> tabFragmentManagerProvider;
    public final Provider<IntentDispatcher> intentDispatcherProvider;
    /** The intent dispatcher under the name the activity injectors read it by (their intentProcessor). */
    public final Provider<IntentDispatcher> intentProcessorProvider;
    /** Signs the user out and shows the activation screen; the activities' activationUseCase. */
    public final Provider<SignOutNavigator> signOutNavigatorProvider;
    public final Provider<SignOutNavigator> activationUseCaseProvider;
    public final Provider<IntentEventListener> intentEventListenerProvider;
    public final Provider<DialogUseCase> dialogUseCaseProvider;
    /** The default-callee use case, read as domainService by the contact and recents screens. */
    public final Provider<DefaultCalleeUseCase> domainServiceProvider;
    public final Provider<LastTalker> lastTalkerProvider;

    /** The injector factory of each activity, fragment, service and receiver class injected. */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new HashMap<>();
    /** The injector factories of the activities, and of the map fragments, bound at this level. */
    public final Provider<AndroidInjector.Factory<?>> pttActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> viewHandlerActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> mapButtonsFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> mapContextsFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> mapConfigurationFragmentInjectorProvider;

    /**
     * The injector factories of the D-pad screens, which the D-pad activity's injector maps by
     * fragment class; the other names are the ones earlier injector maps read.
     */
    public final Provider<AndroidInjector.Factory<?>> dpadContactFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadContactFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadContactInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadMessageListFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadMessageListFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadMessageListInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadComposeFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadComposeFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadComposeInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadChannelsFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadChannelsFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadChannelsInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadRecentFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadRecentFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadRecentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPlayBackFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPlayBackFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPlayBackInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadInCallScreenFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadInCallScreenFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadInCallScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadImagePickerFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadImagePickerFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadImagePickerInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAudioPathFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAudioPathFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAudioPathInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadEmailSupportInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadEmailSupportProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAboutFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAboutFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAboutInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadSettingsFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadSettingsFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadSettingsInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadActivationFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadActivationFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadActivationInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttButtonSettingFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttButtonSettingFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttButtonSettingInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttButtonSettingProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionListFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionListFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionListInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadExportFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadExportFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadExportInjectorProvider;
    public final Provider<ChannelContextMenu> channelContextMenuProvider;
    public final Provider<ChannelListSwipeCallback> channelSwipeListener;
    public final Provider<ChannelListReorderCallback> channelReorderCallback;
    public final Provider<ListFocusUseCase> listFocusUseCaseProvider;
    /** The contact selection tracker, read as the D-pad contact screen's default callee. */
    public final Provider<ContactSelectionTracker> selectedContactsAlertProvider;
    public final Provider<SoftKeyManager> dpadSoftKeyManagerProvider;
    public final Provider<DpadMessageListActions> messageListStateProvider;

    /**
     * The injector factories that earlier injector maps bind to abstract base activities and screen
     * interfaces. Map keys are exact classes, so no instance ever has one of these classes: the
     * factory refuses any instance it is given.
     */
    public final Provider<AndroidInjector.Factory<?>> appDpadBaseDpadPttActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> baseActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> baseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> baseDpadActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> baseDpadPttActivity2Provider;
    public final Provider<AndroidInjector.Factory<?>> baseDpadPttActivity3Provider;
    public final Provider<AndroidInjector.Factory<?>> baseDpadPttActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> basePttActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> baseViewHandlerActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadBaseActivity2Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadBaseActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadBaseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadBaseDpadPttActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadDpadBaseActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadOmicronInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttBaseActivityInjectorFactoryProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttBaseActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttBaseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen01InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen02InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen02Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen03InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen04InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen04Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen05InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen05Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen06InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen06Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen07InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen07Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen08InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen09InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen09Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen10InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen10Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen11InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen12InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen12Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen13InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen13Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen14InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen14Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen15InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen16InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen16Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen17InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen17Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen18InjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreen18Provider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenEightProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenEighteenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenElevenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenFifteenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenFiveProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenFourProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenFourteenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenNineProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenOneProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenSevenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenSeventeenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenSixProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenSixteenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenTenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenThirteenProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenThreeProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenTwelveProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadScreenTwoProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadThetaInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadViewsDpadPttBaseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadWidgetsPttBaseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> eighteenthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> eighthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> eleventhDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> fifteenthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> fifthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> firstDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> fourteenthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> fourthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> ninthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> pttBaseActivityInjectorFactoryProvider;
    public final Provider<AndroidInjector.Factory<?>> pttBaseActivityInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> pttBaseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> secondDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> seventeenthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> seventhDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> sixteenthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> sixthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> tenthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> thirdDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> thirteenthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> twelfthDpadScreenInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> uiBaseViewHandlerActivityInjectorProvider;
    /** The activity and map-fragment injector factories under the names earlier injector maps read. */
    public final Provider<AndroidInjector.Factory<?>> pttActivityInjectorFactoryProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttActivityInjectorFactoryProvider;
    public final Provider<AndroidInjector.Factory<?>> mapButtonsFragmentInjectorFactoryProvider;
    public final Provider<AndroidInjector.Factory<?>> mapContextsFragmentInjectorFactoryProvider;
    public final Provider<AndroidInjector.Factory<?>> mapConfigurationFragmentInjectorFactoryProvider;
    public final Provider<AndroidInjector.Factory<?>> mapButtonsInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> mapContextsInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> mapConfigurationInjectorProvider;

    /** The same bindings under the names other versions' injectors read. */
    public final Provider<ChannelListReorderCallback> reorderCallback;
    public final Provider<ChannelScreenActions> channelScreenActions;
    public final Provider<ChannelEventHub> channelEventHub;
    public final Provider<ScreenActionsController> actionsControllerProvider;
    public final Provider<CwTabNavigationIn> tabNavigationProvider;
    public final Provider<ContactSelectionTracker> contactDefaultCalleeProvider;
    public final Provider<ConfigManager> configurationManagerProvider;
    public final Provider<DpadDevice> dpadDeviceProvider;
    public final Provider<GroupCall> groupCallProvider;
    public final Provider<GroupMembersSwipeCallback> groupMembersSwipeCallback;
    public final Provider<DpadContextMenuBuilder> dpadContextMenuBuilderProvider;
    public final Provider<DpadContextMenuBuilder> contextMenuBuilderProvider;
    public final Provider<DpadImageLoader> dpadImageLoaderProvider;
    public final Provider<DpadImageLoader> imageLoaderProvider;

    /** The D-pad activity's navigation event handler; a new one for each activity. */
    public final Provider<ESChatNavigationEventHandler> navigationHandlerProvider;

    /** The OAuth use case, read by the touch activity's injector under this name. */
    public final Provider<OauthUseCase> moduleHolderProvider;

    /** The view model factory and the configuration manager under other versions' names. */
    public final Provider<ViewModelProvider.Factory> appViewModelFactoryProvider;
    public final Provider<ConfigManager> configManager;

    /** The map use case and what the e-mail support, fatal-crash and navigation-graph use cases build on. */
    public final Provider<JobHolder> pinLocationSourceProvider;
    public final Provider<MapSdkObserver> mapSdkObserverProvider;
    public final Provider<MapUseCase> mapUseCaseProvider;
    public final Provider<MapUseCaseHolder> mapUseCaseHolderProvider;
    public final Provider<EmailSupportUseCase> emailSupportUseCaseProvider;
    public final Provider<EventLoggerUseCase> eventLoggerUseCaseProvider;
    public final Provider<FatalCrashUseCase> fatalCrashUseCaseProvider;
    public final Provider<RecoverAppOnFatal> recoverAppOnFatalProvider;
    public final Provider<ESChatNavigationGraph> navigationGraphProvider;

    /** The list screens' swipe callbacks, menus and member use case as their injectors name them. */
    public final Provider<GroupListSwipeCallback> groupListSwipeCallbackProvider;
    public final Provider<MemberListPopupMenu> memberListPopupMenuProvider;
    public final Provider<GroupMemberListUseCase> groupMemberListUseCaseProvider;
    public final Provider<ContactListMenuHandler> contextMenuHandlerProvider;

    /** The D-pad contact screen's configuration and contact-call providers under its injector's names. */
    public final Provider<ConfigurationUseCase> connectionUseCaseProvider;
    public final Provider<SelectedContactsCall> originateCallContactsProvider;

    /** The group presence icons of the group list rows and the group member screen's header. */
    public final Provider<GroupMemberUtil> groupMemberUtilProvider;
    /** The view pager manager, under the name a channel list injector reads it by. */
    public final Provider<com.milalia.eptt.android.managers.ViewPagerManager> channelListDependency;

    public AppComponent(FlavorModule flavorModule, FlavorModule appModule, TunableFormatsModule tunableFormatsModule,
            PttApp application) {
        this.flavorModule = flavorModule;
        this.appModule = appModule;
        this.tunableFormatsModule = tunableFormatsModule;
        this.application = application;
        applicationProvider = () -> application;
        contextProvider = application::getApplicationContext;
        coroutineDispatchersProvider = DoubleCheck.provider(CoroutineDispatchers::new);
        appScopeProvider = DoubleCheck.provider(
                () -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
        uiTunablesProvider = DoubleCheck.provider(UiTunables::new);
        configManagerProvider = DoubleCheck.provider(ConfigManager::new);
        configurationHolderProvider = DoubleCheck.provider(() -> {
            // The holder is the manager's configuration listener; updateConfig applies nothing
            // without one.
            ConfigurationHolder holder = new ConfigurationHolder();
            holder.configurationManager = configManagerProvider.get();
            holder.configurationManager.configListener = holder;
            return holder;
        });
        networkStateUseCaseProvider = DoubleCheck.provider(() -> new NetworkStateUseCase(contextProvider.get()));
        configurationUseCaseProvider = DoubleCheck.provider(() -> new ConfigurationUseCase(
                configManagerProvider.get(), uiTunablesProvider.get(), networkStateUseCaseProvider.get()));
        mainActivityLauncherProvider = DoubleCheck.provider(() -> {
            MainActivityLauncher launcher = new MainActivityLauncher();
            launcher.uiTunables = uiTunablesProvider.get();
            return launcher;
        });
        backgroundUseCaseProvider = DoubleCheck.provider(BackgroundUseCase::new);
        listenerRegistryProvider = DoubleCheck.provider(() -> new ListenerRegistry(18));
        listManagerEventListenerProvider = DoubleCheck.provider(
                () -> new ListManagerEventListener(coroutineDispatchersProvider.get()));
        // The message use case's provider is assigned further down, so the lambda reads it through a method.
        remoteContactMessagingUseCaseProvider = DoubleCheck.provider(() -> new RemoteContactMessagingUseCase(
                contextProvider.get(), messageUseCase(), configurationUseCaseProvider.get(),
                appScopeProvider.get(), coroutineDispatchersProvider.get()));
        messageManagerEventListenerProvider = DoubleCheck.provider(
                () -> new MessageManagerEventListener(remoteContactMessagingUseCaseProvider.get()));
        locationManagerEventListenerProvider = DoubleCheck.provider(LocationManagerEventListener::new);
        chatEventListenerProvider = DoubleCheck.provider(() -> new ESChatEventListener(
                listManagerEventListenerProvider.get(), messageManagerEventListenerProvider.get(),
                locationManagerEventListenerProvider.get(), listenerRegistryProvider.get(),
                configManagerProvider.get(), backgroundUseCaseProvider.get(), coroutineDispatchersProvider.get(),
                configurationUseCaseProvider.get()));
        callManagerEventListenerProvider = DoubleCheck.provider(() -> new CallManagerEventListener(
                backgroundUseCaseProvider.get(), coroutineDispatchersProvider.get()));
        channelSelectorEventListenerProvider = DoubleCheck.provider(
                () -> new ChannelSelectorEventListener(appScopeProvider.get()));
        esChatVoiceEventListenerProvider = DoubleCheck.provider(ESChatVoiceEventListener::new);
        permissionQueueUseCaseProvider = DoubleCheck.provider(() -> new PermissionQueueUseCase(
                configurationUseCaseProvider.get(), chatEventListenerProvider.get()));
        currentTxProvider = DoubleCheck.provider(() -> new CurrentTX(contextProvider.get(), chatEventListenerProvider.get()));
        contactListUseCaseProvider = DoubleCheck.provider(() -> new ContactListUseCase(chatEventListenerProvider.get()));
        groupListUseCaseProvider = DoubleCheck.provider(() -> new GroupListUseCase(coroutineDispatchersProvider.get()));
        defaultCalleeUseCaseProvider = DoubleCheck.provider(() -> new DefaultCalleeUseCase(
                configurationUseCaseProvider.get(), contactListUseCaseProvider.get(), groupListUseCaseProvider.get(),
                chatEventListenerProvider.get()));
        callUseCaseProvider = DoubleCheck.provider(
                () -> new CallUseCase(defaultCalleeUseCaseProvider.get(), configurationUseCaseProvider.get()));
        conversationThreadUseCaseProvider = DoubleCheck.provider(
                () -> new ConversationThreadUseCaseImpl(coroutineDispatchersProvider.get()));
        messageUseCaseProvider = DoubleCheck.provider(() -> new MessageUseCaseImpl(coroutineDispatchersProvider.get(),
                configurationUseCaseProvider.get(), conversationThreadUseCaseProvider.get(), appScopeProvider.get()));
        deliveryStatusUpdateProvider = DoubleCheck.provider(DeliveryStatusUpdate::new);
        callEventListenerProvider = DoubleCheck.provider(() -> new CallEventListener(callUseCaseProvider.get(),
                callManagerEventListenerProvider.get(), coroutineDispatchersProvider.get()));
        appViewStateManagerProvider = DoubleCheck.provider(
                () -> new AppViewStateManager(configurationUseCaseProvider.get()));
        refreshPresenceUseCaseProvider = DoubleCheck.provider(
                () -> new RefreshPresenceUseCase(backgroundUseCaseProvider.get()));
        dialogFactoryProvider = DoubleCheck.provider(DialogFactory::new);
        channelEventHubProvider = DoubleCheck.provider(() -> new ChannelEventHub(appScopeProvider.get()));
        channelListUseCaseProvider = DoubleCheck.provider(() -> new ChannelListUseCase(
                contextProvider.get(), currentTxProvider.get(), configurationUseCaseProvider.get(),
                contactListUseCaseProvider.get(), groupListUseCaseProvider.get(), callUseCaseProvider.get(),
                messageUseCaseProvider.get(), configManagerProvider.get(), uiTunablesProvider.get(),
                deliveryStatusUpdateProvider.get(), chatEventListenerProvider.get(),
                callManagerEventListenerProvider.get(), callEventListenerProvider.get(),
                appViewStateManagerProvider.get(), defaultCalleeUseCaseProvider.get(), backgroundUseCaseProvider.get(),
                new CallDependencies(callEventListenerProvider.get(), callUseCaseProvider.get(), appScopeProvider.get()),
                channelEventHubProvider.get(), refreshPresenceUseCaseProvider.get(),
                new CallNameResolver(contactListUseCaseProvider.get()), coroutineDispatchersProvider.get()));
        uiChannelSelectorObserverProvider = DoubleCheck.provider(() -> new UiChannelSelectorObserver(
                channelSelectorEventListenerProvider.get(), chatEventListenerProvider.get(),
                channelListUseCaseProvider.get(), dialogFactoryProvider.get()));
        channelCallUseCaseProvider = DoubleCheck.provider(() -> new ChannelCallUseCase(
                chatEventListenerProvider.get(), configurationUseCaseProvider.get(), injectCallController(new ChannelCallController()),
                channelListUseCaseProvider.get(), uiChannelSelectorObserverProvider.get(),
                backgroundUseCaseProvider.get()));
        acraInitUseCaseProvider = DoubleCheck.provider(() -> new AcraInitUseCase(contextProvider.get()));
        timeChangedUseCaseProvider = DoubleCheck.provider(
                () -> new TimeChangedUseCase(contextProvider.get(), appScopeProvider.get()));
        viewModelFactoryProvider = DoubleCheck.provider(() -> new MapRegistry(viewModelProviders));
        orientationControllerProvider = DoubleCheck.provider(() -> {
            OrientationController2 controller = new OrientationController2(
                    configurationUseCaseProvider.get(), appViewStateManagerProvider.get());
            // Read when a landscape orientation is asked for (the VM3 platform and lockedLandscape keep portrait).
            controller.uiTunables = uiTunablesProvider.get();
            return controller;
        });
        navigationProvider = DoubleCheck.provider(() -> new ESChatNavigation(contextProvider.get(),
                appScopeProvider.get(), callUseCaseProvider.get(), coroutineDispatchersProvider.get()));
        flagStoreProvider = DoubleCheck.provider(FlagStore::new);
        pttViewModelUseCaseProvider = DoubleCheck.provider(
                () -> new PttViewModelUseCase(coroutineDispatchersProvider.get(), appScopeProvider.get()));
        emergencyUseCaseProvider = DoubleCheck.provider(() -> new EmergencyUseCase(callUseCaseProvider.get(),
                channelListUseCaseProvider.get(), callManagerEventListenerProvider.get(), appScopeProvider.get()));
        softKeyManagerProvider = DoubleCheck.provider(
                () -> new SoftKeyManager(contextProvider.get(), uiTunablesProvider.get()));
        permissionRequesterProvider = DoubleCheck.provider(() -> {
            PermissionRequester requester = new PermissionRequester();
            requester.commonUseCase = configurationUseCaseProvider.get();
            requester.dialogManager = dialogFactoryProvider.get();
            return requester;
        });
        locationUseCaseProvider = DoubleCheck.provider(() -> new LocationUseCase(configurationUseCaseProvider.get()));
        permissionHubProvider = DoubleCheck.provider(() -> new PermissionHub(permissionQueueUseCaseProvider.get(),
                configurationUseCaseProvider.get(), appViewStateManagerProvider.get(),
                orientationControllerProvider.get(), locationUseCaseProvider.get(), appScopeProvider.get()));
        permissionUseCaseProvider = DoubleCheck.provider(
                () -> new PermissionUseCase(permissionRequesterProvider.get(), permissionHubProvider.get()));
        audioPathUseCaseProvider = DoubleCheck.provider(
                () -> new AudioPathUseCase(esChatVoiceEventListenerProvider.get()));
        pttButtonSettingsProvider = DoubleCheck.provider(PttButtonSettings::new);
        channelScreenActionsProvider = DoubleCheck.provider(() -> new ChannelScreenActions(
                channelListUseCaseProvider.get(), configurationUseCaseProvider.get()));
        messageListStateProvider = DoubleCheck.provider(() -> new DpadMessageListActions(
                messageUseCaseProvider.get(), messageManagerEventListenerProvider.get()));
        screenActionsControllerProvider = DoubleCheck.provider(() -> new ScreenActionsController(
                new ActivationScreenAction(uiTunablesProvider.get(), configurationUseCaseProvider.get()),
                channelScreenActionsProvider.get(),
                new ContactDpadScreenActions(configurationUseCaseProvider.get()),
                messageListStateProvider.get(),
                new PlaybackLayoutHolder(),
                new IncallScreenActions(callUseCaseProvider.get(), navigationProvider.get()),
                pttButtonSettingsProvider.get()));
        dpadNavigationControllerProvider = DoubleCheck.provider(
                () -> new DpadNavigationController(configurationUseCaseProvider.get()));
        toolbarControllerProvider = DoubleCheck.provider(() -> new ESChatToolbarController(contextProvider.get(),
                screenActionsControllerProvider.get(), audioPathUseCaseProvider.get(),
                dpadNavigationControllerProvider.get(), navigationProvider.get(), chatEventListenerProvider.get(),
                callManagerEventListenerProvider.get(), callEventListenerProvider.get(),
                configurationUseCaseProvider.get(), callUseCaseProvider.get()));
        toolbarHolderProvider = DoubleCheck.provider(() -> new ToolbarHolder(toolbarControllerProvider.get()));
        stateHolderProvider = DoubleCheck.provider(StateHolder::new);
        searchResultsHolderProvider = DoubleCheck.provider(SearchResultsHolder::new);
        selectedContactsCallProvider = DoubleCheck.provider(() -> injectCallController(new SelectedContactsCall()));
        callCacheUpdaterProvider = DoubleCheck.provider(() -> new CallCacheUpdater(contactListUseCaseProvider.get()));
        intentHandlerProvider = DoubleCheck.provider(() -> new IntentHandler(dialogFactoryProvider.get(),
                configurationUseCaseProvider.get(), callUseCaseProvider.get(), groupListUseCaseProvider.get(),
                contactListUseCaseProvider.get(), permissionQueueUseCaseProvider.get()));
        wakeLockUseCaseProvider = DoubleCheck.provider(() -> new WakeLockUseCase(configurationUseCaseProvider.get(),
                callManagerEventListenerProvider.get(), callEventListenerProvider.get(),
                coroutineDispatchersProvider.get(), callUseCaseProvider.get(), orientationControllerProvider.get(),
                uiTunablesProvider.get()));
        imageScalerProvider = DoubleCheck.provider(
                () -> new ImageScaler(appScopeProvider.get(), uiTunablesProvider.get()));
        dateFormatterProvider = DoubleCheck.provider(() -> new DateFormatter(contextProvider.get()));
        canSendToGroupCheckerProvider = DoubleCheck.provider(
                () -> new CanSendToGroupChecker(messageUseCaseProvider.get(), groupListUseCaseProvider.get()));
        messageEventRouterProvider = DoubleCheck.provider(
                () -> new MessageEventRouter(messageManagerEventListenerProvider.get()));
        contextHelperProvider = DoubleCheck.provider(() -> new ContextHelper(contextProvider.get()));
        contactSelectionTrackerProvider = DoubleCheck.provider(
                () -> new ContactSelectionTracker(defaultCalleeUseCaseProvider.get()));
        softKeyStateHolderProvider = DoubleCheck.provider(SoftKeyStateHolder::new);
        callViewOptionsMenuProvider = DoubleCheck.provider(
                () -> new CallViewOptionsMenu(contextProvider.get(), configurationUseCaseProvider.get()));
        commonUscHolderProvider = DoubleCheck.provider(() -> new CommonUscHolder(configurationUseCaseProvider.get()));
        displayNameUseCaseProvider = DoubleCheck.provider(
                () -> new DisplayNameUseCase(coroutineDispatchersProvider.get(), chatEventListenerProvider.get()));
        newMessageIconManagerProvider = DoubleCheck.provider(
                () -> new NewMessageIconManager(messageManagerEventListenerProvider.get()));
        ninjaCounterProvider = DoubleCheck.provider(NinjaCounterImpl::new);
        snackBarUtilProvider = DoubleCheck.provider(
                () -> new SnackBarUtil(uiTunablesProvider.get(), configurationUseCaseProvider.get()));
        showApwMngProvider = DoubleCheck.provider(ShowApwMng::new);
        mapLocationSourceProvider = DoubleCheck.provider(MapLocationSource::new);
        trackingLocationTrackerProvider = DoubleCheck.provider(
                () -> new TrackingLocationTracker(configurationUseCaseProvider.get()));
        // Writes to the files directory, where the service keeps its debug log.
        eventLoggerProvider = DoubleCheck.provider(
                () -> new EventLogger(contextProvider.get().getFilesDir().toString()));
        mapCallProvider = DoubleCheck.provider(() -> injectCallController(new MapCall()));
        oauthUseCaseProvider = DoubleCheck.provider(() -> new OauthUseCase(configManagerProvider.get()));
        markerProvider = () -> conversationThreadUseCaseProvider.get();
        featureManagerProvider = DoubleCheck.provider(() -> new FeatureManagerListener(
                configurationUseCaseProvider.get(), newMessageIconManagerProvider.get(), chatEventListenerProvider.get()));
        viewPagerManagerProvider = DoubleCheck.provider(() -> new com.milalia.eptt.android.managers.ViewPagerManager(
                contextProvider.get(), configurationUseCaseProvider.get(), callUseCaseProvider.get(),
                featureManagerProvider.get(), chatEventListenerProvider.get(), orientationControllerProvider.get()));
        cwTabNavigationInProvider = DoubleCheck.provider(() -> new CwTabNavigationIn(
                configurationUseCaseProvider.get(), callUseCaseProvider.get(), viewPagerManagerProvider.get()));
        appOrientationManagerProvider = DoubleCheck.provider(() -> new AppOrientationManager(
                configurationUseCaseProvider.get(), uiTunablesProvider.get(), chatEventListenerProvider.get()));
        pttButtonUseCaseProvider = DoubleCheck.provider(() -> new PttButtonUseCase(configurationUseCaseProvider.get(),
                callUseCaseProvider.get(), channelListUseCaseProvider.get(), appViewStateManagerProvider.get(),
                chatEventListenerProvider.get(), callManagerEventListenerProvider.get(), callEventListenerProvider.get(),
                coroutineDispatchersProvider.get()));
        tabFragmentManagerProvider = DoubleCheck.provider(() -> new TabFragmentManager(
                configurationUseCaseProvider.get(), listenerRegistryProvider.get(), groupListUseCaseProvider.get(),
                uiTunablesProvider.get(), chatEventListenerProvider.get()));
        intentDispatcherProvider = DoubleCheck.provider(IntentDispatcher::new);
        intentProcessorProvider = intentDispatcherProvider;
        signOutNavigatorProvider = () -> new SignOutNavigator(dialogFactoryProvider.get(), permissionUseCaseProvider.get(),
                configurationUseCaseProvider.get(), navigationProvider.get(), oauthUseCaseProvider.get());
        activationUseCaseProvider = signOutNavigatorProvider;
        intentEventListenerProvider = DoubleCheck.provider(() -> new IntentEventListener(
                intentDispatcherProvider.get(), coroutineDispatchersProvider.get()));
        dialogUseCaseProvider = DoubleCheck.provider(() -> new DialogUseCase(contextProvider.get(),
                dialogFactoryProvider.get(), configurationUseCaseProvider.get(), groupListUseCaseProvider.get(),
                channelListUseCaseProvider.get(), contactListUseCaseProvider.get(), callUseCaseProvider.get(),
                chatEventListenerProvider.get(), intentEventListenerProvider.get(), snackBarUtilProvider.get(),
                uiTunablesProvider.get()));
        domainServiceProvider = defaultCalleeUseCaseProvider;
        lastTalkerProvider = DoubleCheck.provider(
                () -> new LastTalker(appScopeProvider.get(), callEventListenerProvider.get()));
        // A new view model for each request; the owner's ViewModelStore keeps it.
        viewModelProviders.put(AudioPathViewModel.class, () -> new AudioPathViewModel(audioPathUseCaseProvider.get()));
        viewModelProviders.put(InitViewModel.class,
                () -> new InitViewModel(configurationUseCaseProvider.get(), chatEventListenerProvider.get()));
        viewModelProviders.put(CallDetailViewModel.class, () -> new CallDetailViewModel(
                configurationUseCaseProvider.get(), callUseCaseProvider.get(), channelListUseCaseProvider.get(),
                callManagerEventListenerProvider.get(), callEventListenerProvider.get(),
                appViewStateManagerProvider.get(), coroutineDispatchersProvider.get()));
        viewModelProviders.put(InCallScreenViewModel.class, () -> new InCallScreenViewModel(markerProvider.get(),
                messageUseCaseProvider.get(), configurationUseCaseProvider.get(), callUseCaseProvider.get(),
                channelListUseCaseProvider.get(), cwTabNavigationInProvider.get(),
                messageManagerEventListenerProvider.get(), coroutineDispatchersProvider.get(), appScopeProvider.get()));
        viewModelProviders.put(ContactListViewModel.class, () -> new ContactListViewModel(
                contactListUseCaseProvider.get(), channelListUseCaseProvider.get(), configurationUseCaseProvider.get(),
                chatEventListenerProvider.get(), refreshPresenceUseCaseProvider.get()));
        viewModelProviders.put(app.map.state.ContactListViewModel.class, () -> new app.map.state.ContactListViewModel(
                callUseCaseProvider.get(), configurationUseCaseProvider.get(), contactListUseCaseProvider.get(),
                dialogFactoryProvider.get()));
        viewModelProviders.put(ActivationViewModel.class, () -> new ActivationViewModel(
                configurationUseCaseProvider.get(), oauthUseCaseProvider.get(), chatEventListenerProvider.get()));
        viewModelProviders.put(CallPlaybackViewModel.class,
                () -> new CallPlaybackViewModel(provideDomain(this), coroutineDispatchersProvider.get()));
        viewModelProviders.put(CallWidgetViewModel.class, () -> new CallWidgetViewModel(
                configurationUseCaseProvider.get(), callUseCaseProvider.get(), channelListUseCaseProvider.get(),
                chatEventListenerProvider.get(), callManagerEventListenerProvider.get(),
                callEventListenerProvider.get(), lastTalkerProvider.get()));
        viewModelProviders.put(DpadChannelListViewModel.class, () -> new DpadChannelListViewModel(
                channelListUseCaseProvider.get(), groupListUseCaseProvider.get(), callUseCaseProvider.get(),
                chatEventListenerProvider.get(), navigationProvider.get(), toolbarControllerProvider.get(),
                provideDeviceManager(this), softKeyManagerProvider.get(), uiChannelSelectorObserverProvider.get(),
                messageManagerEventListenerProvider.get(),
                new ChannelListMessagingHandler(channelListUseCaseProvider.get(), messageUseCaseProvider.get(),
                        groupListUseCaseProvider.get(), coroutineDispatchersProvider.get()),
                refreshPresenceUseCaseProvider.get()));
        viewModelProviders.put(MessagingViewModel.class, () -> new MessagingViewModel(markerProvider.get(),
                featureManagerProvider.get(), coroutineDispatchersProvider.get()));
        viewModelProviders.put(AutoCallViewModel.class, () -> new AutoCallViewModel(
                new ContextHolder(contextProvider.get()), chatEventListenerProvider.get(),
                callManagerEventListenerProvider.get(), callEventListenerProvider.get()));
        viewModelProviders.put(SettingsViewModel.class,
                () -> new SettingsViewModel(configurationUseCaseProvider.get(), chatEventListenerProvider.get()));
        viewModelProviders.put(CallViewModel.class, () -> {
            // The group-member call places its calls through the same group and channel controllers.
            GroupCall groupCall = injectCallController(new GroupCall());
            ChannelCallController channelCall = injectCallController(new ChannelCallController());
            return new CallViewModel(selectedContactsCallProvider.get(), channelCall, groupCall,
                    injectCallController(new GroupMemberCall(configurationUseCaseProvider.get(), groupCall, channelCall)),
                    injectCallController(new RecentCall(groupListUseCaseProvider.get())), injectCallController(new ContactCallController()),
                    groupListUseCaseProvider.get(), pttButtonUseCaseProvider.get(), orientationControllerProvider.get(),
                    configManagerProvider.get(), mapCallProvider.get(), callUseCaseProvider.get(),
                    defaultCalleeUseCaseProvider.get(), channelListUseCaseProvider.get(),
                    configurationUseCaseProvider.get(), dialogFactoryProvider.get(), appViewStateManagerProvider.get(),
                    chatEventListenerProvider.get(), callManagerEventListenerProvider.get(),
                    callEventListenerProvider.get(), callCacheUpdaterProvider.get(),
                    refreshPresenceUseCaseProvider.get(), backgroundUseCaseProvider.get(), dialogUseCaseProvider.get(),
                    contactListUseCaseProvider.get());
        });
        // A new injector factory on each request, as the D-pad activity's map asks for it.
        dpadContactFragmentInjectorProvider = () -> new DpadContactFactory(this);
        dpadContactFragmentProvider = dpadContactFragmentInjectorProvider;
        dpadContactInjectorProvider = dpadContactFragmentInjectorProvider;
        // The D-pad message list is built under the D-pad activity, whose injector (ActivityInjector) gives its
        // factory the activity injector; the touch maps' entry has no activity injector to give.
        dpadMessageListFragmentInjectorProvider = () -> new DpadMessageListFragmentFactory(this, null);
        dpadMessageListFragmentProvider = dpadMessageListFragmentInjectorProvider;
        dpadMessageListInjectorProvider = dpadMessageListFragmentInjectorProvider;
        dpadComposeFragmentInjectorProvider = () -> new DpadComposeFragmentFactory2(this);
        dpadComposeFragmentProvider = dpadComposeFragmentInjectorProvider;
        dpadComposeInjectorProvider = dpadComposeFragmentInjectorProvider;
        dpadChannelsFragmentInjectorProvider = () -> new DpadChannelsInjector8(this);
        dpadChannelsFragmentProvider = dpadChannelsFragmentInjectorProvider;
        dpadChannelsInjectorProvider = dpadChannelsFragmentInjectorProvider;
        dpadRecentFragmentInjectorProvider = () -> new DpadRecentFragmentProviderFactory(this);
        dpadRecentFragmentProvider = dpadRecentFragmentInjectorProvider;
        dpadRecentInjectorProvider = dpadRecentFragmentInjectorProvider;
        dpadPlayBackFragmentInjectorProvider = () -> new DpadPlayBackProviderFactory(this);
        dpadPlayBackFragmentProvider = dpadPlayBackFragmentInjectorProvider;
        dpadPlayBackInjectorProvider = dpadPlayBackFragmentInjectorProvider;
        // The in-call and settings screens are injected under the D-pad activity, whose injector gives their
        // factories the activity injector; the touch maps' entries have no activity injector to give.
        dpadInCallScreenFragmentInjectorProvider = () -> new DpadInCallScreenProviderSwitch(this, null);
        dpadInCallScreenFragmentProvider = dpadInCallScreenFragmentInjectorProvider;
        dpadInCallScreenInjectorProvider = dpadInCallScreenFragmentInjectorProvider;
        dpadImagePickerFragmentInjectorProvider = () -> new DpadImagePickerFragmentFactory(this);
        dpadImagePickerFragmentProvider = dpadImagePickerFragmentInjectorProvider;
        dpadImagePickerInjectorProvider = dpadImagePickerFragmentInjectorProvider;
        dpadAudioPathFragmentInjectorProvider = () -> new DpadAudioPathFragmentInjectorFactory(this);
        dpadAudioPathFragmentProvider = dpadAudioPathFragmentInjectorProvider;
        dpadAudioPathInjectorProvider = dpadAudioPathFragmentInjectorProvider;
        dpadEmailSupportInjectorProvider = () -> new DpadEmailSupportFactory(this);
        dpadEmailSupportProvider = dpadEmailSupportInjectorProvider;
        dpadAboutFragmentInjectorProvider = () -> new DpadAboutFragmentInjector7(this);
        dpadAboutFragmentProvider = dpadAboutFragmentInjectorProvider;
        dpadAboutInjectorProvider = dpadAboutFragmentInjectorProvider;
        dpadSettingsFragmentInjectorProvider = () -> new DpadSettingsInjector(this, null);
        dpadSettingsFragmentProvider = dpadSettingsFragmentInjectorProvider;
        dpadSettingsInjectorProvider = dpadSettingsFragmentInjectorProvider;
        dpadActivationFragmentInjectorProvider = () -> new DpadActivationFactory(this);
        dpadActivationFragmentProvider = dpadActivationFragmentInjectorProvider;
        dpadActivationInjectorProvider = dpadActivationFragmentInjectorProvider;
        dpadPttButtonSettingFragmentInjectorProvider = () -> new DpadPttButtonSettingProvider(this);
        dpadPttButtonSettingFragmentProvider = dpadPttButtonSettingFragmentInjectorProvider;
        dpadPttButtonSettingInjectorProvider = dpadPttButtonSettingFragmentInjectorProvider;
        dpadPttButtonSettingProvider = dpadPttButtonSettingFragmentInjectorProvider;
        dpadPermissionFragmentInjectorProvider = () -> new DpadPermissionInjector8(this, null);
        dpadPermissionFragmentProvider = dpadPermissionFragmentInjectorProvider;
        dpadPermissionInjectorProvider = dpadPermissionFragmentInjectorProvider;
        dpadPermissionListFragmentInjectorProvider = () -> new DpadPermissionListFragmentInjectorFactory(this);
        dpadPermissionListFragmentProvider = dpadPermissionListFragmentInjectorProvider;
        dpadPermissionListInjectorProvider = dpadPermissionListFragmentInjectorProvider;
        dpadExportFragmentInjectorProvider = () -> new DpadExportFragmentProvider(this);
        dpadExportFragmentProvider = dpadExportFragmentInjectorProvider;
        dpadExportInjectorProvider = dpadExportFragmentInjectorProvider;
        channelContextMenuProvider = () -> new ChannelContextMenu(configurationUseCaseProvider.get(),
                defaultCalleeUseCaseProvider.get(), contactListUseCaseProvider.get(), channelListUseCaseProvider.get(),
                dialogUseCaseProvider.get());
        channelSwipeListener = () -> new ChannelListSwipeCallback(
                (com.milalia.eptt.android.managers.ViewPagerManager) viewPagerManagerProvider.get(),
                callUseCaseProvider.get(), channelListUseCaseProvider.get());
        // Drag up and down (and start) to reorder; no swipe.
        channelReorderCallback = () -> new ChannelListReorderCallback(51, 0);
        // One focus state for the app, so a list screen that comes back refocuses its entry.
        listFocusUseCaseProvider = DoubleCheck.provider(ListFocusUseCase::new);
        selectedContactsAlertProvider = contactSelectionTrackerProvider;
        dpadSoftKeyManagerProvider = softKeyManagerProvider;
        // Variant 0 of the factory is one of its abstract-base variants.
        appDpadBaseDpadPttActivityInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        baseActivityInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        baseActivityProvider = () -> new ViewPresenterFactory(this, 0);
        baseDpadActivityProvider = () -> new ViewPresenterFactory(this, 0);
        baseDpadPttActivity2Provider = () -> new ViewPresenterFactory(this, 0);
        baseDpadPttActivity3Provider = () -> new ViewPresenterFactory(this, 0);
        baseDpadPttActivityProvider = () -> new ViewPresenterFactory(this, 0);
        basePttActivityProvider = () -> new ViewPresenterFactory(this, 0);
        baseViewHandlerActivityProvider = () -> new ViewPresenterFactory(this, 0);
        dpadBaseActivity2Provider = () -> new ViewPresenterFactory(this, 0);
        dpadBaseActivityInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadBaseActivityProvider = () -> new ViewPresenterFactory(this, 0);
        dpadBaseDpadPttActivityInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadDpadBaseActivityInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadOmicronInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadPttBaseActivityInjectorFactoryProvider = () -> new ViewPresenterFactory(this, 0);
        dpadPttBaseActivityInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadPttBaseActivityProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen01InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen02InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen02Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen03InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen04InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen04Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen05InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen05Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen06InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen06Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen07InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen07Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen08InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen09InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen09Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen10InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen10Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen11InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen12InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen12Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen13InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen13Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen14InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen14Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen15InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen16InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen16Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen17InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen17Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen18InjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreen18Provider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenEightProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenEighteenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenElevenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenFifteenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenFiveProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenFourProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenFourteenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenNineProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenOneProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenSevenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenSeventeenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenSixProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenSixteenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenTenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenThirteenProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenThreeProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenTwelveProvider = () -> new ViewPresenterFactory(this, 0);
        dpadScreenTwoProvider = () -> new ViewPresenterFactory(this, 0);
        dpadThetaInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        dpadViewsDpadPttBaseActivityProvider = () -> new ViewPresenterFactory(this, 0);
        dpadWidgetsPttBaseActivityProvider = () -> new ViewPresenterFactory(this, 0);
        eighteenthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        eighthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        eleventhDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        fifteenthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        fifthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        firstDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        fourteenthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        fourthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        ninthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        pttBaseActivityInjectorFactoryProvider = () -> new ViewPresenterFactory(this, 0);
        pttBaseActivityInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        pttBaseActivityProvider = () -> new ViewPresenterFactory(this, 0);
        secondDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        seventeenthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        seventhDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        sixteenthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        sixthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        tenthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        thirdDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        thirteenthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        twelfthDpadScreenInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        uiBaseViewHandlerActivityInjectorProvider = () -> new ViewPresenterFactory(this, 0);
        reorderCallback = channelReorderCallback;
        channelScreenActions = channelScreenActionsProvider;
        channelEventHub = channelEventHubProvider;
        actionsControllerProvider = screenActionsControllerProvider;
        tabNavigationProvider = cwTabNavigationInProvider;
        contactDefaultCalleeProvider = contactSelectionTrackerProvider;
        configurationManagerProvider = configManagerProvider;
        dpadDeviceProvider = () -> provideDeviceManager(this);
        groupCallProvider = GroupCall::new;
        groupMembersSwipeCallback = () -> new GroupMembersSwipeCallback(
                (com.milalia.eptt.android.managers.ViewPagerManager) viewPagerManagerProvider.get(),
                configurationUseCaseProvider.get());
        dpadContextMenuBuilderProvider = DpadContextMenuBuilder::new;
        contextMenuBuilderProvider = dpadContextMenuBuilderProvider;
        dpadImageLoaderProvider = DpadImageLoader::new;
        imageLoaderProvider = dpadImageLoaderProvider;
        navigationHandlerProvider = () -> new ESChatNavigationEventHandler(chatEventListenerProvider.get(),
                provideDeviceManager(this), toolbarControllerProvider.get(), dialogFactoryProvider.get(),
                navigationProvider.get(), softKeyManagerProvider.get(), appViewStateManagerProvider.get(),
                configurationUseCaseProvider.get());
        moduleHolderProvider = oauthUseCaseProvider;
        appViewModelFactoryProvider = viewModelFactoryProvider;
        configManager = configManagerProvider;
        // One map use case for the app; the fatal-crash use case reaches it through e-mail support.
        pinLocationSourceProvider = DoubleCheck.provider(JobHolder::new);
        mapSdkObserverProvider = DoubleCheck.provider(() -> new MapSdkObserver(callUseCaseProvider.get(),
                channelListUseCaseProvider.get(), configurationUseCaseProvider.get(), chatEventListenerProvider.get(),
                callManagerEventListenerProvider.get(), callEventListenerProvider.get(), uiTunablesProvider.get()));
        mapUseCaseProvider = DoubleCheck.provider(() -> new MapUseCase(pinLocationSourceProvider.get(),
                mapSdkObserverProvider.get(), configurationUseCaseProvider.get(), contactListUseCaseProvider.get(),
                locationManagerEventListenerProvider.get(), chatEventListenerProvider.get(), callUseCaseProvider.get()));
        mapUseCaseHolderProvider = DoubleCheck.provider(() -> new MapUseCaseHolder(mapUseCaseProvider.get()));
        emailSupportUseCaseProvider = DoubleCheck.provider(() -> new EmailSupportUseCase(mapUseCaseHolderProvider.get(),
                permissionQueueUseCaseProvider.get(), uiTunablesProvider.get()));
        eventLoggerUseCaseProvider = DoubleCheck.provider(() -> new EventLoggerUseCase(eventLoggerProvider.get()));
        fatalCrashUseCaseProvider = DoubleCheck.provider(() -> new FatalCrashUseCase(contextProvider.get(),
                coroutineDispatchersProvider.get(), emailSupportUseCaseProvider.get(), appScopeProvider.get(),
                eventLoggerUseCaseProvider.get()));
        recoverAppOnFatalProvider = DoubleCheck.provider(
                () -> new RecoverAppOnFatal(dialogFactoryProvider.get(), fatalCrashUseCaseProvider.get()));
        navigationGraphProvider = DoubleCheck.provider(() -> new ESChatNavigationGraph(contextProvider.get(),
                navigationProvider.get(), toolbarControllerProvider.get(), recoverAppOnFatalProvider.get(),
                configurationUseCaseProvider.get()));
        groupListSwipeCallbackProvider = () -> new GroupListSwipeCallback(viewPagerManagerProvider.get(),
                cwTabNavigationInProvider.get());
        memberListPopupMenuProvider = () -> new MemberListPopupMenu(configurationUseCaseProvider.get());
        groupMemberListUseCaseProvider = DoubleCheck.provider(
                () -> new PresenceResolver(groupListUseCaseProvider.get(), uiTunablesProvider.get()));
        contextMenuHandlerProvider = () -> new ContactListMenuHandler(configurationUseCaseProvider.get(),
                contactListUseCaseProvider.get(), channelListUseCaseProvider.get(), defaultCalleeUseCaseProvider.get(),
                callUseCaseProvider.get(), dialogUseCaseProvider.get());
        connectionUseCaseProvider = configurationUseCaseProvider;
        originateCallContactsProvider = selectedContactsCallProvider;
        groupMemberUtilProvider = DoubleCheck.provider(
                () -> new GroupMemberUtil(contextProvider.get(), configurationUseCaseProvider.get()));
        channelListDependency = viewPagerManagerProvider;
        // Each activity gets its own activity-level injector, which builds its fragments' injectors.
        pttActivityInjectorProvider = () -> instance -> new ActivityComponent(this);
        dpadPttActivityInjectorProvider = () -> instance -> new ActivityInjector(this);
        viewHandlerActivityInjectorProvider = () -> instance -> new ViewHandlerActivityInjector(this);
        mapButtonsFragmentInjectorProvider = () -> instance -> new MapButtonsFragmentInjector(this);
        mapContextsFragmentInjectorProvider = () -> instance -> new MapContextsFragmentInjector(this);
        mapConfigurationFragmentInjectorProvider = () -> instance -> new MapConfigurationFragmentInjector(this);
        pttActivityInjectorFactoryProvider = pttActivityInjectorProvider;
        dpadPttActivityInjectorFactoryProvider = dpadPttActivityInjectorProvider;
        mapButtonsFragmentInjectorFactoryProvider = mapButtonsFragmentInjectorProvider;
        mapContextsFragmentInjectorFactoryProvider = mapContextsFragmentInjectorProvider;
        mapConfigurationFragmentInjectorFactoryProvider = mapConfigurationFragmentInjectorProvider;
        mapButtonsInjectorProvider = mapButtonsFragmentInjectorProvider;
        mapContextsInjectorProvider = mapContextsFragmentInjectorProvider;
        mapConfigurationInjectorProvider = mapConfigurationFragmentInjectorProvider;
        injectorFactories.put(PttActivity.class, pttActivityInjectorProvider);
        injectorFactories.put(DpadPttActivity.class, dpadPttActivityInjectorProvider);
        injectorFactories.put(ViewHandlerActivity.class, viewHandlerActivityInjectorProvider);
        injectorFactories.put(MapButtonsFragment.class, mapButtonsFragmentInjectorProvider);
        injectorFactories.put(MapContextsFragment.class, mapContextsFragmentInjectorProvider);
        injectorFactories.put(MapConfigurationFragment.class, mapConfigurationFragmentInjectorProvider);
        messageRepositoryProvider = DoubleCheck.provider(() -> new MessageRepo(messageEventRouterProvider.get(),
                messageUseCaseProvider.get(), coroutineDispatchersProvider.get(), markerProvider.get(),
                uiTunablesProvider.get(), remoteContactMessagingUseCaseProvider.get()));
        vmFactoryProvider = viewModelFactoryProvider;
        recentUseCaseProvider = DoubleCheck.provider(
                () -> new RecentListUseCase(configurationUseCaseProvider.get(), coroutineDispatchersProvider.get()));
        // The activities' recents list view model (PttActivity and DpadPttActivity ask the factory for it).
        viewModelProviders.put(RecentsListViewModel.class, () -> new RecentsListViewModel(recentUseCaseProvider.get(),
                defaultCalleeUseCaseProvider.get(), contactListUseCaseProvider.get(), groupListUseCaseProvider.get(),
                chatEventListenerProvider.get(), callManagerEventListenerProvider.get()));
        inCallScreenCsmToggleProvider = DoubleCheck.provider(() -> new InCallScreenCsmToggle(
                uiChannelSelectorObserverProvider.get(), uiTunablesProvider.get(), navigationProvider.get(),
                appViewStateManagerProvider.get(), callUseCaseProvider.get(), backgroundUseCaseProvider.get()));
        // The activities' own view models and the tab and e-mail support screens' ones, which they ask the factory for.
        viewModelProviders.put(PttActivityViewModel.class, () -> new PttActivityViewModel(defaultCalleeUseCaseProvider.get(),
                configurationUseCaseProvider.get(), configurationHolderProvider.get(), chatEventListenerProvider.get(),
                callManagerEventListenerProvider.get(), listManagerEventListenerProvider.get(),
                intentEventListenerProvider.get(), showApwMngProvider.get(), coroutineDispatchersProvider.get(),
                fatalCrashUseCaseProvider.get(), inCallScreenCsmToggleProvider.get()));
        viewModelProviders.put(DpadPttActivityViewModel.class, () -> new DpadPttActivityViewModel(navigationProvider.get(),
                chatEventListenerProvider.get(), callManagerEventListenerProvider.get(), intentEventListenerProvider.get(),
                configurationHolderProvider.get(), configManagerProvider.get(), callEventListenerProvider.get(),
                configurationUseCaseProvider.get(), dialogFactoryProvider.get(), navigationGraphProvider.get(),
                toolbarControllerProvider.get(), networkStateUseCaseProvider.get(), channelListUseCaseProvider.get(),
                listFocusUseCaseProvider.get(), groupMemberListUseCaseProvider.get(), fatalCrashUseCaseProvider.get(),
                emergencyUseCaseProvider.get(), inCallScreenCsmToggleProvider.get(), refreshPresenceUseCaseProvider.get()));
        viewModelProviders.put(EmailSupportViewModel.class, () -> new EmailSupportViewModel(emailSupportUseCaseProvider.get()));
        viewModelProviders.put(TabViewModel.class, () -> new TabViewModel(
                (com.milalia.eptt.android.managers.ViewPagerManager) viewPagerManagerProvider.get(),
                tabFragmentManagerProvider.get(), configurationUseCaseProvider.get(), messageUseCaseProvider.get(),
                coroutineDispatchersProvider.get(), newMessageIconManagerProvider.get(), appScopeProvider.get(),
                chatEventListenerProvider.get()));
        exportRepositoryProvider = DoubleCheck.provider(() -> new MessageExportRepoImpl(messageEventRouterProvider.get(),
                coroutineDispatchersProvider.get(), messageUseCaseProvider.get(), markerProvider.get(),
                uiTunablesProvider.get(), groupListUseCaseProvider.get(), contactListUseCaseProvider.get()));
        viewModelProviders.put(MessageExportViewModel.class,
                () -> new MessageExportViewModel(exportRepositoryProvider.get(), coroutineDispatchersProvider.get()));
        // The list-management screens (BaseFragment, CreateGroupFragment) and the map screens
        // (group, contact and recents lists, map contexts) ask the factory for these.
        viewModelProviders.put(ListManagerViewModel.class, () -> new ListManagerViewModel(deliveryStatusUpdateProvider.get(),
                coroutineDispatchersProvider.get(), listManagerEventListenerProvider.get()));
        viewModelProviders.put(ContactsMapViewModel.class,
                () -> new ContactsMapViewModel(mapUseCaseProvider.get(), callUseCaseProvider.get()));
        contextStorageProvider = DoubleCheck.provider(() -> new ContextStorage(contextProvider.get()));
        viewModelProviders.put(MapViewModel.class, () -> new MapViewModel(locationUseCaseProvider.get(),
                mapUseCaseProvider.get(), contextStorageProvider.get(), configurationUseCaseProvider.get(),
                groupListUseCaseProvider.get(), groupMemberListUseCaseProvider.get(), refreshPresenceUseCaseProvider.get()));
        // The group list screen's view model, with its own search filter (AbstractChannel).
        viewModelProviders.put(GroupListViewModel.class, () -> new GroupListViewModel(groupListUseCaseProvider.get(),
                configurationUseCaseProvider.get(), defaultCalleeUseCaseProvider.get(), groupCallProvider.get(),
                new AbstractChannel(), chatEventListenerProvider.get(), channelSelectorEventListenerProvider.get()));
        // The compose screen's view model; its contact look-ups are the message screens' ContactResolver.
        viewModelProviders.put(MessageComposeViewModel.class, () -> new MessageComposeViewModel(
                configurationUseCaseProvider.get(), coroutineDispatchersProvider.get(), messageUseCaseProvider.get(),
                new ContactResolver(contactListUseCaseProvider.get()), conversationThreadUseCaseProvider.get(),
                messageRepositoryProvider.get(), new SendImageHelperImpl(contextProvider.get(),
                        coroutineDispatchersProvider.get(), imageScalerProvider.get()),
                appScopeProvider.get(), uiTunablesProvider.get()));
        // The compose screen's conversation title and destinations.
        viewModelProviders.put(ConversationUiViewModel.class, () -> new ConversationUiViewModel(contextProvider.get(),
                configurationUseCaseProvider.get(), contactListUseCaseProvider.get(), groupListUseCaseProvider.get()));
        // The channel list view model every touch screen's base (BaseFragment) and the call widgets share on the activity.
        viewModelProviders.put(ChannelListViewModel.class, () -> new ChannelListViewModel(channelListUseCaseProvider.get(),
                configurationUseCaseProvider.get(), groupListUseCaseProvider.get(), callUseCaseProvider.get(),
                new ChannelItem(uiTunablesProvider.get(), currentTxProvider.get()), uiChannelSelectorObserverProvider.get(),
                chatEventListenerProvider.get(), callManagerEventListenerProvider.get(),
                messageManagerEventListenerProvider.get(), coroutineDispatchersProvider.get(),
                new ChannelListMessagingHandler(channelListUseCaseProvider.get(), messageUseCaseProvider.get(),
                        groupListUseCaseProvider.get(), coroutineDispatchersProvider.get())));
        // The group member, add-contact-to-group and message list screens' view models.
        viewModelProviders.put(GroupMembersViewModel.class, () -> new GroupMembersViewModel(
                groupMemberListUseCaseProvider.get(), callUseCaseProvider.get(), groupMemberUtilProvider.get(),
                groupListUseCaseProvider.get(), chatEventListenerProvider.get(), listManagerEventListenerProvider.get(),
                callManagerEventListenerProvider.get()));
        viewModelProviders.put(AddContactToGroupViewModel.class, () -> new AddContactToGroupViewModel(
                deliveryStatusUpdateProvider.get(), groupMemberListUseCaseProvider.get(), contactListUseCaseProvider.get(),
                chatEventListenerProvider.get(), listManagerEventListenerProvider.get()));
        viewModelProviders.put(MessageListViewModel.class, () -> new MessageListViewModel(messageUseCaseProvider.get(),
                coroutineDispatchersProvider.get(), chatEventListenerProvider.get(), messageManagerEventListenerProvider.get(),
                conversationThreadUseCaseProvider.get(), groupListUseCaseProvider.get(), canSendToGroupCheckerProvider.get()));
        // The tab screens' shared view model, which the group member screen asks this factory for.
        viewModelProviders.put(SharedFragmentViewModel.class, SharedFragmentViewModel::new);
    }

    /**
     * The key-handling device of this phone, picked from the platform tunables on the first call
     * and cached on the listener registry after that.
     */
    public static DpadDevice provideDeviceManager(AppComponent component) {
        return DependencyProvider.selectDpadImplementation(component.listenerRegistryProvider.get(),
                component.uiTunablesProvider.get());
    }

    /** The key-handling device, under the name another version's injectors call. */
    public static DpadDevice provideDpadDevice(AppComponent component) {
        return provideDeviceManager(component);
    }

    /** The message use case, for the providers assigned before its own provider. */
    private MessageUseCase messageUseCase() {
        return messageUseCaseProvider.get();
    }

    /** A new call-playback use case for each screen that plays recorded calls. */
    public static CallPlaybackUseCase provideDomain(AppComponent component) {
        return new CallPlaybackUseCase(component.coroutineDispatchersProvider.get());
    }

    /**
     * The injector that AndroidInjection asks for each activity, fragment, service and receiver;
     * it finds the class's factory in injectorFactories.
     */
    public DispatchingAndroidInjector<Object> createInjectorFactory() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
    }

    /**
     * Fills the members every call originator (GroupCallController) is given after it is built, as
     * the first commit's CallOriginatorProvider does for the group-member call.
     */
    <T extends app.call.GroupCallController> T injectCallController(T controller) {
        controller.commonUseCase = configurationUseCaseProvider.get();
        controller.defaultCallee = defaultCalleeUseCaseProvider.get();
        controller.callManager = callUseCaseProvider.get();
        controller.contactListUseCase = contactListUseCaseProvider.get();
        controller.channelListUseCase = channelListUseCaseProvider.get();
        controller.groupListUseCase = groupListUseCaseProvider.get();
        return controller;
    }
}
