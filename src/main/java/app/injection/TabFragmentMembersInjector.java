/*
 * Injects a TabFragment: inject first stores a freshly built injector map in the fragment, then
 * fills the other fields with one get() each on the app component's providers, except two helpers
 * it constructs itself. The map joins the app component's injector factories, the activity
 * injector's fragment providers and eight IndexedProvider3 instances that hold this injector, so
 * the tab's child screens and dialogs are injected through it while the other fragments go to the
 * activity. Both components are read only when inject or a map method runs.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;
import com.google.common.collect.ImmutableMap;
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
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import app.di.members.FragmentScope;
import com.milalia.eptt.android.dialog.BaseDialog;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.ShowApwMng;
import com.milalia.eptt.android.domain.emergency.EmergencyUseCase;
import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import com.milalia.eptt.android.fragment.InCallScreenFragment;
import com.milalia.eptt.android.fragment.MessagesListFragment;
import com.milalia.eptt.android.fragment.RecentsListFragment;
import com.milalia.eptt.android.managers.AppOrientationManager;
import com.milalia.eptt.android.pttbutton.PttButtonUseCase;
import com.milalia.eptt.android.viewState.AppViewStateManager;
import app.config.ConfigManager;
import emergency.touch.EmergencyLongPressListener;
import screenlayout.SplitScreenLayout;
import screenlayout.OrientationController2;
import com.milalia.eptt.android.tunables.UiTunables;
import app.network.CallUseCase;
import app.network.ConfigurationUseCase;
import app.network.FlagStore;
import app.network.NetworkStateUseCase;

/**
 * TabFragment injector built for the activity injector (variant 10): fills the fragment's fields
 * from the app component and supplies the injector map for its child fragments and dialogs.
 */
public final class TabFragmentMembersInjector implements FragmentScope {
    /**
     * Source of every value inject assigns and of the first entries in each injector map; it is
     * read again on each call.
     */
    public final AppComponent appComponent;
    /**
     * Holds the providers for the activity's fragments; only createFragmentMap reads it, and
     * inject never touches it directly.
     */
    public final ActivityInjector activityComponent;
    public final TabFragmentMembersInjector tabFragmentMembersInjector = this;
    /**
     * Field initializers run before the constructor body, so these eight providers receive this
     * while appComponent and activityComponent are still null; those two are assigned only in the
     * constructor body. The index tells the providers apart: createFragmentMap pairs 0 with
     * BaseDialog, then 1 to 7 with contacts, channels, messages, recents, group members, groups
     * and in-call, the order TabInjectorMaps.CHILDREN also keeps.
     */
    public final IndexedProvider3 baseDialogProvider = new IndexedProvider3(this, 0);
    public final IndexedProvider3 contactListProvider = new IndexedProvider3(this, 1);
    public final IndexedProvider3 channelListProvider = new IndexedProvider3(this, 2);
    public final IndexedProvider3 messagesListProvider = new IndexedProvider3(this, 3);
    public final IndexedProvider3 recentsListProvider = new IndexedProvider3(this, 4);
    public final IndexedProvider3 groupMembersProvider = new IndexedProvider3(this, 5);
    public final IndexedProvider3 groupListProvider = new IndexedProvider3(this, 6);
    /**
     * Index 7 is the last. A new child screen needs a new index here, its key in createFragmentMap
     * and, to keep the two maps alike, its class in TabInjectorMaps.CHILDREN.
     */
    public final IndexedProvider3 inCallScreenProvider = new IndexedProvider3(this, 7);

