/*
 * Fills a TabFragment's fields from providers on an AppComponent and an ActivityComponent, and
 * gives it a DispatchingAndroidInjector for its child screens. Each inject call first builds that
 * dispatcher with buildInjectorMap. It then sets about thirty fields. Most come straight from
 * component providers, and a few objects are created new on each call from provider values. The
 * dispatcher maps 57 activity, fragment and dialog classes to injector providers taken from three
 * places: the app component, the activity component, and eight index-selected providers owned by
 * this injector. Both components must be set, through the constructor, before inject runs.
 */
package app.injection;

import app.di.members.FragmentScope;

import androidx.lifecycle.ViewModelProvider;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dialog.BaseDialog;
import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.domain.PermissionQueueUseCase;
import com.milalia.eptt.android.domain.PttViewModelUseCase;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.ShowApwMng;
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
import com.milalia.eptt.android.managers.AppOrientationManager;
import com.milalia.eptt.android.pttbutton.PttButtonUseCase;
import com.milalia.eptt.android.settings.SettingsFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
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

public final class TabFragmentInjector6 implements FragmentScope
{

    /**
     * Reference to this same injector, exposed as a field. Its value is identical to this.
     */
    public final TabFragmentInjector6 self = this;
    /**
     * App-wide source of the providers read in inject and of the first 27 entries in
     * buildInjectorMap. It is stored unchecked, so a null here fails on the first provider access.
     */
    public final AppComponent component;
    /**
     * Activity-level source of the 22 fragment injector providers registered from
     * ActivationFragment through MessageExportFragment. Only buildInjectorMap reads it.
     */
    public final ActivityComponent module;
    /**
     * Eight providers bound to this injector with distinct indexes 0 to 7, registered for
     * BaseDialog and the seven list and in-call fragments at the end of buildInjectorMap. Field
     * initializers run before the constructor body, so when these objects are built, component and
     * module are still null.
     */
    public final ServiceProviderA2 baseDialogProvider = new ServiceProviderA2(this, 0);
    public final ServiceProviderA2 contactListProvider = new ServiceProviderA2(this, 1);
    public final ServiceProviderA2 channelListProvider = new ServiceProviderA2(this, 2);
    public final ServiceProviderA2 messagesListProvider = new ServiceProviderA2(this, 3);
    public final ServiceProviderA2 recentsListProvider = new ServiceProviderA2(this, 4);
    public final ServiceProviderA2 groupMembersProvider = new ServiceProviderA2(this, 5);
    public final ServiceProviderA2 groupListProvider = new ServiceProviderA2(this, 6);
    /**
     * Index 7 is registered for InCallScreenFragment, the last key added to the dispatcher map.
     */
    public final ServiceProviderA2 inCallScreenProvider = new ServiceProviderA2(this, 7);

    /**
     * Stores both components without null checks. inject reads component directly, and
     * buildInjectorMap reads both, so both must be usable before the first inject call.
     */
    public TabFragmentInjector6(final AppComponent componentArg,
                                final ActivityComponent moduleArg)
    {
        component = componentArg;
        module = moduleArg;
    }

