/*
 * Collects, for TabFragment injection, a class-keyed table of the AppComponent's provider fields,
 * covering the PTT and view-handler activities, each screen package's screen classes, several base
 * activities, the map fragments and the D-pad fragments. inject casts its target to TabFragment
 * and calls registerProviders, which fills a Guava ImmutableMap builder; androidInjector and
 * initialize call the same method. Nothing is cached: every call reads the shared component again,
 * so its provider fields must be assigned before any of these methods runs.
 */
package app.injection;

import app.di.members.FragmentScope;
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

public final class TabFragmentInjector4 implements FragmentScope {

    /**
     * Source of every provider placed in the map; its fields are read when registerProviders runs,
     * not at construction, so values assigned to them later are what get registered.
     */
    public final AppComponent component;

    /**
     * Final and assigned at construction, so it always equals this and is never null.
     */
    public final TabFragmentInjector4 self = this;

    /**
     * Only stores component; nothing is registered until one of the public methods is called.
     */
    public TabFragmentInjector4(final AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(final Object target) {
        // The cast comes first: a non-TabFragment target throws ClassCastException before any
        // provider field is read.
        final TabFragment subject = (TabFragment) target;
        // Each inject call rebuilds the whole builder; nothing is kept on the instance between
        // calls.
        this.registerProviders();
        throw null;
    }

    /**
     * Keys are Class objects and values are the component's provider fields themselves, not
     * results of get(), so registering creates no injectors. Guava's builder throws
     * NullPointerException on a null key or value, so every referenced provider field must be
     * assigned, and ImmutableMap rejects duplicate keys when the map is built.
     */
    public final void registerProviders() {
        // The expected size only presizes the builder; it neither limits nor requires the number
        // of entries, and the calls below add 77.
        final ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);

        // PttActivity plus one PttScreen key per screen package 01–18, written fully qualified
        // because every package declares the same simple name and Java cannot import two such
        // types at once.
        builder.put(PttActivity.class, component.pttActivityInjectorProvider);
        builder.put(app.screens.screen01.PttScreen.class, component.screen01PttProvider);
        builder.put(app.screens.screen02.PttScreen.class, component.screen02PttProvider);
        builder.put(app.screens.screen03.PttScreen.class, component.screen03PttProvider);
        builder.put(app.screens.screen04.PttScreen.class, component.screen04PttProvider);
        builder.put(app.screens.screen05.PttScreen.class, component.screen05PttProvider);
        // Most PttScreen keys use the matching screen provider; screens 06, 12 and 15 map to
        // baseActivityProvider, basePttActivityProvider and pttActivityBaseProvider instead.
        builder.put(app.screens.screen06.PttScreen.class, component.baseActivityProvider);
        builder.put(app.screens.screen07.PttScreen.class, component.screen07PttProvider);
        builder.put(app.screens.screen08.PttScreen.class, component.screen08PttProvider);
        builder.put(app.screens.screen09.PttScreen.class, component.screen09PttProvider);
        builder.put(app.screens.screen10.PttScreen.class, component.screen10PttProvider);
        builder.put(app.screens.screen11.PttScreen.class, component.screen11PttProvider);
        builder.put(app.screens.screen12.PttScreen.class, component.basePttActivityProvider);
        builder.put(app.screens.screen13.PttScreen.class, component.screen13PttProvider);
        builder.put(app.screens.screen14.PttScreen.class, component.screen14PttProvider);
        builder.put(app.screens.screen15.PttScreen.class, component.pttActivityBaseProvider);
        builder.put(app.screens.screen16.PttScreen.class, component.screen16PttProvider);
        builder.put(app.screens.screen17.PttScreen.class, component.screen17PttProvider);
        builder.put(app.screens.screen18.PttScreen.class, component.screen18PttProvider);
        // Entry order affects only the iteration order of the built map, which ImmutableMap keeps
        // as insertion order; lookups by class do not depend on it.
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        // Each base activity provider is keyed by its own class, each screen provider by its
        // package's DpadScreen.
        builder.put(app.dpad3.BaseDpadPttActivity.class, component.baseDpadPttActivityProvider);
        // With the base activity keys in their places, DpadScreen keys exist only for screens 02,
        // 04–07, 09, 10, 12–14 and 16–18.
        builder.put(app.screens.screen02.DpadScreen.class, component.dpadScreen02Provider);
        builder.put(app.dpad4.BaseDpadActivity.class, component.baseDpadActivityProvider);
        builder.put(app.screens.screen04.DpadScreen.class, component.dpadScreen04Provider);
        builder.put(app.screens.screen05.DpadScreen.class, component.dpadScreen05Provider);
        builder.put(app.screens.screen06.DpadScreen.class, component.dpadScreen06Provider);
        builder.put(app.screens.screen07.DpadScreen.class, component.dpadScreen07Provider);
        builder.put(app.ptt.dpad.DpadPttBaseActivity.class, component.dpadPttBaseActivityProvider);
        builder.put(app.screens.screen09.DpadScreen.class, component.dpadScreen09Provider);
        builder.put(app.screens.screen10.DpadScreen.class, component.dpadScreen10Provider);
        builder.put(app.dpad5.DpadBaseActivity.class, component.dpadBaseActivityProvider);
        builder.put(app.screens.screen12.DpadScreen.class, component.dpadScreen12Provider);
        builder.put(app.screens.screen13.DpadScreen.class, component.dpadScreen13Provider);
        builder.put(app.screens.screen14.DpadScreen.class, component.dpadScreen14Provider);
        builder.put(app.ptt.PttBaseActivity.class, component.pttBaseActivityProvider);
        builder.put(app.screens.screen16.DpadScreen.class, component.dpadScreen16Provider);
        builder.put(app.screens.screen17.DpadScreen.class, component.dpadScreen17Provider);
        builder.put(app.screens.screen18.DpadScreen.class, component.dpadScreen18Provider);
        // Seventeen D-pad fragment keys, each mapped to the provider named after it, except
        // DpadPttButtonSettingFragment, whose provider is dpadPttButtonSettingProvider.
        builder.put(DpadContactFragment.class, component.dpadContactFragmentProvider);
        builder.put(DpadMessageListFragment.class, component.dpadMessageListFragmentProvider);
        builder.put(DpadComposeFragment.class, component.dpadComposeFragmentProvider);
        builder.put(DpadChannelsFragment.class, component.dpadChannelsFragmentProvider);
        builder.put(DpadRecentFragment.class, component.dpadRecentFragmentProvider);
        builder.put(DpadPlayBackFragment.class, component.dpadPlayBackFragmentProvider);
        builder.put(DpadInCallScreenFragment.class, component.dpadInCallScreenFragmentProvider);
        builder.put(DpadImagePickerFragment.class, component.dpadImagePickerFragmentProvider);
        builder.put(DpadAudioPathFragment.class, component.dpadAudioPathFragmentProvider);
        builder.put(DpadEmailSupport.class, component.dpadEmailSupportProvider);
        builder.put(DpadAboutFragment.class, component.dpadAboutFragmentProvider);
        builder.put(DpadSettingsFragment.class, component.dpadSettingsFragmentProvider);
        builder.put(DpadActivationFragment.class, component.dpadActivationFragmentProvider);
        builder.put(DpadPttButtonSettingFragment.class, component.dpadPttButtonSettingProvider);
        builder.put(DpadPermissionFragment.class, component.dpadPermissionFragmentProvider);
        builder.put(DpadPermissionListFragment.class, component.dpadPermissionListFragmentProvider);
        builder.put(DpadExportFragment.class, component.dpadExportFragmentProvider);
        // ViewHandlerActivity plus one ViewHandlerScreen key per screen package 01–18; screens 02
        // and 06 use viewHandlerActivityBaseProvider and baseViewHandlerActivityProvider, the rest
        // their own screen's view-handler provider.
        builder.put(ViewHandlerActivity.class, component.viewHandlerActivityInjectorProvider);
        builder.put(app.screens.screen01.ViewHandlerScreen.class, component.screen01ViewHandlerProvider);
        builder.put(app.screens.screen02.ViewHandlerScreen.class, component.viewHandlerActivityBaseProvider);
        builder.put(app.screens.screen03.ViewHandlerScreen.class, component.screen03ViewHandlerProvider);
        builder.put(app.screens.screen04.ViewHandlerScreen.class, component.screen04ViewHandlerProvider);
        builder.put(app.screens.screen05.ViewHandlerScreen.class, component.screen05ViewHandlerProvider);
        builder.put(app.screens.screen06.ViewHandlerScreen.class, component.baseViewHandlerActivityProvider);
        builder.put(app.screens.screen07.ViewHandlerScreen.class, component.screen07ViewHandlerProvider);
        builder.put(app.screens.screen08.ViewHandlerScreen.class, component.screen08ViewHandlerProvider);
        builder.put(app.screens.screen09.ViewHandlerScreen.class, component.screen09ViewHandlerProvider);
        builder.put(app.screens.screen10.ViewHandlerScreen.class, component.screen10ViewHandlerProvider);
        builder.put(app.screens.screen11.ViewHandlerScreen.class, component.screen11ViewHandlerProvider);
        builder.put(app.screens.screen12.ViewHandlerScreen.class, component.screen12ViewHandlerProvider);
        builder.put(app.screens.screen13.ViewHandlerScreen.class, component.screen13ViewHandlerProvider);
        builder.put(app.screens.screen14.ViewHandlerScreen.class, component.screen14ViewHandlerProvider);
        builder.put(app.screens.screen15.ViewHandlerScreen.class, component.screen15ViewHandlerProvider);
        builder.put(app.screens.screen16.ViewHandlerScreen.class, component.screen16ViewHandlerProvider);
        builder.put(app.screens.screen17.ViewHandlerScreen.class, component.screen17ViewHandlerProvider);
        builder.put(app.screens.screen18.ViewHandlerScreen.class, component.screen18ViewHandlerProvider);
        throw null;
    }

    /** Same as registerProviders(). */
    public void androidInjector() {
        // Each entry point starts a new builder and re-reads all 77 provider fields from
        // component.
        registerProviders();
    }

    /** Same as registerProviders(). */
    public void initialize() {
        registerProviders();
    }
}
