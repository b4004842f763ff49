/*
 * Builds a Guava ImmutableMap table that pairs activity and fragment classes with provider fields
 * of an InjectorDelegate. inject casts its target to TabFragment and then builds the table;
 * androidInjector, contactsPresenterProvider and dispatchingAndroidInjector each run the same
 * build. Every provider comes from the one InjectorDelegate passed to the constructor, read field
 * by field at the moment of each build. The builder is a local variable, so nothing is cached and
 * each call starts a new table from scratch.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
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
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import com.milalia.eptt.android.ui.ViewHandlerActivity;
import app.di.members.FragmentScope;

public final class TabFragmentInjector11 implements FragmentScope {
    /**
     * Points back at this same instance and is set in the constructor before component.
     */
    public final TabFragmentInjector11 self;
    /**
     * Source of every provider value in the table; buildInjectorMap reads its fields on each call,
     * so a field still null then makes Guava's put throw NullPointerException.
     */
    public final InjectorDelegate component;

    public TabFragmentInjector11(InjectorDelegate component) {
        this.self = this;
        this.component = component;
    }

    @Override
    public final void inject(Object target) {
        // A target that is not a TabFragment fails with ClassCastException before any table is
        // built; a null target passes the cast.
        TabFragment fragment = (TabFragment) target;
        buildInjectorMap();
        throw null;
    }

    /**
     * Puts 77 class-to-provider entries in five runs: Ptt activities, map fragments, D-pad
     * activities, D-pad fragments and view handler activities. Guava keeps insertion order and
     * rejects a repeated key when the map is built, so each class may appear once; several simple
     * names repeat, such as BaseDpadPttActivity, BaseViewHandlerActivity and
     * ViewHandlerActivityBase, but in different packages, which makes them distinct keys.
     */
    public final void buildInjectorMap() {
        // 107 is only a capacity hint to Guava's builder; it exceeds the 77 entries put here,
        // leaves spare room and puts no limit on how many entries may be added.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // Activity classes from PttActivity on, each paired with the component field named for it.
        builder.put(PttActivity.class, component.pttActivitySubcomponentBuilderProvider);
        builder.put(app.alt.PttAltActivity.class, component.PttAltActivitySubcomponentBuilderProvider);
        builder.put(app.activitybase.PttActivityBase.class, component.PttActivityBaseSubcomponentBuilderProvider);
        builder.put(app.contact.PttContactActivity.class, component.PttContactActivitySubcomponentBuilderProvider);
        builder.put(app.settings.PttSettingsActivity.class, component.PttSettingsActivitySubcomponentBuilderProvider);
        builder.put(app.map.PttMapActivity.class, component.PttMapActivitySubcomponentBuilderProvider);
        builder.put(app.base.BaseActivity.class, component.BaseActivitySubcomponentBuilderProvider);
        builder.put(app.channel.PttChannelActivity.class, component.PttChannelActivitySubcomponentBuilderProvider);
        builder.put(app.group.PttGroupActivity.class, component.PttGroupActivitySubcomponentBuilderProvider);
        builder.put(app.message.PttMessageActivity.class, component.PttMessageActivitySubcomponentBuilderProvider);
        builder.put(app.recent.PttRecentActivity.class, component.PttRecentActivitySubcomponentBuilderProvider);
        builder.put(app.call.PttCallActivity.class, component.PttCallActivitySubcomponentBuilderProvider);
        builder.put(activity.BasePttActivity.class, component.BasePttActivitySubcomponentBuilderProvider);
        builder.put(app.audio.PttAudioActivity.class, component.PttAudioActivitySubcomponentBuilderProvider);
        builder.put(app.export.PttExportActivity.class, component.PttExportActivitySubcomponentBuilderProvider);
        builder.put(app.viewbase.ViewPttActivityBase.class, component.ViewPttActivityBaseSubcomponentBuilderProvider);
        builder.put(app.oauth.PttOauthActivity.class, component.PttOauthActivitySubcomponentBuilderProvider);
        builder.put(app.legal.PttLegalNoticeActivity.class, component.PttLegalActivitySubcomponentBuilderProvider);
        builder.put(app.about.PttAboutActivity.class, component.PttAboutActivitySubcomponentBuilderProvider);
        // The three map fragment classes.
        builder.put(MapButtonsFragment.class, component.MapButtonsFragmentSubcomponentBuilderProvider);
        builder.put(MapContextsFragment.class, component.MapContextsFragmentSubcomponentBuilderProvider);
        builder.put(MapConfigurationFragment.class, component.MapConfigFragmentSubcomponentBuilderProvider);
        // D-pad activity classes; the four BaseDpadPttActivity keys come from app.dpad3,
        // app.dpad2, app.ptt.dpad and app.dpad, so each is its own entry.
        builder.put(DpadPttActivity.class, component.dpadPttActivitySubcomponentBuilderProvider);
        builder.put(app.dpad3.BaseDpadPttActivity.class, component.dpad3BaseDpadPttActivitySubcomponentBuilderProvider);
        builder.put(app.dpadalt.DpadAltActivity.class, component.DpadAltActivitySubcomponentBuilderProvider);
        // This key takes dpadBaseActivitySubcomponentBuilderProvider, while dpad.DpadBaseActivity
        // below takes the field ending in Provider2; swapping them would pair each class with the
        // other's provider.
        builder.put(app.dpad4.BaseDpadActivity.class, component.dpadBaseActivitySubcomponentBuilderProvider);
        builder.put(app.dpadmessage.DpadMessageActivity.class, component.DpadMessageActivitySubcomponentBuilderProvider);
        builder.put(app.dpadcall.DpadCallActivity.class, component.DpadCallActivitySubcomponentBuilderProvider);
        builder.put(app.dpadchannel.DpadChannelActivity.class, component.DpadChannelActivitySubcomponentBuilderProvider);
        builder.put(app.dpad2.BaseDpadPttActivity.class, component.dpad2BaseDpadPttActivitySubcomponentBuilderProvider);
        builder.put(app.ptt.dpad.BaseDpadPttActivity.class, component.dpadPttBaseActivitySubcomponentBuilderProvider);
        builder.put(app.dpadaudio.DpadAudioActivity.class, component.DpadAudioActivitySubcomponentBuilderProvider);
        builder.put(app.dpadgroup.DpadGroupActivity.class, component.DpadGroupActivitySubcomponentBuilderProvider);
        builder.put(app.dpad5.DpadBaseActivity.class, component.dpad5BaseActivitySubcomponentBuilderProvider);
        builder.put(app.dpad.BaseDpadPttActivity.class, component.dpadBaseDpadPttActivitySubcomponentBuilderProvider);
        builder.put(dpad.DpadBaseActivity.class, component.dpadBaseActivitySubcomponentBuilderProvider2);
        builder.put(app.dpadrecent.DpadRecentActivity.class, component.DpadRecentActivitySubcomponentBuilderProvider);
        builder.put(app.ptt.PttBaseActivity.class, component.basePttActivitySubcomponentBuilderProvider);
        builder.put(app.dpadexport.DpadExportActivity.class, component.DpadExportActivitySubcomponentBuilderProvider);
        builder.put(app.dpadlegal.DpadLegalActivity.class, component.DpadLegalActivitySubcomponentBuilderProvider);
        builder.put(app.dpadabout.DpadAboutActivity.class, component.DpadAboutActivitySubcomponentBuilderProvider);
        // D-pad fragment classes, including DpadEmailSupport, the type DpadEmailSupportFactory
        // creates injectors for.
        builder.put(DpadContactFragment.class, component.DpadContactFragmentSubcomponentBuilderProvider);
        builder.put(DpadMessageListFragment.class, component.DpadMessageListFragmentSubcomponentBuilderProvider);
        builder.put(DpadComposeFragment.class, component.DpadComposeFragmentSubcomponentBuilderProvider);
        builder.put(DpadChannelsFragment.class, component.DpadChannelsFragmentSubcomponentBuilderProvider);
        builder.put(DpadRecentFragment.class, component.DpadRecentFragmentSubcomponentBuilderProvider);
        builder.put(DpadPlayBackFragment.class, component.DpadPlayBackFragmentSubcomponentBuilderProvider);
        builder.put(DpadInCallScreenFragment.class, component.dpadInCallScreenFragmentSubcomponentBuilderProvider);
        builder.put(DpadImagePickerFragment.class, component.DpadImagePickerFragmentSubcomponentBuilderProvider);
        builder.put(DpadAudioPathFragment.class, component.DpadAudioPathFragmentSubcomponentBuilderProvider);
        builder.put(DpadEmailSupport.class, component.dpadEmailSupportSubcomponentBuilderProvider);
        builder.put(DpadAboutFragment.class, component.DpadAboutFragmentSubcomponentBuilderProvider);
        builder.put(DpadSettingsFragment.class, component.DpadSettingsFragmentSubcomponentBuilderProvider);
        builder.put(DpadActivationFragment.class, component.DpadActivationFragmentSubcomponentBuilderProvider);
        builder.put(DpadPttButtonSettingFragment.class, component.DpadPttButtonSettingFragmentSubcomponentBuilderProvider);
        builder.put(DpadPermissionFragment.class, component.DpadPermissionFragmentSubcomponentBuilderProvider);
        builder.put(DpadPermissionListFragment.class, component.DpadPermissionListFragmentSubcomponentBuilderProvider);
        builder.put(DpadExportFragment.class, component.DpadExportFragmentSubcomponentBuilderProvider);
        // View handler activity classes, largely following the Ptt activity run package by
        // package; each is paired with its own provider field.
        builder.put(ViewHandlerActivity.class, component.viewHandlerActivitySubcomponentBuilderProvider);
        builder.put(app.alt.ViewHandlerAltActivity.class, component.ViewHandlerAltActivitySubcomponentBuilderProvider);
        builder.put(app.activitybase.ViewHandlerActivityBase.class, component.ViewHandlerActivityBaseSubcomponentBuilderProvider);
        builder.put(app.contact.ViewHandlerContactActivity.class, component.ViewHandlerContactActivitySubcomponentBuilderProvider);
        builder.put(app.settings.ViewHandlerSettingsActivity.class, component.ViewHandlerSettingsActivitySubcomponentBuilderProvider);
        builder.put(app.map.ViewHandlerMapActivity.class, component.ViewHandlerMapActivitySubcomponentBuilderProvider);
        builder.put(app.base.BaseViewHandlerActivity.class, component.BaseViewHandlerActivitySubcomponentBuilderProvider);
        builder.put(app.channel.ViewHandlerChannelActivity.class, component.ViewHandlerChannelActivitySubcomponentBuilderProvider);
        builder.put(app.group.ViewHandlerGroupActivity.class, component.ViewHandlerGroupActivitySubcomponentBuilderProvider);
        builder.put(app.message.ViewHandlerMessageActivity.class, component.ViewHandlerMessageActivitySubcomponentBuilderProvider);
        builder.put(app.recent.ViewHandlerRecentActivity.class, component.ViewHandlerRecentActivitySubcomponentBuilderProvider);
        builder.put(app.call.ViewHandlerCallActivity.class, component.ViewHandlerCallActivitySubcomponentBuilderProvider);
        // app.baseptt.BaseViewHandlerActivity takes the Provider2 field;
        // app.base.BaseViewHandlerActivity above takes the unsuffixed one.
        builder.put(app.baseptt.BaseViewHandlerActivity.class, component.BaseViewHandlerActivitySubcomponentBuilderProvider2);
        builder.put(app.audio.ViewHandlerAudioActivity.class, component.ViewHandlerAudioActivitySubcomponentBuilderProvider);
        builder.put(app.export.ViewHandlerExportActivity.class, component.ViewHandlerExportActivitySubcomponentBuilderProvider);
        builder.put(app.viewbase.ViewHandlerActivityBase.class, component.ViewHandlerActivityBaseSubcomponentBuilderProvider2);
        builder.put(app.oauth.ViewHandlerOauthActivity.class, component.ViewHandlerOauthActivitySubcomponentBuilderProvider);
        builder.put(app.legal.ViewHandlerLegalNoticeActivity.class, component.ViewHandlerLegalActivitySubcomponentBuilderProvider);
        builder.put(app.about.ViewHandlerAboutActivity.class, component.ViewHandlerAboutActivitySubcomponentBuilderProvider);
        throw null;
    }

    /** Same as buildInjectorMap(). */
    public void androidInjector() {
        buildInjectorMap();
    }

    /** Same as buildInjectorMap(). */
    public void contactsPresenterProvider() {
        buildInjectorMap();
    }

    /** Same as buildInjectorMap(). */
    public void dispatchingAndroidInjector() {
        buildInjectorMap();
    }
}
