/*
 * Maps each activity, screen and D-pad fragment class to the injector provider that serves it,
 * using a Guava ImmutableMap builder keyed by Class and filled from the AppComponent. inject casts
 * its argument to TabFragment and then builds the entries; b, buildInjector and buildInjectorMap
 * reach the same builder code without the cast. The 77 entries start with the same 41, in the same
 * order, as TabFragmentBasicInjector's map. They then add 17 D-pad fragments, ViewHandlerActivity
 * and 18 ViewHandlerScreen classes. Every call starts a new builder, and the TabFragment is only
 * cast, never written to.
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

public final class TabFragmentInjector implements FragmentScope {
    /**
     * Points at this instance, as parentComponent does; both are set before the constructor body
     * runs.
     */
    public final TabFragmentInjector self = this;
    /**
     * Supplies every map value. Its provider fields are read when the map is built, so a field
     * that is still null at that point makes put throw.
     */
    public final AppComponent component;

    public TabFragmentInjector(AppComponent appComponent) {
        this.component = appComponent;
    }

    /**
     * The cast precedes the map work, so a non-TabFragment argument fails with ClassCastException
     * before any provider field is read; a null argument passes the cast.
     */
    @Override
    public final void inject(Object obj) {
        TabFragment fragment = (TabFragment) obj;
        buildProviderMap();
        throw null;
    }

    public final void buildProviderMap() {
        // 107 is only a starting capacity for Guava's builder; the method puts 77 entries, and the
        // content is the same whatever the hint.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // Put order becomes the built map's iteration order, and keys must be distinct.
        // ImmutableMap rejects a repeated key when built, and put rejects null keys and values.
        builder.put(PttActivity.class, this.component.pttActivityInjectorProvider);
        // Each screen package repeats the simple names PttScreen, DpadScreen and
        // ViewHandlerScreen, so every such key is fully qualified instead of imported. For
        // example, screenone.PttScreen maps to pttScreenOneProvider and screeneighteen.PttScreen
        // to pttScreenEighteenProvider; the package and the field carry the same number word.
        builder.put(screenone.PttScreen.class, this.component.pttScreenOneProvider);
        builder.put(screentwo.PttScreen.class, this.component.pttScreenTwoProvider);
        builder.put(screenthree.PttScreen.class, this.component.pttScreenThreeProvider);
        builder.put(screenfour.PttScreen.class, this.component.pttScreenFourProvider);
        builder.put(screenfive.PttScreen.class, this.component.pttScreenFiveProvider);
        builder.put(screensix.PttScreen.class, this.component.pttScreenSixProvider);
        builder.put(screenseven.PttScreen.class, this.component.pttScreenSevenProvider);
        builder.put(screeneight.PttScreen.class, this.component.pttScreenEightProvider);
        builder.put(screennine.PttScreen.class, this.component.pttScreenNineProvider);
        builder.put(screenten.PttScreen.class, this.component.pttScreenTenProvider);
        builder.put(screeneleven.PttScreen.class, this.component.pttScreenElevenProvider);
        builder.put(screentwelve.PttScreen.class, this.component.pttScreenTwelveProvider);
        builder.put(screenthirteen.PttScreen.class, this.component.pttScreenThirteenProvider);
        builder.put(screenfourteen.PttScreen.class, this.component.pttScreenFourteenProvider);
        builder.put(screenfifteen.PttScreen.class, this.component.pttScreenFifteenProvider);
        builder.put(screensixteen.PttScreen.class, this.component.pttScreenSixteenProvider);
        builder.put(screenseventeen.PttScreen.class, this.component.pttScreenSeventeenProvider);
        builder.put(screeneighteen.PttScreen.class, this.component.pttScreenEighteenProvider);
        // Three map fragment classes, each bound to its own injector provider.
        builder.put(MapButtonsFragment.class, this.component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, this.component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, this.component.mapConfigurationFragmentInjectorProvider);
        // The D-pad activity is followed by its eighteen DpadScreen classes, with one provider
        // field per package, matching the PttScreen run above.
        builder.put(DpadPttActivity.class, this.component.dpadPttActivityInjectorProvider);
        builder.put(screenone.DpadScreen.class, this.component.dpadScreenOneProvider);
        builder.put(screentwo.DpadScreen.class, this.component.dpadScreenTwoProvider);
        builder.put(screenthree.DpadScreen.class, this.component.dpadScreenThreeProvider);
        builder.put(screenfour.DpadScreen.class, this.component.dpadScreenFourProvider);
        builder.put(screenfive.DpadScreen.class, this.component.dpadScreenFiveProvider);
        builder.put(screensix.DpadScreen.class, this.component.dpadScreenSixProvider);
        builder.put(screenseven.DpadScreen.class, this.component.dpadScreenSevenProvider);
        builder.put(screeneight.DpadScreen.class, this.component.dpadScreenEightProvider);
        builder.put(screennine.DpadScreen.class, this.component.dpadScreenNineProvider);
        builder.put(screenten.DpadScreen.class, this.component.dpadScreenTenProvider);
        builder.put(screeneleven.DpadScreen.class, this.component.dpadScreenElevenProvider);
        builder.put(screentwelve.DpadScreen.class, this.component.dpadScreenTwelveProvider);
        builder.put(screenthirteen.DpadScreen.class, this.component.dpadScreenThirteenProvider);
        builder.put(screenfourteen.DpadScreen.class, this.component.dpadScreenFourteenProvider);
        builder.put(screenfifteen.DpadScreen.class, this.component.dpadScreenFifteenProvider);
        builder.put(screensixteen.DpadScreen.class, this.component.dpadScreenSixteenProvider);
        builder.put(screenseventeen.DpadScreen.class, this.component.dpadScreenSeventeenProvider);
        builder.put(screeneighteen.DpadScreen.class, this.component.dpadScreenEighteenProvider);
        // Entries from here on exist only in this class: 17 D-pad fragment classes, each keyed to
        // the provider named after it, in a fixed order.
        builder.put(DpadContactFragment.class, this.component.dpadContactFragmentInjectorProvider);
        builder.put(DpadMessageListFragment.class, this.component.dpadMessageListFragmentInjectorProvider);
        builder.put(DpadComposeFragment.class, this.component.dpadComposeFragmentInjectorProvider);
        builder.put(DpadChannelsFragment.class, this.component.dpadChannelsFragmentInjectorProvider);
        builder.put(DpadRecentFragment.class, this.component.dpadRecentFragmentInjectorProvider);
        builder.put(DpadPlayBackFragment.class, this.component.dpadPlayBackFragmentInjectorProvider);
        builder.put(DpadInCallScreenFragment.class, this.component.dpadInCallScreenFragmentInjectorProvider);
        builder.put(DpadImagePickerFragment.class, this.component.dpadImagePickerFragmentInjectorProvider);
        builder.put(DpadAudioPathFragment.class, this.component.dpadAudioPathFragmentInjectorProvider);
        builder.put(DpadEmailSupport.class, this.component.dpadEmailSupportInjectorProvider);
        builder.put(DpadAboutFragment.class, this.component.dpadAboutFragmentInjectorProvider);
        builder.put(DpadSettingsFragment.class, this.component.dpadSettingsFragmentInjectorProvider);
        builder.put(DpadActivationFragment.class, this.component.dpadActivationFragmentInjectorProvider);
        builder.put(DpadPttButtonSettingFragment.class, this.component.dpadPttButtonSettingFragmentInjectorProvider);
        builder.put(DpadPermissionFragment.class, this.component.dpadPermissionFragmentInjectorProvider);
        builder.put(DpadPermissionListFragment.class, this.component.dpadPermissionListFragmentInjectorProvider);
        builder.put(DpadExportFragment.class, this.component.dpadExportFragmentInjectorProvider);
        // ViewHandlerActivity and its eighteen ViewHandlerScreen classes close the map, bringing
        // the total to 77. screenone.ViewHandlerScreen pairs with viewHandlerScreenOneProvider,
        // and so on through eighteen.
        builder.put(ViewHandlerActivity.class, this.component.viewHandlerActivityInjectorProvider);
        builder.put(screenone.ViewHandlerScreen.class, this.component.viewHandlerScreenOneProvider);
        builder.put(screentwo.ViewHandlerScreen.class, this.component.viewHandlerScreenTwoProvider);
        builder.put(screenthree.ViewHandlerScreen.class, this.component.viewHandlerScreenThreeProvider);
        builder.put(screenfour.ViewHandlerScreen.class, this.component.viewHandlerScreenFourProvider);
        builder.put(screenfive.ViewHandlerScreen.class, this.component.viewHandlerScreenFiveProvider);
        builder.put(screensix.ViewHandlerScreen.class, this.component.viewHandlerScreenSixProvider);
        builder.put(screenseven.ViewHandlerScreen.class, this.component.viewHandlerScreenSevenProvider);
        builder.put(screeneight.ViewHandlerScreen.class, this.component.viewHandlerScreenEightProvider);
        builder.put(screennine.ViewHandlerScreen.class, this.component.viewHandlerScreenNineProvider);
        builder.put(screenten.ViewHandlerScreen.class, this.component.viewHandlerScreenTenProvider);
        builder.put(screeneleven.ViewHandlerScreen.class, this.component.viewHandlerScreenElevenProvider);
        builder.put(screentwelve.ViewHandlerScreen.class, this.component.viewHandlerScreenTwelveProvider);
        builder.put(screenthirteen.ViewHandlerScreen.class, this.component.viewHandlerScreenThirteenProvider);
        builder.put(screenfourteen.ViewHandlerScreen.class, this.component.viewHandlerScreenFourteenProvider);
        builder.put(screenfifteen.ViewHandlerScreen.class, this.component.viewHandlerScreenFifteenProvider);
        builder.put(screensixteen.ViewHandlerScreen.class, this.component.viewHandlerScreenSixteenProvider);
        builder.put(screenseventeen.ViewHandlerScreen.class, this.component.viewHandlerScreenSeventeenProvider);
        builder.put(screeneighteen.ViewHandlerScreen.class, this.component.viewHandlerScreenEighteenProvider);
        throw null;
    }

    /** This injector, under the name its providers read. */
    public final TabFragmentInjector parentComponent = this;

    /** Same as buildProviderMap(). */
    public void b() {
        // Delegates with no extra step, so each call repeats all 77 puts on a new builder.
        buildProviderMap();
    }

    /** Same as buildProviderMap(). */
    public void buildInjector() {
        // Unlike inject, this needs no TabFragment argument.
        buildProviderMap();
    }

    /** Same as buildProviderMap(). */
    public void buildInjectorMap() {
        buildProviderMap();
    }
}
