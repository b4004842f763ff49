/*
 * Holds the per-activity injection graph: the app component, 22 fragment injector factories of its
 * own and 17 D-pad factory providers copied from the app component. inject casts its argument to
 * PttActivity and sets each of its fields in turn, mostly from app-component providers, with a few
 * objects built on the spot and a freshly built DispatchingAndroidInjector.
 * buildViewModelFactories puts 49 class-to-factory entries, 27 read from the app component and 22
 * from this component, into one Guava ImmutableMap, then wraps it with an empty string-keyed map
 * in dagger.android's dispatching injector. The app component must be fully built before this
 * constructor runs, because the constructor reads its fields.
 */
package app.injection;

import app.audiopath.ChatWidgetUpdater;
import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.domain.TimeChangedUseCase;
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
import com.milalia.eptt.android.sdklisteners.CallEventListener;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import app.channel.control.CallNameResolver;

public final class ActivityComponent implements app.injector.InstanceInjector {
    /**
     * The shared app component, from which every injected field and the first 27 map entries are
     * read.
     */
    public final AppComponent appComponent;
    /**
     * Points back to this same instance.
     */
    public final ActivityComponent self = this;
    /**
     * Java runs these initializers in textual order before the constructor body, so each
     * ProviderFactory receives this while appComponent and the dpad provider fields are still
     * null. The 22 factories carry the indexes 0 to 21 once each, in an order that differs from
     * the declaration order, and buildViewModelFactories pairs each one with its fragment class by
     * field, not by index.
     */
    public final ProviderFactory activationFragmentProvider = new ProviderFactory(this, 10);
    public final ProviderFactory splashFragmentProvider = new ProviderFactory(this, 14);
    public final ProviderFactory oauthFragmentProvider = new ProviderFactory(this, 15);
    public final ProviderFactory aboutFragmentProvider = new ProviderFactory(this, 16);
    public final ProviderFactory actFragmentProvider = new ProviderFactory(this, 17);
    public final ProviderFactory legalNoticesFragmentProvider = new ProviderFactory(this, 18);
    public final ProviderFactory emailSupportFragmentProvider = new ProviderFactory(this, 19);
    public final ProviderFactory playBackFragmentProvider = new ProviderFactory(this, 20);
    public final ProviderFactory createGroupFragmentProvider = new ProviderFactory(this, 21);
    /**
     * From here the indexes run 0 to 9 and then 11 to 13, while the fields above hold 10 and 14 to
     * 21.
     */
    public final ProviderFactory tabFragmentProvider = new ProviderFactory(this, 0);
    public final ProviderFactory expandedCallWidgetFragmentProvider = new ProviderFactory(this, 1);
    public final ProviderFactory addContactToGroupFragmentProvider = new ProviderFactory(this, 2);
    public final ProviderFactory imagePickerFragmentProvider = new ProviderFactory(this, 3);
    public final ProviderFactory audioPathWidgetFragmentProvider = new ProviderFactory(this, 4);
    public final ProviderFactory messageComposeFragmentProvider = new ProviderFactory(this, 5);
    public final ProviderFactory viewImageFragmentProvider = new ProviderFactory(this, 6);
    public final ProviderFactory settingsFragmentProvider = new ProviderFactory(this, 7);
    public final ProviderFactory mapFragmentProvider = new ProviderFactory(this, 8);
    public final ProviderFactory pttButtonSettingFragmentProvider = new ProviderFactory(this, 9);
    public final ProviderFactory permissionFragmentProvider = new ProviderFactory(this, 11);
    public final ProviderFactory permissionListFragmentProvider = new ProviderFactory(this, 12);
    public final ProviderFactory messageExportFragmentProvider = new ProviderFactory(this, 13);