    /**
     * In a field assignment, Java evaluates the cast target before the right side. A
     * non-TabFragment argument therefore throws ClassCastException before buildInjectorMap or any
     * provider runs. Some fields share one provider: appViewState, viewStateManager and
     * viewStateMng each make a separate get() on appViewStateManagerProvider. commonUsc and
     * commonUseCase share configurationUseCaseProvider, and cwTabNavIn and inCallScreenNav share
     * cwTabNavigationInProvider. Whether these calls return one shared object depends on those
     * providers. landscapeManager and emergencyLongPressListener are built new on every call. The
     * listener receives separate gets of the emergency, config and call providers.
     */
    @Override
    public final void inject(final Object instance)
    {
        ((TabFragment) instance).dispatchingAndroidInjector = buildInjectorMap();

        ((TabFragment) instance).uiTunables = ((UiTunables) this.component.uiTunablesProvider.get());
        ((TabFragment) instance).dialogFactory = ((DialogFactory) this.component.dialogFactoryProvider.get());
        ((TabFragment) instance).eschatViewModelFactory = ((ViewModelProvider.Factory) this.component.viewModelFactoryProvider.get());
        ((TabFragment) instance).orientationManager = ((OrientationController2) this.component.orientationControllerProvider.get());
        ((TabFragment) instance).appViewState = ((AppViewStateManager) this.component.appViewStateManagerProvider.get());
        ((TabFragment) instance).permissionQueueUseCase = ((PermissionQueueUseCase) this.component.permissionQueueUseCaseProvider.get());
        ((TabFragment) instance).viewStateManager = ((AppViewStateManager) this.component.appViewStateManagerProvider.get());
        ((TabFragment) instance).commonUsc = ((ConfigurationUseCase) this.component.configurationUseCaseProvider.get());
        ((TabFragment) instance).callManagerUseCase = ((CallUseCase) this.component.callUseCaseProvider.get());
        ((TabFragment) instance).sessionUseCase = ((FlagStore) this.component.flagStoreProvider.get());
        ((TabFragment) instance).channelUseCase = ((PttViewModelUseCase) this.component.pttViewModelUseCaseProvider.get());
        ((TabFragment) instance).refreshPresenceUseCase = ((RefreshPresenceUseCase) this.component.refreshPresenceUseCaseProvider.get());
        ((TabFragment) instance).commonUseCase = ((ConfigurationUseCase) this.component.configurationUseCaseProvider.get());
        ((TabFragment) instance).vpm = ((app.incall.ViewPagerManager) this.component.viewPagerManagerProvider.get());
        ((TabFragment) instance).cwTabNavIn = ((app.incall.CwTabNavigationIn) this.component.cwTabNavigationInProvider.get());
        ((TabFragment) instance).appOrienMng = ((AppOrientationManager) this.component.appOrientationManagerProvider.get());
        ((TabFragment) instance).inCallScreenNav = ((app.incall.CwTabNavigationIn) this.component.cwTabNavigationInProvider.get());
        ((TabFragment) instance).viewStateMng = ((AppViewStateManager) this.component.appViewStateManagerProvider.get());

        ((TabFragment) instance).landscapeManager = new SplitScreenLayout((UiTunables) this.component.uiTunablesProvider.get());
        ((TabFragment) instance).pttButtonUsecase =
                (PttButtonUseCase) this.component.pttButtonUseCaseProvider.get();
        ((TabFragment) instance).tabFrgMng =
                (com.milalia.eptt.android.managers.TabFragmentManager) this.component.tabFragmentManagerProvider.get();
        ((TabFragment) instance).showApwMng =
                (ShowApwMng) this.component.showApwMngProvider.get();
        ((TabFragment) instance).emergencyUseCase =
                (EmergencyUseCase) this.component.emergencyUseCaseProvider.get();
        ((TabFragment) instance).emergencyLongPressListener =
                new EmergencyLongPressListener((EmergencyUseCase) this.component.emergencyUseCaseProvider.get(), (ConfigManager) this.component.configManagerProvider.get(), (CallUseCase) this.component.callUseCaseProvider.get());
        ((TabFragment) instance).networkStateUseCase =
                (NetworkStateUseCase) this.component.networkStateUseCaseProvider.get();
    }

