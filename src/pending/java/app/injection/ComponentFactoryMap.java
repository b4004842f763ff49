/*
 * Gathers the AppComponent's injector-factory fields for activity and fragment classes into a
 * Guava ImmutableMap builder keyed by Class. inject casts its target to TabFragment and then runs
 * registerFactories. The other four public methods only delegate to registerFactories, so calling
 * any of them performs the same registration. Every value put is a field read from component,
 * which the constructor assigns before any method can run.
 */
package app.injection;

import app.di.members.FragmentScope;

import com.google.common.collect.ImmutableMap;
import app.activitybase.PttActivityBase;
import app.alerts.AlertsActivity;
import app.baseactivity.BaseActivity;
import app.dpad4.BaseDpadActivity;
import app.basedpadptt.BaseDpadPttActivity;
import activity.BasePttActivity;
import app.calls.CallsActivity;
import app.channels.ChannelsActivity;
import app.contacts.ContactsActivity;
import app.dpadalerts.DpadAlertsActivity;
import app.dpadbase.DpadBaseActivity;
import app.dpadcalls.DpadCallsActivity;
import app.dpadchannels.DpadChannelsActivity;
import app.dpadcontacts.DpadContactsActivity;
import app.dpadgroups.DpadGroupsActivity;
import app.dpadhistory.DpadHistoryActivity;
import app.dpadhome.DpadHomeActivity;
import app.dpadlauncher.DpadLauncherActivity;
import app.dpadlogin.DpadLoginActivity;
import app.dpadmessages.DpadMessagesActivity;
import app.dpadprofile.DpadProfileActivity;
import app.ptt.dpad.DpadPttBaseActivity;
import app.dpadsetup.DpadSetupActivity;
import app.dpadstatus.DpadStatusActivity;
import app.groups.GroupsActivity;
import app.help.HelpActivity;
import app.history.HistoryActivity;
import app.home.HomeActivity;
import app.launcher.LauncherActivity;
import app.location.LocationActivity;
import app.login.LoginActivity;
import app.messages.MessagesActivity;
import app.profile.ProfileActivity;
import app.ptt.PttBaseActivity;
import app.setup.SetupActivity;
import app.status.StatusActivity;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;

public final class ComponentFactoryMap implements FragmentScope {
    public final AppComponent component;
    /**
     * Points back to this same instance and is assigned first in the constructor.
     */
    public final ComponentFactoryMap self;

    public ComponentFactoryMap(final AppComponent component) {
        this.self = this;
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // The cast throws ClassCastException for any argument that is not a TabFragment, before
        // any registration happens.
        TabFragment target = (TabFragment) instance;
        registerFactories();
        throw null;
    }

    /**
     * Puts 41 entries, each pairing a class with the component field of the matching name.
     * Thirty-eight keys are activity classes and three are map fragment classes.
     */
    public void registerFactories() {
        // 0x6b is 107. It is only a capacity hint for the builder and does not cap how many
        // entries may be put.
        final ImmutableMap.Builder<Class<?>, Object> builder = ImmutableMap.builderWithExpectedSize(0x6b);
        // Keys must stay distinct, because ImmutableMap does not accept duplicate keys. Some lines
        // use this.component and others use component, but both read the same final field.
        builder.put(PttActivity.class, this.component.pttActivityInjectorFactoryProvider);
        builder.put(HomeActivity.class, this.component.homeActivityInjectorFactoryProvider);
        builder.put(PttActivityBase.class, this.component.pttActivityBaseInjectorFactoryProvider);
        builder.put(LauncherActivity.class, this.component.launcherActivityInjectorFactoryProvider);
        builder.put(LoginActivity.class, component.loginActivityInjectorFactoryProvider);
        builder.put(SetupActivity.class, component.setupActivityInjectorFactoryProvider);
        builder.put(BaseActivity.class, component.baseActivityInjectorFactoryProvider);
        builder.put(ContactsActivity.class, component.contactsActivityInjectorFactoryProvider);
        builder.put(ChannelsActivity.class, component.channelsActivityInjectorFactoryProvider);
        builder.put(GroupsActivity.class, component.groupsActivityInjectorFactoryProvider);
        builder.put(MessagesActivity.class, component.messagesActivityInjectorFactoryProvider);
        builder.put(CallsActivity.class, component.callsActivityInjectorFactoryProvider);
        builder.put(BasePttActivity.class, component.basePttActivityInjectorFactoryProvider);
        builder.put(HistoryActivity.class, component.historyActivityInjectorFactoryProvider);
        builder.put(AlertsActivity.class, component.alertsActivityInjectorFactoryProvider);
        builder.put(StatusActivity.class, component.statusActivityInjectorFactoryProvider);
        builder.put(ProfileActivity.class, component.profileActivityInjectorFactoryProvider);
        builder.put(LocationActivity.class, component.locationActivityInjectorFactoryProvider);
        builder.put(HelpActivity.class, component.helpActivityInjectorFactoryProvider);
        // The three map fragment entries sit among the activity entries. Their position matters
        // only for iteration order, since ImmutableMap iterates in insertion order.
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorFactoryProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorFactoryProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorFactoryProvider);
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorFactoryProvider);
        builder.put(BaseDpadPttActivity.class, component.baseDpadPttActivityInjectorFactoryProvider);
        builder.put(DpadHomeActivity.class, component.dpadHomeActivityInjectorFactoryProvider);
        builder.put(BaseDpadActivity.class, component.baseDpadActivityInjectorFactoryProvider);
        builder.put(DpadLauncherActivity.class, component.dpadLauncherActivityInjectorFactoryProvider);
        builder.put(DpadLoginActivity.class, component.dpadLoginActivityInjectorFactoryProvider);
        builder.put(DpadSetupActivity.class, component.dpadSetupActivityInjectorFactoryProvider);
        builder.put(DpadContactsActivity.class, component.dpadContactsActivityInjectorFactoryProvider);
        builder.put(DpadPttBaseActivity.class, component.dpadPttBaseActivityInjectorFactoryProvider);
        builder.put(DpadChannelsActivity.class, component.dpadChannelsActivityInjectorFactoryProvider);
        builder.put(DpadGroupsActivity.class, component.dpadGroupsActivityInjectorFactoryProvider);
        builder.put(DpadBaseActivity.class, component.dpadBaseActivityInjectorFactoryProvider);
        builder.put(DpadMessagesActivity.class, component.dpadMessagesActivityInjectorFactoryProvider);
        builder.put(DpadCallsActivity.class, component.dpadCallsActivityInjectorFactoryProvider);
        builder.put(DpadHistoryActivity.class, component.dpadHistoryActivityInjectorFactoryProvider);
        builder.put(PttBaseActivity.class, component.pttBaseActivityInjectorFactoryProvider);
        builder.put(DpadAlertsActivity.class, component.dpadAlertsActivityInjectorFactoryProvider);
        builder.put(DpadStatusActivity.class, component.dpadStatusActivityInjectorFactoryProvider);
        builder.put(DpadProfileActivity.class, component.dpadProfileActivityInjectorFactoryProvider);
        throw null;
    }

    /** Same as registerFactories(). */
    public void buildInjectorMap() {
        registerFactories();
    }

    /** Same as registerFactories(). */
    public void buildProviderMap() {
        registerFactories();
    }

    /** Same as registerFactories(). */
    public void dispatchingAndroidInjector() {
        registerFactories();
    }

    /** Same as registerFactories(). */
    public void dispatchingInjector() {
        registerFactories();
    }
}