    /** The fragment injector factories under the names the tab injectors read. */
    public final ProviderFactory activationFragmentInjectorProvider = activationFragmentProvider;
    /**
     * These alias fields hold the very same ProviderFactory objects as the fields above, and
     * because initializers run in textual order, an alias moved above its source field would copy
     * null.
     */
    public final ProviderFactory splashFragmentInjectorProvider = splashFragmentProvider;
    public final ProviderFactory oauthFragmentInjectorProvider = oauthFragmentProvider;
    public final ProviderFactory aboutFragmentInjectorProvider = aboutFragmentProvider;
    public final ProviderFactory actFragmentInjectorProvider = actFragmentProvider;
    public final ProviderFactory legalNoticesFragmentInjectorProvider = legalNoticesFragmentProvider;
    public final ProviderFactory emailSupportFragmentInjectorProvider = emailSupportFragmentProvider;
    public final ProviderFactory playBackFragmentInjectorProvider = playBackFragmentProvider;
    public final ProviderFactory createGroupFragmentInjectorProvider = createGroupFragmentProvider;
    public final ProviderFactory tabFragmentInjectorProvider = tabFragmentProvider;
    public final ProviderFactory expandedCallWidgetFragmentInjectorProvider = expandedCallWidgetFragmentProvider;
    public final ProviderFactory addContactToGroupFragmentInjectorProvider = addContactToGroupFragmentProvider;
    public final ProviderFactory imagePickerFragmentInjectorProvider = imagePickerFragmentProvider;
    public final ProviderFactory audioPathWidgetFragmentInjectorProvider = audioPathWidgetFragmentProvider;
    public final ProviderFactory messageComposeFragmentInjectorProvider = messageComposeFragmentProvider;
    public final ProviderFactory viewImageFragmentInjectorProvider = viewImageFragmentProvider;
    public final ProviderFactory settingsFragmentInjectorProvider = settingsFragmentProvider;
    public final ProviderFactory mapFragmentInjectorProvider = mapFragmentProvider;
    public final ProviderFactory pttButtonSettingFragmentInjectorProvider = pttButtonSettingFragmentProvider;
    public final ProviderFactory permissionFragmentInjectorProvider = permissionFragmentProvider;
    public final ProviderFactory permissionListFragmentInjectorProvider = permissionListFragmentProvider;
    public final ProviderFactory messageExportFragmentInjectorProvider = messageExportFragmentProvider;
    /** The D-pad screens' injector factories, which the app component holds. */
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadContactFragmentInjectorProvider;
    /**
     * Like the other dpad fields, this one is final with no initializer, so the constructor is the
     * only place it is assigned, and it stays null while the ProviderFactory initializers run.
     */
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadMessageListFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadComposeFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadChannelsFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadRecentFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadPlayBackFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadInCallScreenFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadImagePickerFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadAudioPathFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadAboutFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadSettingsFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadActivationFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadPttButtonSettingFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadPermissionFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadPermissionListFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadExportFragmentInjectorProvider;
    public final javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>> dpadEmailSupportInjectorProvider;