    /**
     * Builds a new dispatcher on every call, so each injected TabFragment gets its own map
     * instance. Keys are concrete classes, and each value is a provider that the dispatcher
     * consults when a child asks to be injected.
     */
    public final dagger.android.DispatchingAndroidInjector buildInjectorMap() {
        // The expected size only presizes the builder and does not cap the map. The puts below add
        // 57 entries: 27 from component, 22 from module and 8 local.
        ImmutableMap.Builder generatedBuilder = ImmutableMap.builderWithExpectedSize(107);

        // Entries from here through ViewHandlerActivity come from the app component. They cover
        // activities and the Dpad fragments.
        generatedBuilder.put(PttActivity.class, this.component.pttActivityInjectorProvider);
        generatedBuilder.put(activity.BasePttActivity.class, this.component.basePttActivityProvider);
        generatedBuilder.put(MapButtonsFragment.class, this.component.mapButtonsFragmentInjectorProvider);
        generatedBuilder.put(MapContextsFragment.class, this.component.mapContextsFragmentInjectorProvider);
        generatedBuilder.put(MapConfigurationFragment.class, this.component.mapConfigurationFragmentInjectorProvider);
        generatedBuilder.put(DpadPttActivity.class, this.component.dpadPttActivityInjectorProvider);
        generatedBuilder.put(app.dpad4.BaseDpadActivity.class, this.component.baseDpadActivityProvider);
        generatedBuilder.put(app.ptt.dpad.DpadPttBaseActivity.class, this.component.dpadPttBaseActivityProvider);
        generatedBuilder.put(app.ptt.PttBaseActivity.class, this.component.pttBaseActivityProvider);
        generatedBuilder.put(DpadContactFragment.class, this.component.dpadContactFragmentProvider);
        generatedBuilder.put(DpadMessageListFragment.class, this.component.dpadMessageListFragmentProvider);
        generatedBuilder.put(DpadComposeFragment.class, this.component.dpadComposeFragmentProvider);
        generatedBuilder.put(DpadChannelsFragment.class, this.component.dpadChannelsFragmentProvider);
        generatedBuilder.put(DpadRecentFragment.class, this.component.dpadRecentFragmentProvider);
        generatedBuilder.put(DpadPlayBackFragment.class, this.component.dpadPlayBackFragmentProvider);
        generatedBuilder.put(DpadInCallScreenFragment.class, this.component.dpadInCallScreenFragmentProvider);
        generatedBuilder.put(DpadImagePickerFragment.class, this.component.dpadImagePickerFragmentProvider);
        generatedBuilder.put(DpadAudioPathFragment.class, this.component.dpadAudioPathFragmentProvider);
        generatedBuilder.put(DpadEmailSupport.class, this.component.dpadEmailSupportProvider);
        generatedBuilder.put(DpadAboutFragment.class, this.component.dpadAboutFragmentProvider);
        generatedBuilder.put(DpadSettingsFragment.class, this.component.dpadSettingsFragmentProvider);
        generatedBuilder.put(DpadActivationFragment.class, this.component.dpadActivationFragmentProvider);
        generatedBuilder.put(DpadPttButtonSettingFragment.class, this.component.dpadPttButtonSettingFragmentProvider);
        generatedBuilder.put(DpadPermissionFragment.class, this.component.dpadPermissionFragmentProvider);
        generatedBuilder.put(DpadPermissionListFragment.class, this.component.dpadPermissionListFragmentProvider);
        generatedBuilder.put(DpadExportFragment.class, this.component.dpadExportFragmentProvider);
        generatedBuilder.put(ViewHandlerActivity.class, this.component.viewHandlerActivityInjectorProvider);
        // From ActivationFragment through MessageExportFragment, each value comes from the
        // activity component. Each key class appears only once across the whole map.
        generatedBuilder.put(ActivationFragment.class, this.module.activationFragmentProvider);
        generatedBuilder.put(SplashFragment.class, this.module.splashFragmentProvider);
        generatedBuilder.put(OauthFragment.class, this.module.oauthFragmentProvider);
        generatedBuilder.put(AboutFragment.class, this.module.aboutFragmentProvider);
        generatedBuilder.put(ActFragment.class, this.module.actFragmentProvider);
        generatedBuilder.put(LegalNoticesFragment.class, this.module.legalNoticesFragmentProvider);
        generatedBuilder.put(EmailSupportFragment.class, this.module.emailSupportFragmentProvider);
        generatedBuilder.put(PlayBackFragment.class, this.module.playBackFragmentProvider);
        generatedBuilder.put(CreateGroupFragment.class, this.module.createGroupFragmentProvider);
        generatedBuilder.put(TabFragment.class, this.module.tabFragmentProvider);
        generatedBuilder.put(ExpandedCallWidgetFragment.class, this.module.expandedCallWidgetFragmentProvider);
        generatedBuilder.put(AddContactToGroupFragment.class, this.module.addContactToGroupFragmentProvider);
        generatedBuilder.put(ImagePickerFragment.class, this.module.imagePickerFragmentProvider);
        generatedBuilder.put(AudioPathWidgetFragment.class, this.module.audioPathWidgetFragmentProvider);
        generatedBuilder.put(MessageComposeFragment.class, this.module.messageComposeFragmentProvider);
        generatedBuilder.put(ViewImageFragment.class, this.module.viewImageFragmentProvider);
        generatedBuilder.put(SettingsFragment.class, this.module.settingsFragmentProvider);
        generatedBuilder.put(MapFragment.class, this.module.mapFragmentProvider);
        generatedBuilder.put(PTTButtonSettingFragment.class, this.module.pttButtonSettingFragmentProvider);
        generatedBuilder.put(PermissionFragment.class, this.module.permissionFragmentProvider);
        generatedBuilder.put(PermissionListFragment.class, this.module.permissionListFragmentProvider);
        generatedBuilder.put(MessageExportFragment.class, this.module.messageExportFragmentProvider);
        // These eight classes are served by this injector's own index-bound providers, 0 for
        // BaseDialog through 7 for InCallScreenFragment. They are the only entries that tie the
        // dispatcher back to this injector.
        generatedBuilder.put(BaseDialog.class, this.baseDialogProvider);
        generatedBuilder.put(ContactListFragment.class, this.contactListProvider);
        generatedBuilder.put(ChannelListFragment.class, this.channelListProvider);
        generatedBuilder.put(MessagesListFragment.class, this.messagesListProvider);
        generatedBuilder.put(RecentsListFragment.class, this.recentsListProvider);
        generatedBuilder.put(GroupMembersFragment.class, this.groupMembersProvider);
        generatedBuilder.put(GroupListFragment.class, this.groupListProvider);
        generatedBuilder.put(InCallScreenFragment.class, this.inCallScreenProvider);

        // Guava's ImmutableMap.Builder.build rejects duplicate keys with IllegalArgumentException.
        // Adding a class that is already present, from any of the three sources, makes every
        // inject call fail here.
        ImmutableMap firstInjectorMap = generatedBuilder.build();
        // The second map given to the dispatcher factory is dagger.android's string-keyed map.
        // Leaving it empty means lookups match by class only.
        ImmutableMap secondInjectorMap = ImmutableMap.of();

        // Combines the class-keyed and string-keyed maps into the DispatchingAndroidInjector
        // assigned to the fragment.
        return dagger.android.DispatchingAndroidInjector_Factory.newInstance(firstInjectorMap, secondInjectorMap);
    }
}