    /**
     * No null checks: a null component is stored as is and fails with NullPointerException only
     * when inject or createFragmentMap first reads it.
     */
    public TabFragmentMembersInjector(AppComponent appComponent, ActivityInjector activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * The first assignment evaluates the cast before building the map, so a non-TabFragment fails
     * with ClassCastException before anything is set, and each call builds a new map. The three
     * view-state fields, the two configuration use-case fields and the two tab-navigation fields
     * each take a separate get() on the same provider, so whether they share one object depends on
     * that provider's scoping. SplitScreenLayout and EmergencyLongPressListener are constructed
     * anew on every call, the latter from its own further gets on the emergency, config and call
     * providers.
     */
    public final void inject(final Object instance) {
        ((TabFragment) instance).dispatchingAndroidInjector = createFragmentMap();

        ((TabFragment) instance).uiTunables = ((UiTunables) this.appComponent.uiTunablesProvider.get());
        ((TabFragment) instance).dialogFactory = ((DialogFactory) this.appComponent.dialogFactoryProvider.get());
        ((TabFragment) instance).eschatViewModelFactory = ((ViewModelProvider.Factory) this.appComponent.viewModelFactoryProvider.get());
        ((TabFragment) instance).orientationManager = ((OrientationController2) this.appComponent.orientationControllerProvider.get());
        ((TabFragment) instance).appViewState = ((AppViewStateManager) this.appComponent.appViewStateManagerProvider.get());
        ((TabFragment) instance).permissionQueueUseCase = ((PermissionQueueUseCase) this.appComponent.permissionQueueUseCaseProvider.get());
        ((TabFragment) instance).viewStateManager = ((AppViewStateManager) this.appComponent.appViewStateManagerProvider.get());
        ((TabFragment) instance).commonUsc = ((ConfigurationUseCase) this.appComponent.configurationUseCaseProvider.get());
        ((TabFragment) instance).callManagerUseCase = ((CallUseCase) this.appComponent.callUseCaseProvider.get());
        ((TabFragment) instance).sessionUseCase = ((FlagStore) this.appComponent.flagStoreProvider.get());
        ((TabFragment) instance).channelUseCase = ((PttViewModelUseCase) this.appComponent.pttViewModelUseCaseProvider.get());
        ((TabFragment) instance).refreshPresenceUseCase = ((RefreshPresenceUseCase) this.appComponent.refreshPresenceUseCaseProvider.get());
        ((TabFragment) instance).commonUseCase = ((ConfigurationUseCase) this.appComponent.configurationUseCaseProvider.get());
        ((TabFragment) instance).vpm = ((app.incall.ViewPagerManager) this.appComponent.viewPagerManagerProvider.get());
        ((TabFragment) instance).cwTabNavIn = ((app.incall.CwTabNavigationIn) this.appComponent.cwTabNavigationInProvider.get());
        ((TabFragment) instance).appOrienMng = ((AppOrientationManager) this.appComponent.appOrientationManagerProvider.get());
        ((TabFragment) instance).inCallScreenNav = ((app.incall.CwTabNavigationIn) this.appComponent.cwTabNavigationInProvider.get());
        ((TabFragment) instance).viewStateMng = ((AppViewStateManager) this.appComponent.appViewStateManagerProvider.get());

        ((TabFragment) instance).landscapeManager = new SplitScreenLayout((UiTunables) this.appComponent.uiTunablesProvider.get());
        ((TabFragment) instance).pttButtonUsecase =
                (PttButtonUseCase) this.appComponent.pttButtonUseCaseProvider.get();
        ((TabFragment) instance).tabFrgMng =
                (com.milalia.eptt.android.managers.TabFragmentManager) this.appComponent.tabFragmentManagerProvider.get();
        ((TabFragment) instance).showApwMng =
                (ShowApwMng) this.appComponent.showApwMngProvider.get();
        ((TabFragment) instance).emergencyUseCase =
                (EmergencyUseCase) this.appComponent.emergencyUseCaseProvider.get();
        ((TabFragment) instance).emergencyLongPressListener =
                new EmergencyLongPressListener((EmergencyUseCase) this.appComponent.emergencyUseCaseProvider.get(), (ConfigManager) this.appComponent.configManagerProvider.get(), (CallUseCase) this.appComponent.callUseCaseProvider.get());
        ((TabFragment) instance).networkStateUseCase =
                (NetworkStateUseCase) this.appComponent.networkStateUseCaseProvider.get();
    }

    /**
     * Builds a new DispatchingAndroidInjector on every call and caches nothing, so each caller
     * gets its own. Entries are keyed by concrete class, and dagger-android looks an instance up
     * by its exact runtime class name. A subclass of a listed class is therefore not matched by
     * its parent's entry, and DispatchingAndroidInjector.inject throws IllegalArgumentException
     * for a class with no entry.
     */
    public final DispatchingAndroidInjector<Object> createFragmentMap() {
        // 99 is only a capacity hint. Entries beyond it still fit, at the cost of resizing.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(99);
        // Activity-level targets come from the app component's own injector map; fragment targets
        // use the activity injector's providers, and the last eight this injector's own.
        builder.putAll(this.appComponent.injectorFactories);
        // The dpad and touch screens are separate classes with separate keys, so each variant
        // needs its own entry here.
        builder.put(DpadContactFragment.class, this.activityComponent.contactFragmentProvider);
        builder.put(DpadMessageListFragment.class, this.activityComponent.messageListFragmentProvider);
        builder.put(DpadComposeFragment.class, this.activityComponent.composeFragmentProvider);
        builder.put(DpadChannelsFragment.class, this.activityComponent.channelsFragmentProvider);
        builder.put(DpadRecentFragment.class, this.activityComponent.recentFragmentProvider);
        builder.put(DpadPlayBackFragment.class, this.activityComponent.playBackFragmentProvider);
        builder.put(DpadInCallScreenFragment.class, this.activityComponent.inCallScreenFragmentProvider);
        builder.put(DpadImagePickerFragment.class, this.activityComponent.imagePickerFragmentProvider);
        builder.put(DpadAudioPathFragment.class, this.activityComponent.audioPathFragmentProvider);
        builder.put(DpadEmailSupport.class, this.activityComponent.dpadEmailSupportProvider);
        builder.put(DpadAboutFragment.class, this.activityComponent.dpadAboutFragmentProvider);
        builder.put(DpadSettingsFragment.class, this.activityComponent.dpadSettingsFragmentProvider);
        builder.put(DpadActivationFragment.class, this.activityComponent.dpadActivationFragmentProvider);
        builder.put(DpadPttButtonSettingFragment.class, this.activityComponent.dpadPttButtonSettingProvider);
        builder.put(DpadPermissionFragment.class, this.activityComponent.dpadPermissionFragmentProvider);
        builder.put(DpadPermissionListFragment.class, this.activityComponent.dpadPermissionListFragmentProvider);
        builder.put(DpadExportFragment.class, this.activityComponent.dpadExportFragmentProvider);
        builder.put(ActivationFragment.class, this.activityComponent.activationFragmentProvider);
        builder.put(SplashFragment.class, this.activityComponent.splashFragmentProvider);
        builder.put(OauthFragment.class, this.activityComponent.oauthFragmentProvider);
        builder.put(AboutFragment.class, this.activityComponent.aboutFragmentProvider);
        builder.put(ActFragment.class, this.activityComponent.actFragmentProvider);
        builder.put(LegalNoticesFragment.class, this.activityComponent.legalNoticesFragmentProvider);
        builder.put(EmailSupportFragment.class, this.activityComponent.emailSupportFragmentProvider);
        // PlayBackFragment takes playBackFragmentProvider2 and ImagePickerFragment takes
        // imagePickerFragmentProvider2, distinct from the providers of their dpad counterparts
        // above.
        builder.put(PlayBackFragment.class, this.activityComponent.playBackFragmentProvider2);
        builder.put(CreateGroupFragment.class, this.activityComponent.createGroupFragmentProvider);
        // A TabFragment under this one is routed to the activity injector's tabFragmentProvider,
        // not to this instance.
        builder.put(TabFragment.class, this.activityComponent.tabFragmentProvider);
        builder.put(ExpandedCallWidgetFragment.class, this.activityComponent.expandedCallWidgetProvider);
        builder.put(AddContactToGroupFragment.class, this.activityComponent.addContactToGroupProvider);
        builder.put(ImagePickerFragment.class, this.activityComponent.imagePickerFragmentProvider2);
        builder.put(AudioPathWidgetFragment.class, this.activityComponent.audioPathWidgetProvider);
        builder.put(MessageComposeFragment.class, this.activityComponent.messageComposeFragmentProvider);
        builder.put(ViewImageFragment.class, this.activityComponent.viewImageFragmentProvider);
        builder.put(SettingsFragment.class, this.activityComponent.settingsFragmentProvider);
        builder.put(MapFragment.class, this.activityComponent.mapFragmentProvider);
        builder.put(PTTButtonSettingFragment.class, this.activityComponent.pttButtonSettingFragmentProvider);
        builder.put(PermissionFragment.class, this.activityComponent.permissionFragmentProvider);
        builder.put(PermissionListFragment.class, this.activityComponent.permissionListFragmentProvider);
        builder.put(MessageExportFragment.class, this.activityComponent.messageExportFragmentProvider);
        // From here on the providers are this injector's own, so these eight screens resolve
        // through the tab-level injector rather than the activity's.
        builder.put(BaseDialog.class, this.baseDialogProvider);
        builder.put(ContactListFragment.class, this.contactListProvider);
        builder.put(ChannelListFragment.class, this.channelListProvider);
        builder.put(MessagesListFragment.class, this.messagesListProvider);
        builder.put(RecentsListFragment.class, this.recentsListProvider);
        builder.put(GroupMembersFragment.class, this.groupMembersProvider);
        builder.put(GroupListFragment.class, this.groupListProvider);
        builder.put(InCallScreenFragment.class, this.inCallScreenProvider);
        // Guava's build() throws IllegalArgumentException on a duplicate key. None of the classes
        // put above may also appear in appComponent.injectorFactories, and no class may be put
        // twice.
        ImmutableMap parent = builder.build();
        // The second map given to the injector is always empty here.
        ImmutableMap parentFragment = ImmutableMap.of();
        // In dagger-android the first map is keyed by class and the second by class name, and the
        // injector merges them. With the second empty, only the class-keyed entries count.
        return DispatchingAndroidInjector_Factory.newInstance(parent, parentFragment);
    }

    /** The same injector map as createFragmentMap, under the names some child injectors read. */
    public final DispatchingAndroidInjector<Object> injectorMapOf_FragmentInjector() {
        return createFragmentMap();
    }

    /**
     * Like injectorMapOf_FragmentInjector, this returns a freshly built map on each call rather
     * than one shared instance.
     */
    public final DispatchingAndroidInjector<Object> provide() {
        return createFragmentMap();
    }
}