    /**
     * appComponent is stored first because every following line dereferences it, so a null app
     * component throws NullPointerException at the first copy. Each dpad field takes the reference
     * the app component holds at construction time, and a later reassignment of that app-component
     * field is not seen here.
     */
    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.dpadContactFragmentInjectorProvider = appComponent.dpadContactFragmentInjectorProvider;
        this.dpadMessageListFragmentInjectorProvider = appComponent.dpadMessageListFragmentInjectorProvider;
        this.dpadComposeFragmentInjectorProvider = appComponent.dpadComposeFragmentInjectorProvider;
        this.dpadChannelsFragmentInjectorProvider = appComponent.dpadChannelsFragmentInjectorProvider;
        this.dpadRecentFragmentInjectorProvider = appComponent.dpadRecentFragmentInjectorProvider;
        this.dpadPlayBackFragmentInjectorProvider = appComponent.dpadPlayBackFragmentInjectorProvider;
        this.dpadInCallScreenFragmentInjectorProvider = appComponent.dpadInCallScreenFragmentInjectorProvider;
        this.dpadImagePickerFragmentInjectorProvider = appComponent.dpadImagePickerFragmentInjectorProvider;
        this.dpadAudioPathFragmentInjectorProvider = appComponent.dpadAudioPathFragmentInjectorProvider;
        this.dpadAboutFragmentInjectorProvider = appComponent.dpadAboutFragmentInjectorProvider;
        this.dpadSettingsFragmentInjectorProvider = appComponent.dpadSettingsFragmentInjectorProvider;
        this.dpadActivationFragmentInjectorProvider = appComponent.dpadActivationFragmentInjectorProvider;
        this.dpadPttButtonSettingFragmentInjectorProvider = appComponent.dpadPttButtonSettingFragmentInjectorProvider;
        this.dpadPermissionFragmentInjectorProvider = appComponent.dpadPermissionFragmentInjectorProvider;
        this.dpadPermissionListFragmentInjectorProvider = appComponent.dpadPermissionListFragmentInjectorProvider;
        this.dpadExportFragmentInjectorProvider = appComponent.dpadExportFragmentInjectorProvider;
        this.dpadEmailSupportInjectorProvider = appComponent.dpadEmailSupportInjectorProvider;
    }

    @Override
    public final void inject(Object instance) {
        // Only a PttActivity is accepted: any other class fails the cast with ClassCastException,
        // and null passes the cast but throws NullPointerException at the first field write in
        // injectPttActivity.
        injectPttActivity((PttActivity) instance);
    }

    /**
     * Sets the activity's fields one after another, top to bottom, so if a provider's get throws,
     * every field after it stays unset and the activity is left partly injected.
     */
    private PttActivity injectPttActivity(PttActivity arg) {
        // A new DispatchingAndroidInjector over a new map is built for every activity injected,
        // and it is not cached on this component.
        arg.androidInjector = buildViewModelFactories();
        // Every field from here on comes from a get call on an app-component provider. The only
        // objects this method creates itself are the dispatching injector above, ChatWidgetUpdater
        // and CallNameResolver.
        arg.launcher = appComponent.mainActivityLauncherProvider.get();
        // A local alias of the field; the lines below mix it with this.appComponent, and both name
        // the same object.
        AppComponent appComponent = this.appComponent;
        // eschatFactory and eschatViewModelFactory come from two separate get calls on the same
        // provider, so whether they hold one object depends on that provider.
        arg.eschatFactory = appComponent.viewModelFactoryProvider.get();
        arg.eschatViewModelFactory = this.appComponent.viewModelFactoryProvider.get();
        arg.permissionHandler = this.appComponent.permissionRequesterProvider.get();
        arg.permissionUseCase = appComponent.permissionUseCaseProvider.get();
        arg.permissionQueueUseCase = this.appComponent.permissionQueueUseCaseProvider.get();
        arg.dialogFactory = this.appComponent.dialogFactoryProvider.get();
        arg.commonUseCase = this.appComponent.configurationUseCaseProvider.get();
        // callUseCaseProvider is asked three times in this method (for callManagerUseCase, for
        // callManager and inside ChatWidgetUpdater), and configurationUseCaseProvider twice; each
        // of these is a separate get call.
        arg.callManagerUseCase = this.appComponent.callUseCaseProvider.get();
        arg.dialogUseCase = this.appComponent.dialogUseCaseProvider.get();
        arg.uiTunables = this.appComponent.uiTunablesProvider.get();
        arg.fatalCrashUseCase = this.appComponent.fatalCrashUseCaseProvider.get();
        arg.navigation = this.appComponent.navigationProvider.get();
        arg.viewStateManager = this.appComponent.appViewStateManagerProvider.get();
        arg.eventLogger = this.appComponent.eventLoggerProvider.get();
        // Fetched from its provider but not stored on the activity.
        TimeChangedUseCase timeChangedUseCase = this.appComponent.timeChangedUseCaseProvider.get();
        arg.intentProcessor = this.appComponent.intentProcessorProvider.get();
        arg.contactListUseCase = this.appComponent.contactListUseCaseProvider.get();
        arg.groupListUseCase = this.appComponent.groupListUseCaseProvider.get();
        arg.callWidgetScreenHolder = this.appComponent.messageUseCaseProvider.get();
        arg.callManager = this.appComponent.callUseCaseProvider.get();
        arg.appOrientationManager = this.appComponent.appOrientationManagerProvider.get();
        // ChatWidgetUpdater and its CallNameResolver are created with new, so each injected
        // activity gets its own pair. Java evaluates the arguments left to right, so the
        // configuration, call and view-state providers are asked before the contact list provider.
        arg.callWidgetHelper = new ChatWidgetUpdater(this.appComponent.configurationUseCaseProvider.get(), this.appComponent.callUseCaseProvider.get(), this.appComponent.appViewStateManagerProvider.get(), new CallNameResolver(this.appComponent.contactListUseCaseProvider.get()));
        arg.appOrienMngListener = this.appComponent.coroutineDispatchersProvider.get();
        arg.orientationManager = this.appComponent.orientationControllerProvider.get();
        arg.channelListUseCase = this.appComponent.channelListUseCaseProvider.get();

        // A second local alias of the same app component, used for the remaining fields.
        AppComponent appComponent2 = this.appComponent;
        arg.emergencyViewState = appComponent2.cwTabNavigationInProvider.get();
        arg.vpm = appComponent2.viewPagerManagerProvider.get();
        arg.eschatEventListener = appComponent2.chatEventListenerProvider.get();
        arg.backgroundUseCase = appComponent2.backgroundUseCaseProvider.get();
        arg.snackbarUtil = appComponent2.snackBarUtilProvider.get();
        arg.activationUseCase = appComponent2.activationUseCaseProvider.get();
        arg.intentUsc = appComponent2.intentHandlerProvider.get();
        arg.wakeLockUseCase = appComponent2.wakeLockUseCaseProvider.get();
        arg.networkUseCase = appComponent2.networkStateUseCaseProvider.get();
        arg.oauthUseCase = appComponent2.moduleHolderProvider.get();
        arg.callEndedUseCase = appComponent2.emergencyUseCaseProvider.get();
        arg.callManagerEventListener = appComponent2.callManagerEventListenerProvider.get();
        // Fetched from its provider but not stored on the activity.
        CallEventListener callEventListener = appComponent2.callEventListenerProvider.get();
        // Nothing in this method reads the fields it has already set, so the order of these
        // assignments only decides which fields are set if a get throws.
        arg.featureManager = appComponent2.featureManagerProvider.get();
        arg.backPressUseCase = appComponent2.flagStoreProvider.get();
        arg.refreshPresenceUseCase = appComponent2.refreshPresenceUseCaseProvider.get();
        arg.initViewModel2 = appComponent2.callCacheUpdaterProvider.get();
        // inject ignores this return value.
        return arg;
    }

    /**
     * Builds the activity's dispatching injector: a map from each injectable activity or fragment
     * class to the provider of its AndroidInjector.Factory, wrapped by dagger.android.
     */
    public final dagger.android.DispatchingAndroidInjector buildViewModelFactories() {
        // The expected size only presizes the builder, and 49 entries are put below. Guava's build
        // throws IllegalArgumentException on a duplicate key, so each class may appear only once.
        ImmutableMap.Builder providers = ImmutableMap.builderWithExpectedSize(99);
        // providers and factories are one builder under two names, so every put below lands in the
        // same map.
        ImmutableMap.Builder factories = providers;
        // These 27 entries come from the app component: the activity injectors, the map screen
        // fragments and the D-pad screens.
        providers.put(PttActivity.class, appComponent.pttActivityInjectorProvider);
        factories.put(activity.BasePttActivity.class, appComponent.basePttActivityProvider);
        factories.put(MapButtonsFragment.class, appComponent.mapButtonsFragmentInjectorProvider);
        factories.put(MapContextsFragment.class, appComponent.mapContextsFragmentInjectorProvider);
        factories.put(MapConfigurationFragment.class, appComponent.mapConfigurationFragmentInjectorProvider);
        factories.put(DpadPttActivity.class, appComponent.dpadPttActivityInjectorProvider);
        factories.put(app.dpad4.BaseDpadActivity.class, appComponent.baseDpadActivityProvider);
        factories.put(app.ptt.dpad.DpadPttBaseActivity.class, appComponent.dpadViewsDpadPttBaseActivityProvider);
        factories.put(app.ptt.PttBaseActivity.class, appComponent.dpadWidgetsPttBaseActivityProvider);
        // The D-pad fragment entries read appComponent's dpad...FragmentProvider fields, not the
        // dpad...InjectorProvider fields that this component copied in its constructor.
        factories.put(DpadContactFragment.class, appComponent.dpadContactFragmentProvider);
        factories.put(DpadMessageListFragment.class, appComponent.dpadMessageListFragmentProvider);
        factories.put(DpadComposeFragment.class, appComponent.dpadComposeFragmentProvider);
        factories.put(DpadChannelsFragment.class, appComponent.dpadChannelsFragmentProvider);
        factories.put(DpadRecentFragment.class, appComponent.dpadRecentFragmentProvider);
        factories.put(DpadPlayBackFragment.class, appComponent.dpadPlayBackFragmentProvider);
        factories.put(DpadInCallScreenFragment.class, appComponent.dpadInCallScreenFragmentProvider);
        factories.put(DpadImagePickerFragment.class, appComponent.dpadImagePickerFragmentProvider);
        factories.put(DpadAudioPathFragment.class, appComponent.dpadAudioPathFragmentProvider);
        factories.put(DpadEmailSupport.class, appComponent.dpadEmailSupportProvider);
        factories.put(DpadAboutFragment.class, appComponent.dpadAboutFragmentProvider);
        factories.put(DpadSettingsFragment.class, appComponent.dpadSettingsFragmentProvider);
        factories.put(DpadActivationFragment.class, appComponent.dpadActivationFragmentProvider);
        factories.put(DpadPttButtonSettingFragment.class, appComponent.dpadPttButtonSettingFragmentProvider);
        factories.put(DpadPermissionFragment.class, appComponent.dpadPermissionFragmentProvider);
        factories.put(DpadPermissionListFragment.class, appComponent.dpadPermissionListFragmentProvider);
        factories.put(DpadExportFragment.class, appComponent.dpadExportFragmentProvider);
        // ViewHandlerActivity is the last app-component entry, and the position of an entry in the
        // builder affects only iteration order, not lookup.
        factories.put(ViewHandlerActivity.class, appComponent.viewHandlerActivityInjectorProvider);
        // The last 22 entries use this component's own ProviderFactory fields, one per fragment.
        // dagger.android looks up the instance's exact class name, so a class absent from the map,
        // including a subclass of a mapped class, makes injection throw IllegalArgumentException.
        factories.put(ActivationFragment.class, activationFragmentProvider);
        factories.put(SplashFragment.class, splashFragmentProvider);
        factories.put(OauthFragment.class, oauthFragmentProvider);
        factories.put(AboutFragment.class, aboutFragmentProvider);
        factories.put(ActFragment.class, actFragmentProvider);
        factories.put(LegalNoticesFragment.class, legalNoticesFragmentProvider);
        factories.put(EmailSupportFragment.class, emailSupportFragmentProvider);
        factories.put(PlayBackFragment.class, playBackFragmentProvider);
        factories.put(CreateGroupFragment.class, createGroupFragmentProvider);
        factories.put(TabFragment.class, tabFragmentProvider);
        factories.put(ExpandedCallWidgetFragment.class, expandedCallWidgetFragmentProvider);
        factories.put(AddContactToGroupFragment.class, addContactToGroupFragmentProvider);
        factories.put(ImagePickerFragment.class, imagePickerFragmentProvider);
        factories.put(AudioPathWidgetFragment.class, audioPathWidgetFragmentProvider);
        factories.put(MessageComposeFragment.class, messageComposeFragmentProvider);
        factories.put(ViewImageFragment.class, viewImageFragmentProvider);
        factories.put(SettingsFragment.class, settingsFragmentProvider);
        factories.put(MapFragment.class, mapFragmentProvider);
        factories.put(PTTButtonSettingFragment.class, pttButtonSettingFragmentProvider);
        factories.put(PermissionFragment.class, permissionFragmentProvider);
        factories.put(PermissionListFragment.class, permissionListFragmentProvider);
        factories.put(MessageExportFragment.class, messageExportFragmentProvider);
        ImmutableMap immutableMap = factories.build();
        ImmutableMap emptyMap = ImmutableMap.of();
        // The empty map fills dagger.android's string-keyed slot, so only the class keys above
        // take part. newInstance wraps both maps in a new DispatchingAndroidInjector on every
        // call.
        return dagger.android.DispatchingAndroidInjector_Factory.newInstance(immutableMap, emptyMap);
    }

    /** Builds this component's injector map, as buildViewModelFactories does. */
    public final dagger.android.DispatchingAndroidInjector prepare() {
        // Each call returns a separate injector over a newly built map, just as the call inside
        // injectPttActivity does.
        return buildViewModelFactories();
    }
}
