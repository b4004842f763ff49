/*
 * Builds the application's object graph by hand in one constructor, with one javax.inject Provider
 * per binding, most of them wrapped in Dagger's DoubleCheck so the first get() creates the object
 * from its dependencies' providers and every later get() returns that same object. Providers are
 * assigned in dependency order: a provider handed to a factory is captured as it stands on that
 * line, and a lambda reads the fields it names only when it runs. Many fields are aliases that
 * hold the very same provider object, so all their names reach one cached instance. Two
 * class-keyed maps are filled at the end of construction: viewModelProviders feeds the
 * ViewModelProvider.Factory, and injectorFactories feeds the DispatchingAndroidInjector that
 * createInjectorFactory returns. injectCallController fills the shared use cases into each call
 * controller the graph creates.
 */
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
import com.milalia.eptt.android.viewmodel.MessageComposeViewModel;
import com.milalia.eptt.android.optionmenus.CallViewOptionsMenu;
import com.milalia.eptt.android.util.SnackBarUtil;
import app.call.SelectedContactsCall;
import app.network.EventLoggerUseCase;
import app.presence.GroupMemberListUseCase;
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
import app.dpad2.SoftKeyManager;
import app.dpad2.DpadViewModelFactory;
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
import com.milalia.eptt.android.dpad.channels.ChannelScreenActions;
import com.milalia.eptt.android.dpad.device.DpadDevice;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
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
import app.call.CallOriginatorProvider;
import app.channel.control.ChannelUseCaseProvider;
import app.config.ComponentFactory;
import app.menu2.UseCaseProvider;
import app.navigation.toolbar.ToolbarFactory;
import app.network.DomainProvider;
import app.network.SwitchProvider;
import app.network.SwitchingProvider;
import app.network.UseCaseFactory;
import navigation.state.ComponentProvider;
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
    /**
     * Source of the context binding: contextProvider is built from this module during
     * construction, together with applicationProvider.
     */
    public final FlavorModule flavorModule;
    public final FlavorModule appModule;
    public final TunableFormatsModule tunableFormatsModule;
    /**
     * The application instance passed to the constructor; applicationProvider returns exactly this
     * object on every call.
     */
    public final PttApp application;

    public final Provider<PttApp> applicationProvider;
    /**
     * Assigned a DependencyProvider; the toolbar factory casts this field back to
     * DependencyProvider during construction, so it must keep that concrete class.
     */
    public final Provider<Context> contextProvider;
    /**
     * One CoroutineDispatchers for the whole graph, shared by every use case, listener and view
     * model that takes dispatchers.
     */
    public final Provider<CoroutineDispatchers> coroutineDispatchersProvider;
    /**
     * The app-wide coroutine scope, created on the first get() and shared by every binding that
     * takes appScopeProvider.
     */
    public final Provider<CoroutineScope> appScopeProvider;
    public final Provider<UiTunables> uiTunablesProvider;
    /**
     * One config manager for the app; configManager and configurationManagerProvider hold this
     * same provider object, so all three names reach one instance.
     */
    public final Provider<ConfigManager> configManagerProvider;
    /**
     * Gives the holder only after it has registered itself as its config manager's listener, and
     * does that registration once.
     */
    public final Provider<ConfigurationHolder> configurationHolderProvider;
    public final Provider<NetworkStateUseCase> networkStateUseCaseProvider;
    /**
     * Built from the config manager, the UI tunables and the network state; a large share of the
     * later bindings take it, so it is assigned early.
     */
    public final Provider<ConfigurationUseCase> configurationUseCaseProvider;
    public final Provider<MainActivityLauncher> mainActivityLauncherProvider;
    public final Provider<BackgroundUseCase> backgroundUseCaseProvider;
    public final Provider<ListenerRegistry> listenerRegistryProvider;
    public final Provider<ListManagerEventListener> listManagerEventListenerProvider;
    public final Provider<RemoteContactMessagingUseCase> remoteContactMessagingUseCaseProvider;
    public final Provider<MessageManagerEventListener> messageManagerEventListenerProvider;
    public final Provider<LocationManagerEventListener> locationManagerEventListenerProvider;
    /**
     * Built from eight providers, among them the list, message and location listeners and the
     * listener registry; many later use cases and view models take it.
     */
    public final Provider<ESChatEventListener> chatEventListenerProvider;
    public final Provider<CallManagerEventListener> callManagerEventListenerProvider;
    public final Provider<ChannelSelectorEventListener> channelSelectorEventListenerProvider;
    public final Provider<ESChatVoiceEventListener> esChatVoiceEventListenerProvider;
    public final Provider<PermissionQueueUseCase> permissionQueueUseCaseProvider;
    /**
     * Built from the context and the chat event listener; the channel list use case and the
     * channel list view model's inline factory take it.
     */
    public final Provider<CurrentTX> currentTxProvider;
    public final Provider<ContactListUseCase> contactListUseCaseProvider;
    public final Provider<GroupListUseCase> groupListUseCaseProvider;
    public final Provider<DefaultCalleeUseCase> defaultCalleeUseCaseProvider;
    public final Provider<CallUseCase> callUseCaseProvider;
    /**
     * markerProvider forwards to this provider, so a request for the Marker and one for this use
     * case return one object.
     */
    public final Provider<ConversationThreadUseCaseImpl> conversationThreadUseCaseProvider;
    public final Provider<MessageUseCase> messageUseCaseProvider;
    public final Provider<DeliveryStatusUpdate> deliveryStatusUpdateProvider;
    public final Provider<CallEventListener> callEventListenerProvider;
    public final Provider<AppViewStateManager> appViewStateManagerProvider;
    public final Provider<RefreshPresenceUseCase> refreshPresenceUseCaseProvider;
    public final Provider<DialogFactory> dialogFactoryProvider;
    public final Provider<ChannelEventHub> channelEventHubProvider;
    /**
     * Built from twenty providers, two of them created inline and kept in no field, so the objects
     * they yield reach only this use case.
     */
    public final Provider<ChannelListUseCase> channelListUseCaseProvider;
    public final Provider<UiChannelSelectorObserver> uiChannelSelectorObserverProvider;
    public final Provider<ChannelCallUseCase> channelCallUseCaseProvider;
    public final Provider<AcraInitUseCase> acraInitUseCaseProvider;
    public final Provider<TimeChangedUseCase> timeChangedUseCaseProvider;
    /** The view models the factory can create, keyed by class; the view-model bindings fill it. */
    public final Map<Class<?>, Provider<ViewModel>> viewModelProviders = new HashMap<>();
    /**
     * Created on first get() from the live viewModelProviders map; appViewModelFactoryProvider and
     * vmFactoryProvider hold this same provider, so all three names give one factory.
     */
    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    public final Provider<OrientationController2> orientationControllerProvider;
    public final Provider<ESChatNavigation> navigationProvider;
    public final Provider<FlagStore> flagStoreProvider;
    public final Provider<PttViewModelUseCase> pttViewModelUseCaseProvider;
    public final Provider<EmergencyUseCase> emergencyUseCaseProvider;
    /**
     * dpadSoftKeyManagerProvider holds this same provider, so the D-pad screens and the rest of
     * the app share one soft-key manager.
     */
    public final Provider<SoftKeyManager> softKeyManagerProvider;
    public final Provider<PermissionRequester> permissionRequesterProvider;
    public final Provider<LocationUseCase> locationUseCaseProvider;
    public final Provider<PermissionHub> permissionHubProvider;
    public final Provider<PermissionUseCase> permissionUseCaseProvider;
    public final Provider<AudioPathUseCase> audioPathUseCaseProvider;
    public final Provider<PttButtonSettings> pttButtonSettingsProvider;
    public final Provider<ChannelScreenActions> channelScreenActionsProvider;
    /**
     * Cached result of a SwitchingProvider fed seven providers, four of them built inline and not
     * stored in any field.
     */
    public final Provider<ScreenActionsController> screenActionsControllerProvider;
    public final Provider<DpadNavigationController> dpadNavigationControllerProvider;
    public final Provider<ESChatToolbarController> toolbarControllerProvider;
    public final Provider<ToolbarHolder> toolbarHolderProvider;
    public final Provider<StateHolder> stateHolderProvider;
    public final Provider<SearchResultsHolder> searchResultsHolderProvider;
    /**
     * originateCallContactsProvider holds this same provider; CallViewModel takes the cached
     * instance, so every call view model shares it.
     */
    public final Provider<SelectedContactsCall> selectedContactsCallProvider;
    public final Provider<CallCacheUpdater> callCacheUpdaterProvider;
    /**
     * IntentHandler is not imported, so it belongs to this package; its provider builds it from
     * six cached use cases.
     */
    public final Provider<IntentHandler> intentHandlerProvider;
    public final Provider<WakeLockUseCase> wakeLockUseCaseProvider;
    public final Provider<ImageScaler> imageScalerProvider;
    public final Provider<DateFormatter> dateFormatterProvider;
    public final Provider<CanSendToGroupChecker> canSendToGroupCheckerProvider;
    public final Provider<MessageEventRouter> messageEventRouterProvider;
    public final Provider<ContextHelper> contextHelperProvider;
    /**
     * selectedContactsAlertProvider and contactDefaultCalleeProvider hold this same provider, so
     * all three names give one tracker.
     */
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
    /**
     * Written fully qualified because the simple name ViewPagerManager is taken by the app.incall
     * import; channelListDependency holds this same provider.
     */
    public final Provider<com.milalia.eptt.android.managers.ViewPagerManager> viewPagerManagerProvider;
    public final Provider<CwTabNavigationIn> cwTabNavigationInProvider;
    public final Provider<AppOrientationManager> appOrientationManagerProvider;
    public final Provider<PttButtonUseCase> pttButtonUseCaseProvider;
    public final Provider<TabFragmentManager> tabFragmentManagerProvider;
    /**
     * intentProcessorProvider holds this same provider, and the intent event listener is built
     * from it, so both names reach one dispatcher.
     */
    public final Provider<IntentDispatcher> intentDispatcherProvider;
    /** The intent dispatcher under the name the activity injectors read it by (their intentProcessor). */
    public final Provider<IntentDispatcher> intentProcessorProvider;
    /** Signs the user out and shows the activation screen; the activities' activationUseCase. */
    public final Provider<SignOutNavigator> signOutNavigatorProvider;
    /**
     * The same provider object as signOutNavigatorProvider; neither is wrapped in DoubleCheck, so
     * nothing in this class caches what they yield.
     */
    public final Provider<SignOutNavigator> activationUseCaseProvider;
    public final Provider<IntentEventListener> intentEventListenerProvider;
    /**
     * Built from eleven providers, among them the snack-bar helper and the intent event listener,
     * which must be assigned before it.
     */
    public final Provider<DialogUseCase> dialogUseCaseProvider;
    /** The default-callee use case, read as domainService by the contact and recents screens. */
    public final Provider<DefaultCalleeUseCase> domainServiceProvider;
    /**
     * Built from the app scope and the call event listener; the call widget view model takes the
     * cached instance.
     */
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
     * fragment class; the other names are the ones other injector maps read.
     */
    public final Provider<AndroidInjector.Factory<?>> dpadContactFragmentInjectorProvider;
    /**
     * Alias of the field above: each ...InjectorProvider and ...Provider pair in this block holds
     * one ObjectProvider object.
     */
    public final Provider<AndroidInjector.Factory<?>> dpadContactFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadMessageListFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadMessageListFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadComposeFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadComposeFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadChannelsFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadChannelsFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadRecentFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadRecentFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPlayBackFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPlayBackFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadInCallScreenFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadInCallScreenFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadImagePickerFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadImagePickerFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAudioPathFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAudioPathFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadEmailSupportInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadEmailSupportProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAboutFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadAboutFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadSettingsFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadSettingsFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadActivationFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadActivationFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttButtonSettingFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttButtonSettingFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionListFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPermissionListFragmentProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadExportFragmentInjectorProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadExportFragmentProvider;
    /**
     * Not wrapped in DoubleCheck, so nothing here caches the menu; whether each get() builds a new
     * one rests on UseCaseProvider.
     */
    public final Provider<ChannelContextMenu> channelContextMenuProvider;
    /**
     * Not cached here; built from the view pager manager, the call use case and the channel list
     * use case.
     */
    public final Provider<ChannelListSwipeCallback> channelSwipeListener;
    public final Provider<ChannelListReorderCallback> channelReorderCallback;
    /**
     * Wrapped in DoubleCheck, so every screen that asks gets the same focus state.
     */
    public final Provider<ListFocusUseCase> listFocusUseCaseProvider;
    /** The contact selection tracker, read as the D-pad contact screen's default callee. */
    public final Provider<ContactSelectionTracker> selectedContactsAlertProvider;
    /**
     * The same provider object as softKeyManagerProvider, so both names give one cached manager.
     */
    public final Provider<SoftKeyManager> dpadSoftKeyManagerProvider;
    /**
     * Cached; also handed to the screen-actions SwitchingProvider, which is why it is assigned
     * before that provider.
     */
    public final Provider<DpadMessageListActions> messageListStateProvider;

    /**
     * The injector factories that injector maps bind to abstract base activities and screen
     * interfaces. Map keys are exact classes, so no instance ever has one of these classes: the
     * factory refuses any instance it is given.
     */
    public final Provider<AndroidInjector.Factory<?>> baseDpadActivityProvider;
    /**
     * Each of these six fields holds its own ModelProviderSwitch, all built with the same
     * arguments.
     */
    public final Provider<AndroidInjector.Factory<?>> basePttActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadPttBaseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadViewsDpadPttBaseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> dpadWidgetsPttBaseActivityProvider;
    public final Provider<AndroidInjector.Factory<?>> pttBaseActivityProvider;

    /** The same bindings under the names some injectors read them by. */
    public final Provider<ChannelListReorderCallback> reorderCallback;
    /**
     * Aliases follow: each field below is set to a provider already built, so it shares that
     * provider's cached instance.
     */
    public final Provider<ChannelScreenActions> channelScreenActions;
    public final Provider<ChannelEventHub> channelEventHub;
    public final Provider<ScreenActionsController> actionsControllerProvider;
    public final Provider<CwTabNavigationIn> tabNavigationProvider;
    public final Provider<ContactSelectionTracker> contactDefaultCalleeProvider;
    public final Provider<ConfigManager> configurationManagerProvider;
    /**
     * A lambda with no cache of its own: each get() calls provideDeviceManager.
     */
    public final Provider<DpadDevice> dpadDeviceProvider;
    /**
     * Each get() builds a new GroupCall and fills it through injectCallController; the group list
     * view model takes this provider.
     */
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

    /** The view model factory and the configuration manager under the names some injectors read. */
    public final Provider<ViewModelProvider.Factory> appViewModelFactoryProvider;
    /**
     * The same provider object as configManagerProvider.
     */
    public final Provider<ConfigManager> configManager;

    /** The map use case and what the e-mail support, fatal-crash and navigation-graph use cases build on. */
    public final Provider<JobHolder> pinLocationSourceProvider;
    public final Provider<MapSdkObserver> mapSdkObserverProvider;
    /**
     * Cached map use case built from the JobHolder, the map SDK observer and five other providers;
     * the map view models take it.
     */
    public final Provider<MapUseCase> mapUseCaseProvider;
    public final Provider<MapUseCaseHolder> mapUseCaseHolderProvider;
    /**
     * Cached, and built on the map use case holder, so the e-mail support use case reaches the
     * same map use case as the map screens.
     */
    public final Provider<EmailSupportUseCase> emailSupportUseCaseProvider;
    public final Provider<EventLoggerUseCase> eventLoggerUseCaseProvider;
    /**
     * Built from the context, dispatchers, e-mail support, the app scope and the event logger use
     * case, all assigned before it.
     */
    public final Provider<FatalCrashUseCase> fatalCrashUseCaseProvider;
    public final Provider<RecoverAppOnFatal> recoverAppOnFatalProvider;
    /**
     * Cached; built from the context, navigation, toolbar controller, the fatal-recovery use case
     * and the configuration use case.
     */
    public final Provider<ESChatNavigationGraph> navigationGraphProvider;

    /** The list screens' swipe callbacks, menus and member use case as their injectors name them. */
    public final Provider<GroupListSwipeCallback> groupListSwipeCallbackProvider;
    public final Provider<MemberListPopupMenu> memberListPopupMenuProvider;
    public final Provider<GroupMemberListUseCase> groupMemberListUseCaseProvider;
    /**
     * A lambda with no cache: each get() builds a new ContactListMenuHandler from six cached use
     * cases.
     */
    public final Provider<ContactListMenuHandler> contextMenuHandlerProvider;

    /** The D-pad contact screen's configuration and contact-call providers under its injector's names. */
    public final Provider<ConfigurationUseCase> connectionUseCaseProvider;
    /**
     * The same provider object as selectedContactsCallProvider.
     */
    public final Provider<SelectedContactsCall> originateCallContactsProvider;

    /** The group presence icons of the group list rows and the group member screen's header. */
    public final Provider<GroupMemberUtil> groupMemberUtilProvider;
    /** The view pager manager, under the name a channel list injector reads it by. */
    public final Provider<com.milalia.eptt.android.managers.ViewPagerManager> channelListDependency;

    /**
     * No line in this constructor calls get() on any provider, so no dependency is created here;
     * objects are made on first request, after construction.
     */
    public AppComponent(FlavorModule flavorModule, FlavorModule appModule, TunableFormatsModule tunableFormatsModule,
            PttApp application) {
        this.flavorModule = flavorModule;
        this.appModule = appModule;
        this.tunableFormatsModule = tunableFormatsModule;
        this.application = application;
        // A plain lambda is enough: it always returns the one application object, so DoubleCheck
        // would add nothing.
        applicationProvider = () -> application;
        // Kept unwrapped because the toolbar factory casts this field to DependencyProvider;
        // wrapping it in DoubleCheck or another Provider class would make that cast throw
        // ClassCastException while this constructor runs.
        contextProvider = new DependencyProvider(flavorModule, applicationProvider, 0);
        // DoubleCheck keeps the first CoroutineDispatchers made by the no-argument constructor; a
        // second get() returns that object instead of calling the constructor again.
        coroutineDispatchersProvider = DoubleCheck.provider(CoroutineDispatchers::new);
        // SupervisorJob(null) has no parent, and as a supervisor it lets one child coroutine fail
        // without cancelling its siblings or the scope; work started in it runs on
        // Dispatchers.Default, off the main thread.
        appScopeProvider = DoubleCheck.provider(
                () -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault())));
        uiTunablesProvider = DoubleCheck.provider(UiTunables::new);
        // Assigned before the holder factory below, which captures this provider as it stands; if
        // it were still null there, the holder would be built without its manager.
        configManagerProvider = DoubleCheck.provider(new DefaultObjectFactory(1));
        // Local and unwrapped: only the DoubleCheck lambda below calls it, and DoubleCheck runs
        // that lambda once after a successful return, so one holder is built and registered once.
        Provider<ConfigurationHolder> configurationHolderFactory = new ComponentFactory(configManagerProvider, 7);
        configurationHolderProvider = DoubleCheck.provider(() -> {
            // The holder is the manager's configuration listener; updateConfig applies nothing
            // without one.
            ConfigurationHolder holder = configurationHolderFactory.get();
            holder.configurationManager.configListener = holder;
            // The registered holder is what DoubleCheck stores, so every later request gets the
            // holder that is already the listener.
            return holder;
        });
        // Built from the context only; the configuration use case captures this provider next, so
        // the order cannot be swapped.
        networkStateUseCaseProvider = DoubleCheck.provider(new ComponentFactory(contextProvider, 12));
        // Needs the config manager, the tunables and the network state; all three are assigned on
        // the lines above.
        configurationUseCaseProvider = DoubleCheck.provider(new app.network.ServiceProvider(configManagerProvider,
                uiTunablesProvider, networkStateUseCaseProvider, 0));
        mainActivityLauncherProvider = DoubleCheck.provider(new ComponentFactory(uiTunablesProvider, 23));
        backgroundUseCaseProvider = DoubleCheck.provider(new DefaultObjectFactory(0));
        // Cached; provideDeviceManager passes this registry to
        // DependencyProvider.selectDpadImplementation.
        listenerRegistryProvider = DoubleCheck.provider(() -> new ListenerRegistry(18));
        listManagerEventListenerProvider = DoubleCheck.provider(new ComponentFactory(coroutineDispatchersProvider, 29));
        conversationThreadUseCaseProvider = DoubleCheck.provider(new ComponentFactory(coroutineDispatchersProvider, 10));
        // Forwards to the cached conversation-thread use case, so it needs no cache of its own;
        // the message use case below captures it.
        markerProvider = () -> conversationThreadUseCaseProvider.get();
        // Takes the Marker forwarder and the app scope; the remote contact messaging use case, the
        // message manager listener and many view models are built on it.
        messageUseCaseProvider = DoubleCheck.provider(new DomainProvider(coroutineDispatchersProvider,
                configurationUseCaseProvider, markerProvider, appScopeProvider, 1));
        remoteContactMessagingUseCaseProvider = DoubleCheck.provider(new UseCaseProvider(contextProvider,
                messageUseCaseProvider, configurationUseCaseProvider, appScopeProvider, coroutineDispatchersProvider, 5));
        // A lambda, read only once because of DoubleCheck; it pulls the cached remote contact
        // messaging use case.
        messageManagerEventListenerProvider = DoubleCheck.provider(
                () -> new MessageManagerEventListener(remoteContactMessagingUseCaseProvider.get()));
        locationManagerEventListenerProvider = DoubleCheck.provider(new DefaultObjectFactory(21));
        // Captures eight providers as they stand, so the list, message and location listeners, the
        // registry, the background use case and the configuration use case must all be assigned
        // before it.
        chatEventListenerProvider = DoubleCheck.provider(new ComponentProvider(listManagerEventListenerProvider,
                messageManagerEventListenerProvider, locationManagerEventListenerProvider, listenerRegistryProvider,
                configManagerProvider, backgroundUseCaseProvider, coroutineDispatchersProvider, configurationUseCaseProvider, 2));
        callManagerEventListenerProvider = DoubleCheck.provider(
                new UseCaseFactory(backgroundUseCaseProvider, coroutineDispatchersProvider, 23));
        channelSelectorEventListenerProvider = DoubleCheck.provider(new ComponentFactory(appScopeProvider, 28));
        esChatVoiceEventListenerProvider = DoubleCheck.provider(new DefaultObjectFactory(20));
        // The permission queue is built from the configuration use case and the chat event
        // listener; PermissionHub, IntentHandler and e-mail support take it.
        permissionQueueUseCaseProvider = DoubleCheck.provider(
                new UseCaseFactory(configurationUseCaseProvider, chatEventListenerProvider, 2));
        currentTxProvider = DoubleCheck.provider(new UseCaseFactory(contextProvider, chatEventListenerProvider, 9));
        contactListUseCaseProvider = DoubleCheck.provider(new ComponentFactory(chatEventListenerProvider, 9));
        groupListUseCaseProvider = DoubleCheck.provider(new ComponentFactory(coroutineDispatchersProvider, 11));
        // The default callee is built on the contact and group list use cases, and
        // domainServiceProvider later holds this same provider.
        defaultCalleeUseCaseProvider = DoubleCheck.provider(new DomainProvider(configurationUseCaseProvider,
                contactListUseCaseProvider, groupListUseCaseProvider, chatEventListenerProvider, 0));
        // The call use case needs the default callee, so it cannot be assigned before it.
        callUseCaseProvider = DoubleCheck.provider(
                new UseCaseFactory(defaultCalleeUseCaseProvider, configurationUseCaseProvider, 0));
        deliveryStatusUpdateProvider = DoubleCheck.provider(DeliveryStatusUpdate::new);
        // Built from the call use case, the call manager listener and dispatchers; channel,
        // toolbar, widget and map bindings take it.
        callEventListenerProvider = DoubleCheck.provider(new app.network.ServiceProvider(callUseCaseProvider,
                callManagerEventListenerProvider, coroutineDispatchersProvider, 8));
        appViewStateManagerProvider = DoubleCheck.provider(
                () -> new AppViewStateManager(configurationUseCaseProvider.get()));
        refreshPresenceUseCaseProvider = DoubleCheck.provider(new ComponentFactory(backgroundUseCaseProvider, 14));
        dialogFactoryProvider = DoubleCheck.provider(new DefaultObjectFactory(2));
        // The channel event hub is built on the app scope; the channelEventHub alias holds this
        // same provider.
        channelEventHubProvider = DoubleCheck.provider(new app.channel.control.ProviderFactory(appScopeProvider, 1));
        // Every provider named in this call must already be assigned here, including the call
        // event listener and the channel event hub just above.
        channelListUseCaseProvider = DoubleCheck.provider(new ChannelUseCaseProvider(contextProvider, currentTxProvider,
                configurationUseCaseProvider, contactListUseCaseProvider, groupListUseCaseProvider, callUseCaseProvider,
                messageUseCaseProvider, configManagerProvider, uiTunablesProvider, chatEventListenerProvider,
                callManagerEventListenerProvider, callEventListenerProvider, appViewStateManagerProvider,
                defaultCalleeUseCaseProvider, backgroundUseCaseProvider,
                new app.network.ServiceProvider(callEventListenerProvider, callUseCaseProvider, appScopeProvider, 2), channelEventHubProvider,
                refreshPresenceUseCaseProvider, new app.channel.control.ProviderFactory(contactListUseCaseProvider, 0),
                coroutineDispatchersProvider));
        // Takes the channel list use case and the dialog factory; the channel call use case, CSM
        // toggle and channel view models share this observer.
        uiChannelSelectorObserverProvider = DoubleCheck.provider(new DomainProvider(channelSelectorEventListenerProvider,
                chatEventListenerProvider, channelListUseCaseProvider, dialogFactoryProvider, 2));
        // Each ChannelCallUseCase gets a new ChannelCallController filled by injectCallController
        // before the constructor sees it; DoubleCheck keeps one use case, so that controller is
        // made once.
        channelCallUseCaseProvider = DoubleCheck.provider(() -> new ChannelCallUseCase(
                chatEventListenerProvider.get(), configurationUseCaseProvider.get(), injectCallController(new ChannelCallController()),
                channelListUseCaseProvider.get(), uiChannelSelectorObserverProvider.get(),
                backgroundUseCaseProvider.get()));
        acraInitUseCaseProvider = DoubleCheck.provider(new ComponentFactory(contextProvider, 3));
        timeChangedUseCaseProvider = DoubleCheck.provider(new UseCaseFactory(contextProvider, appScopeProvider, 7));
        // The lambda hands over the live map, not a copy; every entry is put before this
        // constructor returns, so the factory sees all view models below even though most are put
        // after this line.
        viewModelFactoryProvider = DoubleCheck.provider(new ComponentFactory(() -> viewModelProviders, 2));
        orientationControllerProvider = DoubleCheck.provider(new app.network.ServiceProvider(configurationUseCaseProvider,
                appViewStateManagerProvider, uiTunablesProvider, 7));
        // Navigation is built from the context, the app scope, the call use case and dispatchers;
        // the toolbar, dialog use case and navigation graph take it.
        navigationProvider = DoubleCheck.provider(new DomainProvider(contextProvider, appScopeProvider,
                callUseCaseProvider, coroutineDispatchersProvider, 6));
        flagStoreProvider = DoubleCheck.provider(new DefaultObjectFactory(4));
        pttViewModelUseCaseProvider = DoubleCheck.provider(
                new UseCaseFactory(coroutineDispatchersProvider, appScopeProvider, 4));
        // The emergency use case takes the channel list use case and the call manager listener;
        // the D-pad activity view model takes it.
        emergencyUseCaseProvider = DoubleCheck.provider(new DomainProvider(callUseCaseProvider,
                channelListUseCaseProvider, callManagerEventListenerProvider, appScopeProvider, 3));
        softKeyManagerProvider = DoubleCheck.provider(new UseCaseFactory(contextProvider, uiTunablesProvider, 12));
        permissionRequesterProvider = DoubleCheck.provider(
                new UseCaseFactory(configurationUseCaseProvider, dialogFactoryProvider, 22));
        locationUseCaseProvider = DoubleCheck.provider(new ComponentFactory(configurationUseCaseProvider, 19));
        // PermissionHub reads six cached providers when first requested; all of them are assigned
        // above, including the location use case on the previous line.
        permissionHubProvider = DoubleCheck.provider(() -> new PermissionHub(permissionQueueUseCaseProvider.get(),
                configurationUseCaseProvider.get(), appViewStateManagerProvider.get(),
                orientationControllerProvider.get(), locationUseCaseProvider.get(), appScopeProvider.get()));
        // The permission use case wraps the requester and the hub; the sign-out navigator captures
        // it.
        permissionUseCaseProvider = DoubleCheck.provider(
                new UseCaseFactory(permissionRequesterProvider, permissionHubProvider, 3));
        audioPathUseCaseProvider = DoubleCheck.provider(new ComponentFactory(esChatVoiceEventListenerProvider, 15));
        pttButtonSettingsProvider = DoubleCheck.provider(new DefaultObjectFactory(15));
        channelScreenActionsProvider = DoubleCheck.provider(
                new UseCaseFactory(channelListUseCaseProvider, configurationUseCaseProvider, 14));
        messageListStateProvider = DoubleCheck.provider(
                new UseCaseFactory(messageUseCaseProvider, messageManagerEventListenerProvider, 16));
        // A SwitchingProvider fed seven providers, three of them stored fields and four built
        // inline here; its cached result is also reachable as actionsControllerProvider.
        screenActionsControllerProvider = DoubleCheck.provider(new SwitchingProvider(
                new UseCaseFactory(uiTunablesProvider, configurationUseCaseProvider, 13), channelScreenActionsProvider,
                new ComponentFactory(configurationUseCaseProvider, 16), messageListStateProvider, new DefaultObjectFactory(14),
                new UseCaseFactory(callUseCaseProvider, navigationProvider, 15), pttButtonSettingsProvider, 3));
        dpadNavigationControllerProvider = DoubleCheck.provider(
                new ComponentFactory(configurationUseCaseProvider, 18));
        // The cast succeeds because contextProvider was assigned a DependencyProvider; the toolbar
        // factory captures nine other providers, all assigned above.
        toolbarControllerProvider = DoubleCheck.provider(new ToolbarFactory((DependencyProvider) contextProvider,
                screenActionsControllerProvider, audioPathUseCaseProvider, dpadNavigationControllerProvider, navigationProvider,
                chatEventListenerProvider, callManagerEventListenerProvider, callEventListenerProvider,
                configurationUseCaseProvider, callUseCaseProvider));
        // The toolbar holder is built on the cached toolbar controller, so both see the same
        // controller.
        toolbarHolderProvider = DoubleCheck.provider(new ComponentFactory(toolbarControllerProvider, 17));
        stateHolderProvider = DoubleCheck.provider(new DefaultObjectFactory(3));
        searchResultsHolderProvider = DoubleCheck.provider(new DefaultObjectFactory(22));
        intentDispatcherProvider = DoubleCheck.provider(new DefaultObjectFactory(18));
        // The intent event listener takes the intent dispatcher, so the dispatcher is assigned on
        // the line before.
        intentEventListenerProvider = DoubleCheck.provider(
                new UseCaseFactory(intentDispatcherProvider, coroutineDispatchersProvider, 18));
        snackBarUtilProvider = DoubleCheck.provider(new UseCaseFactory(uiTunablesProvider, configurationUseCaseProvider, 24));
        // Captures the snack-bar helper and the intent event listener from the preceding lines;
        // the call controllers, menus and call view model take this use case.
        dialogUseCaseProvider = DoubleCheck.provider(new SwitchProvider(contextProvider, dialogFactoryProvider,
                configurationUseCaseProvider, groupListUseCaseProvider, channelListUseCaseProvider, contactListUseCaseProvider,
                callUseCaseProvider, chatEventListenerProvider, intentEventListenerProvider, snackBarUtilProvider,
                uiTunablesProvider, 0));
        // Needs the dialog use case, so it is assigned after it; CallViewModel and the D-pad
        // contact screen take its cached instance.
        selectedContactsCallProvider = DoubleCheck.provider(new SwitchingProvider(configurationUseCaseProvider,
                defaultCalleeUseCaseProvider, callUseCaseProvider, contactListUseCaseProvider, channelListUseCaseProvider,
                groupListUseCaseProvider, dialogUseCaseProvider, 1));
        callCacheUpdaterProvider = DoubleCheck.provider(new ComponentFactory(contactListUseCaseProvider, 5));
        // IntentHandler gets six cached use cases; DoubleCheck makes this lambda run once.
        intentHandlerProvider = DoubleCheck.provider(() -> new IntentHandler(dialogFactoryProvider.get(),
                configurationUseCaseProvider.get(), callUseCaseProvider.get(), groupListUseCaseProvider.get(),
                contactListUseCaseProvider.get(), permissionQueueUseCaseProvider.get()));
        // The wake-lock use case is built from seven providers, among them the orientation
        // controller and the call listeners.
        wakeLockUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(configurationUseCaseProvider,
                callManagerEventListenerProvider, callEventListenerProvider, coroutineDispatchersProvider, callUseCaseProvider,
                orientationControllerProvider, uiTunablesProvider, 0));
        imageScalerProvider = DoubleCheck.provider(new UseCaseFactory(appScopeProvider, uiTunablesProvider, 20));
        // One DateFormatter over the application context, cached.
        dateFormatterProvider = DoubleCheck.provider(() -> new DateFormatter(contextProvider.get()));
        canSendToGroupCheckerProvider = DoubleCheck.provider(
                new UseCaseFactory(messageUseCaseProvider, groupListUseCaseProvider, 19));
        messageEventRouterProvider = DoubleCheck.provider(
                new ComponentFactory(messageManagerEventListenerProvider, 25));
        contextHelperProvider = DoubleCheck.provider(new ComponentFactory(contextProvider, 0));
        // The contact selection tracker is built on the default callee; three field names later
        // share this provider.
        contactSelectionTrackerProvider = DoubleCheck.provider(
                new ComponentFactory(defaultCalleeUseCaseProvider, 8));
        softKeyStateHolderProvider = DoubleCheck.provider(new DefaultObjectFactory(19));
        // One options menu for the app, built from the context and the configuration use case.
        callViewOptionsMenuProvider = DoubleCheck.provider(
                () -> new CallViewOptionsMenu(contextProvider.get(), configurationUseCaseProvider.get()));
        commonUscHolderProvider = DoubleCheck.provider(new ComponentFactory(configurationUseCaseProvider, 27));
        displayNameUseCaseProvider = DoubleCheck.provider(
                new UseCaseFactory(coroutineDispatchersProvider, chatEventListenerProvider, 1));
        newMessageIconManagerProvider = DoubleCheck.provider(
                new ComponentFactory(messageManagerEventListenerProvider, 24));
        // One NinjaCounterImpl for the app, made by its no-argument constructor.
        ninjaCounterProvider = DoubleCheck.provider(NinjaCounterImpl::new);
        showApwMngProvider = DoubleCheck.provider(new DefaultObjectFactory(10));
        mapLocationSourceProvider = DoubleCheck.provider(new DefaultObjectFactory(16));
        trackingLocationTrackerProvider = DoubleCheck.provider(
                new ComponentFactory(configurationUseCaseProvider, 21));
        // Writes to the files directory, where the service keeps its debug log.
        eventLoggerProvider = DoubleCheck.provider(
                () -> new EventLogger(contextProvider.get().getFilesDir().toString()));
        // One MapCall for the app, filled by injectCallController on the first request;
        // CallViewModel takes this shared instance.
        mapCallProvider = DoubleCheck.provider(() -> injectCallController(new MapCall()));
        oauthUseCaseProvider = DoubleCheck.provider(new ComponentFactory(configurationUseCaseProvider, 13));
        // The feature manager is built from the configuration use case, the new-message icon
        // manager and the chat listener.
        featureManagerProvider = DoubleCheck.provider(new app.network.ServiceProvider(configurationUseCaseProvider,
                newMessageIconManagerProvider, chatEventListenerProvider, 5));
        // Reads six cached providers when first requested; the tab navigation, swipe callbacks and
        // tab view model depend on it.
        viewPagerManagerProvider = DoubleCheck.provider(() -> new com.milalia.eptt.android.managers.ViewPagerManager(
                contextProvider.get(), configurationUseCaseProvider.get(), callUseCaseProvider.get(),
                featureManagerProvider.get(), chatEventListenerProvider.get(), orientationControllerProvider.get()));
        // The tab navigation captures the view pager manager provider assigned on the line above.
        cwTabNavigationInProvider = DoubleCheck.provider(new app.network.ServiceProvider(configurationUseCaseProvider,
                callUseCaseProvider, viewPagerManagerProvider, 6));
        appOrientationManagerProvider = DoubleCheck.provider(new app.network.ServiceProvider(configurationUseCaseProvider,
                uiTunablesProvider, chatEventListenerProvider, 4));
        pttButtonUseCaseProvider = DoubleCheck.provider(new ComponentProvider(configurationUseCaseProvider,
                callUseCaseProvider, channelListUseCaseProvider, appViewStateManagerProvider, chatEventListenerProvider,
                callManagerEventListenerProvider, callEventListenerProvider, coroutineDispatchersProvider, 1));
        // The tab fragment manager takes the listener registry and the group list use case among
        // its five providers.
        tabFragmentManagerProvider = DoubleCheck.provider(new UseCaseProvider(configurationUseCaseProvider,
                listenerRegistryProvider, groupListUseCaseProvider, uiTunablesProvider, chatEventListenerProvider, 4));
        // Both names now hold one provider, so intentProcessorProvider.get() and
        // intentDispatcherProvider.get() return the same dispatcher.
        intentProcessorProvider = intentDispatcherProvider;
        // Not wrapped in DoubleCheck, so this class does not cache the navigator; it captures the
        // permission use case, navigation and OAuth use case.
        signOutNavigatorProvider = new UseCaseProvider(dialogFactoryProvider, permissionUseCaseProvider,
                configurationUseCaseProvider, navigationProvider, oauthUseCaseProvider, 1);
        activationUseCaseProvider = signOutNavigatorProvider;
        // The same provider as defaultCalleeUseCaseProvider, so it gives the cached default
        // callee.
        domainServiceProvider = defaultCalleeUseCaseProvider;
        lastTalkerProvider = DoubleCheck.provider(new UseCaseFactory(appScopeProvider, callEventListenerProvider, 10));
        // Local and unwrapped; only the channel list view model's provider captures it, while the
        // D-pad channel list view model builds its own handler from the same four use cases.
        Provider<ChannelListMessagingHandler> channelListMessagingHandlerProvider = new DomainProvider(channelListUseCaseProvider,
                messageUseCaseProvider, groupListUseCaseProvider, coroutineDispatchersProvider, 5);
        // A new view model for each request; the owner's ViewModelStore keeps it.
        viewModelProviders.put(AudioPathViewModel.class, () -> new AudioPathViewModel(audioPathUseCaseProvider.get()));
        // View model entries from here on: a provider in this map that is not wrapped in
        // DoubleCheck leaves any caching to the factory or the owner's ViewModelStore.
        viewModelProviders.put(InitViewModel.class, new UseCaseFactory(configurationUseCaseProvider, chatEventListenerProvider, 29));
        viewModelProviders.put(CallDetailViewModel.class, new SwitchingProvider(configurationUseCaseProvider, callUseCaseProvider,
                channelListUseCaseProvider, callManagerEventListenerProvider, callEventListenerProvider,
                appViewStateManagerProvider, coroutineDispatchersProvider, 8));
        // Captures nine providers, among them the Marker forwarder and the tab navigation, both
        // assigned above.
        viewModelProviders.put(InCallScreenViewModel.class, new CallOriginatorProvider(markerProvider, messageUseCaseProvider,
                configurationUseCaseProvider, callUseCaseProvider, channelListUseCaseProvider, cwTabNavigationInProvider,
                messageManagerEventListenerProvider, coroutineDispatchersProvider, appScopeProvider, 1));
        // Keyed by the viewmodel package's ContactListViewModel; the map package has its own class
        // of that simple name, which is a separate key below.
        viewModelProviders.put(ContactListViewModel.class, new UseCaseProvider(contactListUseCaseProvider, channelListUseCaseProvider,
                configurationUseCaseProvider, chatEventListenerProvider, refreshPresenceUseCaseProvider, 7));
        // Fully qualified because ContactListViewModel is already imported from another package;
        // the two classes are different map keys.
        viewModelProviders.put(app.map.state.ContactListViewModel.class, new DomainProvider(callUseCaseProvider,
                configurationUseCaseProvider, contactListUseCaseProvider, dialogFactoryProvider, 4));
        viewModelProviders.put(ActivationViewModel.class, new app.network.ServiceProvider(configurationUseCaseProvider, oauthUseCaseProvider,
                chatEventListenerProvider, 10));
        // The inline ComponentFactory has the same arguments as the one provideDomain builds, and
        // it is created once here and reused for each request.
        viewModelProviders.put(CallPlaybackViewModel.class, new UseCaseFactory(new ComponentFactory(coroutineDispatchersProvider, 6),
                coroutineDispatchersProvider, 28));
        // Takes the last-talker provider assigned earlier, along with the call and channel use
        // cases.
        viewModelProviders.put(CallWidgetViewModel.class, new SwitchingProvider(configurationUseCaseProvider, callUseCaseProvider,
                channelListUseCaseProvider, chatEventListenerProvider, callManagerEventListenerProvider,
                callEventListenerProvider, lastTalkerProvider, 9));
        // Each request builds a new view model, a new ChannelListMessagingHandler and asks
        // provideDeviceManager for the device; the other dependencies come from their cached
        // providers.
        viewModelProviders.put(DpadChannelListViewModel.class, () -> new DpadChannelListViewModel(
                channelListUseCaseProvider.get(), groupListUseCaseProvider.get(), callUseCaseProvider.get(),
                chatEventListenerProvider.get(), navigationProvider.get(), toolbarControllerProvider.get(),
                provideDeviceManager(this), softKeyManagerProvider.get(), uiChannelSelectorObserverProvider.get(),
                messageManagerEventListenerProvider.get(),
                new ChannelListMessagingHandler(channelListUseCaseProvider.get(), messageUseCaseProvider.get(),
                        groupListUseCaseProvider.get(), coroutineDispatchersProvider.get()),
                refreshPresenceUseCaseProvider.get()));
        // Takes the Marker forwarder, the feature manager and dispatchers.
        viewModelProviders.put(MessagingViewModel.class, new app.network.ServiceProvider(markerProvider, featureManagerProvider, coroutineDispatchersProvider, 12));
        viewModelProviders.put(AutoCallViewModel.class, new DomainProvider(new ComponentFactory(contextProvider, 4), chatEventListenerProvider,
                callManagerEventListenerProvider, callEventListenerProvider, 7));
        // Each request builds a new SettingsViewModel from the cached configuration use case and
        // chat listener.
        viewModelProviders.put(SettingsViewModel.class,
                () -> new SettingsViewModel(configurationUseCaseProvider.get(), chatEventListenerProvider.get()));
        // Each request builds its own group, channel and contact call controllers; only the
        // controllers are new, the use cases they are filled with are shared.
        viewModelProviders.put(CallViewModel.class, () -> {
            // The group-member call places its calls through the same group and channel controllers.
            GroupCall groupCall = injectCallController(new GroupCall());
            ChannelCallController channelCall = injectCallController(new ChannelCallController());
            // Raw Provider type, so its get() result is cast to GroupMemberCall below; the two
            // lambdas hand it the controllers made just above, so the group-member call uses those
            // same objects.
            Provider groupMemberCall = new CallOriginatorProvider(configurationUseCaseProvider, () -> groupCall,
                    () -> channelCall, configurationUseCaseProvider, defaultCalleeUseCaseProvider, callUseCaseProvider,
                    contactListUseCaseProvider, channelListUseCaseProvider, groupListUseCaseProvider, 0);
            // Also a raw Provider, cast to RecentCall below; a factory that yields another class
            // would throw ClassCastException when the view model is requested.
            Provider recentCall = new SwitchingProvider(groupListUseCaseProvider, configurationUseCaseProvider,
                    defaultCalleeUseCaseProvider, callUseCaseProvider, contactListUseCaseProvider,
                    channelListUseCaseProvider, groupListUseCaseProvider, 2);
            // The selected-contacts call and the map call come from cached providers, so they are
            // shared across call view models, while the three controllers made in this lambda
            // belong to this view model alone.
            return new CallViewModel(selectedContactsCallProvider.get(), channelCall, groupCall,
                    (GroupMemberCall) groupMemberCall.get(), (RecentCall) recentCall.get(),
                    injectCallController(new ContactCallController()),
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
        dpadContactFragmentInjectorProvider = new ObjectProvider(this, 5);
        // Same object as the injector provider above; the D-pad activity's map and other maps
        // reach one ObjectProvider under two names.
        dpadContactFragmentProvider = dpadContactFragmentInjectorProvider;
        // The D-pad message list is built under the D-pad activity, whose injector (ActivityInjector) gives its
        // factory the activity injector; the touch maps' entry has no activity injector to give.
        dpadMessageListFragmentInjectorProvider = new ObjectProvider(this, 6);
        dpadMessageListFragmentProvider = dpadMessageListFragmentInjectorProvider;
        dpadComposeFragmentInjectorProvider = new ObjectProvider(this, 7);
        dpadComposeFragmentProvider = dpadComposeFragmentInjectorProvider;
        // Every pair in this run is one ObjectProvider under two names; none is wrapped in
        // DoubleCheck.
        dpadChannelsFragmentInjectorProvider = new ObjectProvider(this, 8);
        dpadChannelsFragmentProvider = dpadChannelsFragmentInjectorProvider;
        dpadRecentFragmentInjectorProvider = new ObjectProvider(this, 9);
        dpadRecentFragmentProvider = dpadRecentFragmentInjectorProvider;
        dpadPlayBackFragmentInjectorProvider = new ObjectProvider(this, 10);
        dpadPlayBackFragmentProvider = dpadPlayBackFragmentInjectorProvider;
        // The in-call and settings screens are injected under the D-pad activity, whose injector gives their
        // factories the activity injector; the touch maps' entries have no activity injector to give.
        dpadInCallScreenFragmentInjectorProvider = new ObjectProvider(this, 11);
        dpadInCallScreenFragmentProvider = dpadInCallScreenFragmentInjectorProvider;
        dpadImagePickerFragmentInjectorProvider = new ObjectProvider(this, 12);
        dpadImagePickerFragmentProvider = dpadImagePickerFragmentInjectorProvider;
        dpadAudioPathFragmentInjectorProvider = new ObjectProvider(this, 14);
        dpadAudioPathFragmentProvider = dpadAudioPathFragmentInjectorProvider;
        dpadEmailSupportInjectorProvider = new ObjectProvider(this, 15);
        dpadEmailSupportProvider = dpadEmailSupportInjectorProvider;
        dpadAboutFragmentInjectorProvider = new ObjectProvider(this, 16);
        dpadAboutFragmentProvider = dpadAboutFragmentInjectorProvider;
        dpadSettingsFragmentInjectorProvider = new ObjectProvider(this, 17);
        dpadSettingsFragmentProvider = dpadSettingsFragmentInjectorProvider;
        dpadActivationFragmentInjectorProvider = new ObjectProvider(this, 18);
        dpadActivationFragmentProvider = dpadActivationFragmentInjectorProvider;
        dpadPttButtonSettingFragmentInjectorProvider = new ObjectProvider(this, 19);
        dpadPttButtonSettingFragmentProvider = dpadPttButtonSettingFragmentInjectorProvider;
        dpadPermissionFragmentInjectorProvider = new ObjectProvider(this, 20);
        dpadPermissionFragmentProvider = dpadPermissionFragmentInjectorProvider;
        dpadPermissionListFragmentInjectorProvider = new ObjectProvider(this, 21);
        dpadPermissionListFragmentProvider = dpadPermissionListFragmentInjectorProvider;
        dpadExportFragmentInjectorProvider = new ObjectProvider(this, 22);
        dpadExportFragmentProvider = dpadExportFragmentInjectorProvider;
        // The channel context menu is built from five use cases, among them the dialog use case,
        // which must be assigned before it.
        channelContextMenuProvider = new UseCaseProvider(configurationUseCaseProvider, defaultCalleeUseCaseProvider,
                contactListUseCaseProvider, channelListUseCaseProvider, dialogUseCaseProvider, 0);
        // Takes the view pager manager, the call use case and the channel list use case, all
        // assigned above.
        channelSwipeListener = new app.network.ServiceProvider(viewPagerManagerProvider, callUseCaseProvider, channelListUseCaseProvider, 9);
        // Drag up and down (and start) to reorder; no swipe.
        channelReorderCallback = new DefaultObjectFactory(23);
        // One focus state for the app, so a list screen that comes back refocuses its entry.
        listFocusUseCaseProvider = DoubleCheck.provider(new DefaultObjectFactory(11));
        // Aliases: these two fields hold the contact selection tracker's and the soft-key
        // manager's providers.
        selectedContactsAlertProvider = contactSelectionTrackerProvider;
        dpadSoftKeyManagerProvider = softKeyManagerProvider;
        // The abstract base activities: no instance has one of these exact classes, so each factory refuses.
        baseDpadActivityProvider = new ModelProviderSwitch(this, 16);
        // A separate ModelProviderSwitch object per field, each given this component and the same
        // number.
        basePttActivityProvider = new ModelProviderSwitch(this, 16);
        dpadPttBaseActivityProvider = new ModelProviderSwitch(this, 16);
        dpadViewsDpadPttBaseActivityProvider = new ModelProviderSwitch(this, 16);
        dpadWidgetsPttBaseActivityProvider = new ModelProviderSwitch(this, 16);
        pttBaseActivityProvider = new ModelProviderSwitch(this, 16);
        // The aliases below each reuse an already assigned provider, so every pair gives one
        // cached instance where the original is cached.
        reorderCallback = channelReorderCallback;
        channelScreenActions = channelScreenActionsProvider;
        channelEventHub = channelEventHubProvider;
        actionsControllerProvider = screenActionsControllerProvider;
        tabNavigationProvider = cwTabNavigationInProvider;
        contactDefaultCalleeProvider = contactSelectionTrackerProvider;
        configurationManagerProvider = configManagerProvider;
        // A lambda with no cache; each get() calls provideDeviceManager with this component.
        dpadDeviceProvider = () -> provideDeviceManager(this);
        // Each get() builds and fills a new GroupCall; the group list view model's provider
        // captures this lambda.
        groupCallProvider = () -> injectCallController(new GroupCall());
        // Not cached here; built from the view pager manager and the configuration use case.
        groupMembersSwipeCallback = new UseCaseFactory(viewPagerManagerProvider, configurationUseCaseProvider, 27);
        dpadContextMenuBuilderProvider = new DefaultObjectFactory(12);
        contextMenuBuilderProvider = dpadContextMenuBuilderProvider;
        dpadImageLoaderProvider = new DefaultObjectFactory(13);
        imageLoaderProvider = dpadImageLoaderProvider;
        // Captures dpadDeviceProvider, assigned a few lines above, so it must follow that line.
        navigationHandlerProvider = new ComponentProvider(chatEventListenerProvider, dpadDeviceProvider,
                toolbarControllerProvider, dialogFactoryProvider, navigationProvider, softKeyManagerProvider,
                appViewStateManagerProvider, configurationUseCaseProvider, 0);
        moduleHolderProvider = oauthUseCaseProvider;
        appViewModelFactoryProvider = viewModelFactoryProvider;
        // Last of these aliases; each of these three fields holds a provider assigned earlier.
        configManager = configManagerProvider;
        // One map use case for the app; the fatal-crash use case reaches it through e-mail support.
        pinLocationSourceProvider = DoubleCheck.provider(JobHolder::new);
        // The map SDK observer is cached; the map use case captures it on the next line.
        mapSdkObserverProvider = DoubleCheck.provider(new SwitchingProvider(callUseCaseProvider,
                channelListUseCaseProvider, configurationUseCaseProvider, chatEventListenerProvider,
                callManagerEventListenerProvider, callEventListenerProvider, uiTunablesProvider, 4));
        // Needs the JobHolder and the SDK observer, both assigned just above, plus five earlier
        // providers.
        mapUseCaseProvider = DoubleCheck.provider(new SwitchingProvider(pinLocationSourceProvider,
                mapSdkObserverProvider, configurationUseCaseProvider, contactListUseCaseProvider,
                locationManagerEventListenerProvider, chatEventListenerProvider, callUseCaseProvider, 5));
        // The holder wraps the cached map use case, and e-mail support is built on the holder.
        mapUseCaseHolderProvider = DoubleCheck.provider(new ComponentFactory(mapUseCaseProvider, 20));
        emailSupportUseCaseProvider = DoubleCheck.provider(new app.network.ServiceProvider(mapUseCaseHolderProvider,
                permissionQueueUseCaseProvider, uiTunablesProvider, 1));
        // Built on the cached event logger, which writes under the context's files directory.
        eventLoggerUseCaseProvider = DoubleCheck.provider(() -> new EventLoggerUseCase(eventLoggerProvider.get()));
        // Captures e-mail support and the event logger use case from the lines above.
        fatalCrashUseCaseProvider = DoubleCheck.provider(new UseCaseProvider(contextProvider,
                coroutineDispatchersProvider, emailSupportUseCaseProvider, appScopeProvider, eventLoggerUseCaseProvider, 2));
        // The fatal-recovery use case takes the dialog factory and the fatal-crash use case.
        recoverAppOnFatalProvider = DoubleCheck.provider(
                new UseCaseFactory(dialogFactoryProvider, fatalCrashUseCaseProvider, 6));
        // The navigation graph takes the fatal-recovery use case, so it is assigned after it.
        navigationGraphProvider = DoubleCheck.provider(new UseCaseProvider(contextProvider, navigationProvider,
                toolbarControllerProvider, recoverAppOnFatalProvider, configurationUseCaseProvider, 3));
        groupListSwipeCallbackProvider = new UseCaseFactory(viewPagerManagerProvider, cwTabNavigationInProvider, 26);
        memberListPopupMenuProvider = new ComponentFactory(configurationUseCaseProvider, 1);
        // Cached group member list use case; the map, D-pad activity, group member and add-contact
        // view models take it.
        groupMemberListUseCaseProvider = DoubleCheck.provider(
                new UseCaseFactory(groupListUseCaseProvider, uiTunablesProvider, 11));
        // A lambda with no cache; each get() builds a new handler from six cached use cases.
        contextMenuHandlerProvider = () -> new ContactListMenuHandler(configurationUseCaseProvider.get(),
                contactListUseCaseProvider.get(), channelListUseCaseProvider.get(), defaultCalleeUseCaseProvider.get(),
                callUseCaseProvider.get(), dialogUseCaseProvider.get());
        connectionUseCaseProvider = configurationUseCaseProvider;
        originateCallContactsProvider = selectedContactsCallProvider;
        // Cached; built from the context and the configuration use case.
        groupMemberUtilProvider = DoubleCheck.provider(
                new UseCaseFactory(contextProvider, configurationUseCaseProvider, 25));
        channelListDependency = viewPagerManagerProvider;
        // Each activity gets its own activity-level injector, which builds its fragments' injectors.
        pttActivityInjectorProvider = () -> instance -> new ActivityComponent(this);
        dpadPttActivityInjectorProvider = () -> instance -> new ActivityInjector(this);
        viewHandlerActivityInjectorProvider = () -> instance -> new ViewHandlerActivityInjector(this);
        mapButtonsFragmentInjectorProvider = () -> instance -> new MapButtonsFragmentInjector(this);
        mapContextsFragmentInjectorProvider = () -> instance -> new MapContextsFragmentInjector(this);
        mapConfigurationFragmentInjectorProvider = () -> instance -> new MapConfigurationFragmentInjector(this);
        // Keys are the exact runtime classes; an injected object whose class is not one of these
        // keys finds no factory here.
        injectorFactories.put(PttActivity.class, pttActivityInjectorProvider);
        injectorFactories.put(DpadPttActivity.class, dpadPttActivityInjectorProvider);
        injectorFactories.put(ViewHandlerActivity.class, viewHandlerActivityInjectorProvider);
        injectorFactories.put(MapButtonsFragment.class, mapButtonsFragmentInjectorProvider);
        injectorFactories.put(MapContextsFragment.class, mapContextsFragmentInjectorProvider);
        injectorFactories.put(MapConfigurationFragment.class, mapConfigurationFragmentInjectorProvider);
        // Built from six cached providers, among them the message event router and the Marker
        // forwarder; the compose view model captures this provider.
        messageRepositoryProvider = DoubleCheck.provider(() -> new MessageRepo(messageEventRouterProvider.get(),
                messageUseCaseProvider.get(), coroutineDispatchersProvider.get(), markerProvider.get(),
                uiTunablesProvider.get(), remoteContactMessagingUseCaseProvider.get()));
        vmFactoryProvider = viewModelFactoryProvider;
        // Cached; the recents list view model takes it.
        recentUseCaseProvider = DoubleCheck.provider(
                new UseCaseFactory(configurationUseCaseProvider, coroutineDispatchersProvider, 5));
        // The activities' recents list view model (PttActivity and DpadPttActivity ask the factory for it).
        viewModelProviders.put(RecentsListViewModel.class, () -> new RecentsListViewModel(recentUseCaseProvider.get(),
                defaultCalleeUseCaseProvider.get(), contactListUseCaseProvider.get(), groupListUseCaseProvider.get(),
                chatEventListenerProvider.get(), callManagerEventListenerProvider.get()));
        // Cached, so PttActivityViewModel and DpadPttActivityViewModel share one toggle.
        inCallScreenCsmToggleProvider = DoubleCheck.provider(() -> new InCallScreenCsmToggle(
                uiChannelSelectorObserverProvider.get(), uiTunablesProvider.get(), navigationProvider.get(),
                appViewStateManagerProvider.get(), callUseCaseProvider.get(), backgroundUseCaseProvider.get()));
        // The activities' own view models and the tab and e-mail support screens' ones, which they ask the factory for.
        viewModelProviders.put(PttActivityViewModel.class, new SwitchProvider(defaultCalleeUseCaseProvider, configurationUseCaseProvider,
                configurationHolderProvider, chatEventListenerProvider, callManagerEventListenerProvider,
                listManagerEventListenerProvider, intentEventListenerProvider, showApwMngProvider, coroutineDispatchersProvider,
                fatalCrashUseCaseProvider, inCallScreenCsmToggleProvider, 2));
        // The D-pad activity's view model, built from nineteen providers, all assigned above,
        // including the navigation graph and the list focus state.
        viewModelProviders.put(DpadPttActivityViewModel.class, new DpadViewModelFactory(navigationProvider,
                chatEventListenerProvider, callManagerEventListenerProvider, intentEventListenerProvider,
                configurationHolderProvider, configManagerProvider, callEventListenerProvider,
                configurationUseCaseProvider, dialogFactoryProvider, navigationGraphProvider,
                toolbarControllerProvider, networkStateUseCaseProvider, channelListUseCaseProvider,
                listFocusUseCaseProvider, groupMemberListUseCaseProvider, fatalCrashUseCaseProvider,
                emergencyUseCaseProvider, inCallScreenCsmToggleProvider, refreshPresenceUseCaseProvider));
        // Each request builds a new view model over the cached e-mail support use case.
        viewModelProviders.put(EmailSupportViewModel.class, () -> new EmailSupportViewModel(emailSupportUseCaseProvider.get()));
        // Captures the view pager manager and the tab fragment manager among its eight providers.
        viewModelProviders.put(TabViewModel.class, new ComponentProvider(viewPagerManagerProvider, tabFragmentManagerProvider,
                configurationUseCaseProvider, messageUseCaseProvider, coroutineDispatchersProvider, newMessageIconManagerProvider,
                appScopeProvider, chatEventListenerProvider, 3));
        // Cached export repository; the message export view model reads it on each request.
        exportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(messageEventRouterProvider,
                coroutineDispatchersProvider, messageUseCaseProvider, markerProvider, uiTunablesProvider,
                groupListUseCaseProvider, contactListUseCaseProvider, 7));
        // Each request builds a new MessageExportViewModel from the cached repository and
        // dispatchers.
        viewModelProviders.put(MessageExportViewModel.class,
                () -> new MessageExportViewModel(exportRepositoryProvider.get(), coroutineDispatchersProvider.get()));
        // The list-management screens (BaseFragment, CreateGroupFragment) and the map screens
        // (group, contact and recents lists, map contexts) ask the factory for these.
        viewModelProviders.put(ListManagerViewModel.class, new app.network.ServiceProvider(deliveryStatusUpdateProvider, coroutineDispatchersProvider,
                listManagerEventListenerProvider, 11));
        // Takes the cached map use case and the call use case.
        viewModelProviders.put(ContactsMapViewModel.class, new UseCaseFactory(mapUseCaseProvider, callUseCaseProvider, 17));
        // Assigned before the map view model entry, which captures this provider as an argument.
        contextStorageProvider = DoubleCheck.provider(new ComponentFactory(contextProvider, 22));
        // The map view model is built from seven providers, among them the map use case and the
        // context storage.
        viewModelProviders.put(MapViewModel.class, new SwitchingProvider(locationUseCaseProvider, mapUseCaseProvider, contextStorageProvider,
                configurationUseCaseProvider, groupListUseCaseProvider, groupMemberListUseCaseProvider,
                refreshPresenceUseCaseProvider, 6));
        // The group list screen's view model, with its own search filter (AbstractChannel).
        viewModelProviders.put(GroupListViewModel.class, new SwitchingProvider(groupListUseCaseProvider, configurationUseCaseProvider,
                defaultCalleeUseCaseProvider, groupCallProvider, AbstractChannel::new, chatEventListenerProvider,
                channelSelectorEventListenerProvider, 10));
        // The compose screen's view model; its contact look-ups are the message screens' ContactResolver.
        viewModelProviders.put(MessageComposeViewModel.class, new CallOriginatorProvider(configurationUseCaseProvider,
                coroutineDispatchersProvider, messageUseCaseProvider, new ComponentFactory(contactListUseCaseProvider, 26),
                conversationThreadUseCaseProvider, messageRepositoryProvider,
                new app.network.ServiceProvider(contextProvider, coroutineDispatchersProvider, imageScalerProvider, 3), appScopeProvider,
                uiTunablesProvider, 2));
        // The compose screen's conversation title and destinations.
        viewModelProviders.put(ConversationUiViewModel.class, () -> new ConversationUiViewModel(contextProvider.get(),
                configurationUseCaseProvider.get(), contactListUseCaseProvider.get(), groupListUseCaseProvider.get()));
        // The channel list view model every touch screen's base (BaseFragment) and the call widgets share on the activity.
        viewModelProviders.put(ChannelListViewModel.class, new SwitchProvider(channelListUseCaseProvider, configurationUseCaseProvider,
                groupListUseCaseProvider, callUseCaseProvider, new UseCaseFactory(uiTunablesProvider, currentTxProvider, 8),
                uiChannelSelectorObserverProvider, chatEventListenerProvider, callManagerEventListenerProvider,
                messageManagerEventListenerProvider, coroutineDispatchersProvider, channelListMessagingHandlerProvider, 1));
        // The group member, add-contact-to-group and message list screens' view models.
        viewModelProviders.put(GroupMembersViewModel.class, new SwitchingProvider(groupMemberListUseCaseProvider, callUseCaseProvider,
                groupMemberUtilProvider, groupListUseCaseProvider, chatEventListenerProvider, listManagerEventListenerProvider,
                callManagerEventListenerProvider, 11));
        // Captures the delivery-status update, the group member list use case and the contact and
        // list listeners.
        viewModelProviders.put(AddContactToGroupViewModel.class, new UseCaseProvider(deliveryStatusUpdateProvider, groupMemberListUseCaseProvider,
                contactListUseCaseProvider, chatEventListenerProvider, listManagerEventListenerProvider, 6));
        // Takes the can-send-to-group checker and the conversation-thread use case among its seven
        // providers.
        viewModelProviders.put(MessageListViewModel.class, new SwitchingProvider(messageUseCaseProvider, coroutineDispatchersProvider,
                chatEventListenerProvider, messageManagerEventListenerProvider, conversationThreadUseCaseProvider,
                groupListUseCaseProvider, canSendToGroupCheckerProvider, 12));
        // The tab screens' shared view model, which the group member screen asks this factory for.
        viewModelProviders.put(SharedFragmentViewModel.class, new DefaultObjectFactory(24));
    }

    /**
     * The key-handling device of this phone, picked from the platform tunables on the first call
     * and cached on the listener registry after that.
     */
    public static DpadDevice provideDeviceManager(AppComponent component) {
        // Reads the cached listener registry and UI tunables; whether a device is built or reused
        // is up to selectDpadImplementation.
        return DependencyProvider.selectDpadImplementation(component.listenerRegistryProvider.get(),
                component.uiTunablesProvider.get());
    }

    /** The key-handling device, as provideDeviceManager gives it. */
    public static DpadDevice provideDpadDevice(AppComponent component) {
        // Delegates, so both names give whatever provideDeviceManager gives.
        return provideDeviceManager(component);
    }

    /** A new call-playback use case for each screen that plays recorded calls. */
    public static CallPlaybackUseCase provideDomain(AppComponent component) {
        // Builds a throwaway ComponentFactory and calls get() once; the cast relies on that
        // factory yielding a CallPlaybackUseCase for these arguments, and nothing here caches the
        // result.
        return (CallPlaybackUseCase) new ComponentFactory(component.coroutineDispatchersProvider, 6).get();
    }

    /**
     * The injector that AndroidInjection asks for each activity, fragment, service and receiver;
     * it finds the class's factory in injectorFactories.
     */
    public DispatchingAndroidInjector<Object> createInjectorFactory() {
        // Each call builds a new DispatchingAndroidInjector over the same injectorFactories map;
        // the class-name-keyed map is empty, so only the exact class keys put in the constructor
        // can match.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
    }

    /**
     * Fills the members every call originator (GroupCallController) is given after it is built, as
     * CallOriginatorProvider does for the group-member call.
     */
    <T extends app.call.GroupCallController> T injectCallController(T controller) {
        // Each value is read from a provider, cached where that provider is, so controllers filled
        // here share those use cases; only the controller object is new.
        controller.commonUseCase = configurationUseCaseProvider.get();
        controller.defaultCallee = defaultCalleeUseCaseProvider.get();
        controller.callManager = callUseCaseProvider.get();
        controller.contactListUseCase = contactListUseCaseProvider.get();
        controller.channelListUseCase = channelListUseCaseProvider.get();
        controller.groupListUseCase = groupListUseCaseProvider.get();
        // Returns the same controller so it can be built and filled in one expression; the type
        // parameter keeps its subclass, so GroupCall, MapCall and the other controllers need no
        // cast.
        return controller;
    }
}
