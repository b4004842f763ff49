package app.injection;

import app.audiopath.ChatWidgetUpdater;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.g_2;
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

/**
 * Activity-scoped injector for PttActivity. It holds one ProviderFactory per fragment type that is
 * bound at this level. Everything else is read from the shared AppComponent.
 */
public final class ActivityComponent implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;
    public final ActivityComponent self = this;
    /**
     * Each ProviderFactory takes this component plus an integer case index, and that index decides
     * which binding it produces. The indices are not in field order. Every value from 0 to 21
     * appears exactly once, so a duplicate or a gap would route a fragment to the wrong binding.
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

    public ActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException when this is handed anything other than a
        // PttActivity.
        injectPttActivity((PttActivity) instance);
    }

    /**
     * This fills every injected field on the activity from AppComponent providers, then returns
     * the same instance. Each call to get() follows the scoping of its provider, so repeated gets
     * of one binding may or may not give back the same object.
     */
    private PttActivity injectPttActivity(PttActivity arg) {
        // Runs first. It builds a fresh class-to-provider map on every injection rather than
        // caching one.
        arg.androidInjector = buildViewModelFactories();
        arg.launcher = appComponent.mainActivityLauncher.get();
        AppComponent appComponent = this.appComponent;
        // Both eschatFactory and viewModelFactory come from the same viewModelFactory provider.
        arg.eschatFactory = appComponent.viewModelFactory.get();
        arg.viewModelFactory = this.appComponent.viewModelFactory.get();
        arg.permissionHandler = this.appComponent.permissionRequester.get();
        arg.permissionUseCase = appComponent.permissionUseCase.get();
        arg.permissionQueueUseCase = this.appComponent.permissionQueueUseCase.get();
        arg.dialogFactory = this.appComponent.dialogFactory.get();
        // configurationUseCase, callUseCase, viewStateManager and contactListUseCase are each
        // fetched again further down. Two fields, callManagerUseCase and callManager, are both
        // read from callUseCase.
        arg.commonUseCase = this.appComponent.configurationUseCase.get();
        arg.callManagerUseCase = this.appComponent.callUseCase.get();
        arg.dialogUseCase = this.appComponent.dialogUseCase.get();
        arg.uiTunables = this.appComponent.uiTunables.get();
        arg.fatalCrashUseCase = this.appComponent.fatalCrashUseCase.get();
        arg.navigation = this.appComponent.navigation.get();
        arg.viewStateManager = this.appComponent.viewStateManager.get();
        arg.eventLogger = this.appComponent.eventLogger.get();
        // Fetched from its provider but not stored on the activity.
        TimeChangedUseCase timeChangedUseCase = this.appComponent.timeChangedUseCase.get();
        arg.intentProcessor = this.appComponent.intentProcessor.get();
        arg.contactListUseCase = this.appComponent.contactListUseCase.get();
        arg.groupListUseCase = this.appComponent.groupListUseCase.get();
        arg.callWidgetScreenHolder = this.appComponent.messageUseCase.get();
        arg.callManager = this.appComponent.callUseCase.get();
        arg.appOrientationManager = this.appComponent.appOrientationManager.get();
        // The widget helper is built here with new and never taken from a provider. Each injection
        // therefore gets its own ChatWidgetUpdater and CallNameResolver, although the
        // collaborators it is given still come from the app-level providers.
        arg.callWidgetHelper = new ChatWidgetUpdater(this.appComponent.configurationUseCase.get(), this.appComponent.callUseCase.get(), this.appComponent.viewStateManager.get(), new CallNameResolver(this.appComponent.contactListUseCase.get()));
        arg.appOrienMngListener = this.appComponent.coroutineDispatchers.get();
        arg.orientationManager = this.appComponent.orientationController.get();
        arg.channelListUseCase = this.appComponent.channelListUseCase.get();

        // This is the same AppComponent as this.appComponent, held in a local so the rest of the
        // assignments read shorter.
        AppComponent appComponent2 = this.appComponent;
        arg.emergencyViewState = appComponent2.cwTabNavigationIn.get();
        arg.vpm = appComponent2.viewPagerManager.get();
        arg.eschatEventListener = appComponent2.chatEventListener.get();
        arg.backgroundUseCase = appComponent2.backgroundUseCase.get();
        arg.snackbarUtil = appComponent2.snackBarUtil.get();
        arg.activationUseCase = appComponent2.activationUseCase.get();
        arg.intentUsc = appComponent2.intentHandler.get();
        arg.wakeLockUseCase = appComponent2.wakeLockUseCase.get();
        arg.networkUseCase = appComponent2.networkStateUseCase.get();
        arg.oauthUseCase = appComponent2.moduleHolder.get();
        arg.callEndedUseCase = appComponent2.emergencyUseCase.get();
        arg.callManagerEventListener = appComponent2.callManagerEventListener.get();
        // Fetched from its provider but not stored on the activity.
        CallEventListener callEventListener = appComponent2.callEventListener.get();
        arg.featureManager = appComponent2.featureManager.get();
        arg.backPressUseCase = appComponent2.flagStore.get();
        arg.refreshPresenceUseCase = appComponent2.refreshPresenceUseCase.get();
        arg.initViewModel2 = appComponent2.callCacheUpdater.get();
        return arg;
    }

    /**
     * Builds the map that dispatches injection by concrete class: activity, activity-base and
     * fragment classes, each paired with the provider of its injector factory. Fragment types
     * owned by this component use this component's own ProviderFactory fields. All other types use
     * the providers held on AppComponent.
     */
    public final dagger.android.DispatchingAndroidInjector buildViewModelFactories() {
        // The map builder is presized at 99. Entries past that number still get added, since the
        // size is only a capacity hint.
        g_2 providers = ImmutableMap.a(99);
        // providers and factories point to the same builder, so putting entries through either
        // name fills a single map.
        g_2 factories = providers;
        providers.b(PttActivity.class, appComponent.pttActivityProvider);
        factories.b(main.ActivityBase.class, appComponent.mainActivityBaseProvider);
        factories.b(tab.PttActivityBase.class, appComponent.tabPttActivityBaseProvider);
        factories.b(pages.ActivityBase.class, appComponent.pagesActivityBaseProvider);
        factories.b(recent.ActivityBase.class, appComponent.recentActivityBaseProvider);
        factories.b(export.ActivityBase.class, appComponent.exportActivityBaseProvider);
        factories.b(search.BaseActivity.class, appComponent.searchBaseActivityProvider);
        factories.b(panels.ActivityBase.class, appComponent.panelsActivityBaseProvider);
        factories.b(views.ActivityBase.class, appComponent.viewsActivityBaseProvider);
        factories.b(permissions.ActivityBase.class, appComponent.permissionsActivityBaseProvider);
        factories.b(permissionlist.ActivityBase.class, appComponent.permissionListActivityBaseProvider);
        factories.b(sections.ActivityBase.class, appComponent.sectionsActivityBaseProvider);
        factories.b(activity.BasePttActivity.class, appComponent.partsBasePttActivityProvider);
        factories.b(cards.ActivityBase.class, appComponent.cardsActivityBaseProvider);
        factories.b(oauth.ActivityBase.class, appComponent.oauthActivityBaseProvider);
        factories.b(widgets.PttActivityBase.class, appComponent.widgetsPttActivityBaseProvider);
        factories.b(chat.ActivityBase.class, appComponent.chatActivityBaseProvider);
        factories.b(contacts.ActivityBase.class, appComponent.contactsActivityBaseProvider);
        factories.b(splash.ActivityBase.class, appComponent.splashActivityBaseProvider);
        factories.b(MapButtonsFragment.class, appComponent.mapButtonsFragmentProvider);
        factories.b(MapContextsFragment.class, appComponent.mapContextsFragmentProvider);
        factories.b(MapConfigurationFragment.class, appComponent.mapConfigurationFragmentProvider);
        factories.b(DpadPttActivity.class, appComponent.dpadPttActivityProvider);
        factories.b(dpadmain.BaseDpadPttActivity.class, appComponent.dpadMainBaseDpadPttActivityProvider);
        factories.b(dpadtab.DpadTabActivityBase.class, appComponent.dpadTabActivityBaseProvider);
        factories.b(app.dpad4.BaseDpadActivity.class, appComponent.dpadPagesBaseDpadActivityProvider);
        factories.b(dpadrecent.DpadRecentActivityBase.class, appComponent.dpadRecentActivityBaseProvider);
        factories.b(dpadexport.DpadExportActivityBase.class, appComponent.dpadExportActivityBaseProvider);
        factories.b(dpadsearch.SearchActivityBase.class, appComponent.dpadSearchActivityBaseProvider);
        factories.b(dpadpanels.BaseDpadPttActivity.class, appComponent.dpadPanelsBaseDpadPttActivityProvider);
        factories.b(app.ptt.dpad.DpadPttBaseActivity.class, appComponent.dpadViewsDpadPttBaseActivityProvider);
        factories.b(dpadpermissions.PermissionActivityBase.class, appComponent.dpadPermissionActivityBaseProvider);
        factories.b(dpadpermissionlist.PermissionListActivityBase.class, appComponent.dpadPermissionListActivityBaseProvider);
        factories.b(dpadsections.DpadBaseActivity.class, appComponent.dpadSectionsDpadBaseActivityProvider);
        factories.b(dpadparts.BaseDpadPttActivity.class, appComponent.dpadPartsBaseDpadPttActivityProvider);
        factories.b(dpadcards.DpadBaseActivity.class, appComponent.dpadCardsDpadBaseActivityProvider);
        factories.b(dpadoauth.OauthActivityBase.class, appComponent.dpadOauthActivityBaseProvider);
        factories.b(app.ptt.PttBaseActivity.class, appComponent.dpadWidgetsPttBaseActivityProvider);
        factories.b(dpadchat.ChatActivityBase.class, appComponent.dpadChatActivityBaseProvider);
        factories.b(dpadcontacts.ContactsActivityBase.class, appComponent.dpadContactsActivityBaseProvider);
        factories.b(dpadsplash.SplashActivityBase.class, appComponent.dpadSplashActivityBaseProvider);
        factories.b(DpadContactFragment.class, appComponent.dpadContactFragmentProvider);
        factories.b(DpadMessageListFragment.class, appComponent.dpadMessageListFragmentProvider);
        factories.b(DpadComposeFragment.class, appComponent.dpadComposeFragmentProvider);
        factories.b(DpadChannelsFragment.class, appComponent.dpadChannelsFragmentProvider);
        factories.b(DpadRecentFragment.class, appComponent.dpadRecentFragmentProvider);
        factories.b(DpadPlayBackFragment.class, appComponent.dpadPlayBackFragmentProvider);
        factories.b(DpadInCallScreenFragment.class, appComponent.dpadInCallScreenFragmentProvider);
        factories.b(DpadImagePickerFragment.class, appComponent.dpadImagePickerFragmentProvider);
        factories.b(DpadAudioPathFragment.class, appComponent.dpadAudioPathFragmentProvider);
        factories.b(DpadEmailSupport.class, appComponent.dpadEmailSupportProvider);
        factories.b(DpadAboutFragment.class, appComponent.dpadAboutFragmentProvider);
        factories.b(DpadSettingsFragment.class, appComponent.dpadSettingsFragmentProvider);
        factories.b(DpadActivationFragment.class, appComponent.dpadActivationFragmentProvider);
        factories.b(DpadPttButtonSettingFragment.class, appComponent.dpadPttButtonSettingFragmentProvider);
        factories.b(DpadPermissionFragment.class, appComponent.dpadPermissionFragmentProvider);
        factories.b(DpadPermissionListFragment.class, appComponent.dpadPermissionListFragmentProvider);
        factories.b(DpadExportFragment.class, appComponent.dpadExportFragmentProvider);
        factories.b(ViewHandlerActivity.class, appComponent.viewHandlerActivityProvider);
        factories.b(main.ViewHandlerActivityBase.class, appComponent.mainViewHandlerActivityBaseProvider);
        factories.b(tab.ViewHandlerActivityBase.class, appComponent.tabViewHandlerActivityBaseProvider);
        factories.b(pages.ViewHandlerActivityBase.class, appComponent.pagesViewHandlerActivityBaseProvider);
        factories.b(recent.ViewHandlerActivityBase.class, appComponent.recentViewHandlerActivityBaseProvider);
        factories.b(export.ViewHandlerActivityBase.class, appComponent.exportViewHandlerActivityBaseProvider);
        factories.b(search.BaseViewHandlerActivity.class, appComponent.searchBaseViewHandlerActivityProvider);
        factories.b(panels.ViewHandlerActivityBase.class, appComponent.panelsViewHandlerActivityBaseProvider);
        factories.b(views.ViewHandlerActivityBase.class, appComponent.viewsViewHandlerActivityBaseProvider);
        factories.b(permissions.ViewHandlerActivityBase.class, appComponent.permissionsViewHandlerActivityBaseProvider);
        factories.b(permissionlist.ViewHandlerActivityBase.class, appComponent.permissionListViewHandlerActivityBaseProvider);
        factories.b(sections.ViewHandlerActivityBase.class, appComponent.sectionsViewHandlerActivityBaseProvider);
        factories.b(parts.BaseViewHandlerActivity.class, appComponent.partsBaseViewHandlerActivityProvider);
        factories.b(cards.ViewHandlerActivityBase.class, appComponent.cardsViewHandlerActivityBaseProvider);
        factories.b(oauth.ViewHandlerActivityBase.class, appComponent.oauthViewHandlerActivityBaseProvider);
        factories.b(widgets.ViewHandlerActivityBase.class, appComponent.widgetsViewHandlerActivityBaseProvider);
        factories.b(chat.ViewHandlerActivityBase.class, appComponent.chatViewHandlerActivityBaseProvider);
        factories.b(contacts.ViewHandlerActivityBase.class, appComponent.contactsViewHandlerActivityBaseProvider);
        factories.b(splash.ViewHandlerActivityBase.class, appComponent.splashViewHandlerActivityBaseProvider);
        // From this line on, the entries use this component's own ProviderFactory fields. Each one
        // must line up with the ProviderFactory case index of its fragment type.
        factories.b(ActivationFragment.class, activationFragmentProvider);
        factories.b(SplashFragment.class, splashFragmentProvider);
        factories.b(OauthFragment.class, oauthFragmentProvider);
        factories.b(AboutFragment.class, aboutFragmentProvider);
        factories.b(ActFragment.class, actFragmentProvider);
        factories.b(LegalNoticesFragment.class, legalNoticesFragmentProvider);
        factories.b(EmailSupportFragment.class, emailSupportFragmentProvider);
        factories.b(PlayBackFragment.class, playBackFragmentProvider);
        factories.b(CreateGroupFragment.class, createGroupFragmentProvider);
        factories.b(TabFragment.class, tabFragmentProvider);
        factories.b(ExpandedCallWidgetFragment.class, expandedCallWidgetFragmentProvider);
        factories.b(AddContactToGroupFragment.class, addContactToGroupFragmentProvider);
        factories.b(ImagePickerFragment.class, imagePickerFragmentProvider);
        factories.b(AudioPathWidgetFragment.class, audioPathWidgetFragmentProvider);
        factories.b(MessageComposeFragment.class, messageComposeFragmentProvider);
        factories.b(ViewImageFragment.class, viewImageFragmentProvider);
        factories.b(SettingsFragment.class, settingsFragmentProvider);
        factories.b(MapFragment.class, mapFragmentProvider);
        factories.b(PTTButtonSettingFragment.class, pttButtonSettingFragmentProvider);
        factories.b(PermissionFragment.class, permissionFragmentProvider);
        factories.b(PermissionListFragment.class, permissionListFragmentProvider);
        factories.b(MessageExportFragment.class, messageExportFragmentProvider);
        // ImmutableMap builders reject duplicate keys when they build, so registering any class
        // twice fails here at runtime.
        ImmutableMap immutableMap = factories.a();
        // The second map passed in is always empty, so no binding is keyed by anything except a
        // class.
        ImmutableMap emptyMap = ImmutableMap.i();
        return new dagger.android.DispatchingAndroidInjector(immutableMap, emptyMap);
    }
}
