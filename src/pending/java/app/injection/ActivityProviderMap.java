/*
 * Gathers the injector providers held in an AppComponent into a Guava ImmutableMap builder, keyed
 * by the screen, activity and fragment classes listed in buildProviderMap. inject casts its
 * argument to TabFragment and then assembles the map, and dispatchingAndroidInjector and
 * dispatchingInjector take the same path. The map is assembled anew on every call, since no field
 * keeps the builder or its entries. graph is the only input, read once per entry.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;
import app.di.members.FragmentScope;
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

public final class ActivityProviderMap implements FragmentScope {
  /**
   * Every value put in the map is read from a field of this graph when buildProviderMap runs, so
   * the providers are whatever graph holds at that moment, not at construction.
   */
  public final AppComponent graph;
  /**
   * Refers to this same instance, assigned during field initialization before the constructor body
   * runs.
   */
  public final ActivityProviderMap self = this;

  public ActivityProviderMap(AppComponent graph) {
    this.graph = graph;
  }

  @Override
  public final void inject(Object fragment) {
    // A non-TabFragment argument throws ClassCastException here, before any map work; null passes
    // the cast.
    TabFragment tabFragment = (TabFragment) fragment;
    // Builds the map afresh on every inject call.
    buildProviderMap();
    throw null;
  }

  // Collects the injector factory providers keyed by the class they inject.
  public final void buildProviderMap() {
    // 107 is only a sizing hint to Guava, not a limit or a required count; the puts below add 77
    // entries, and the builder works with either count.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
    // Entries keep this insertion order, since Guava's ImmutableMap iterates in the order keys
    // were put. This first block is PttActivity followed by its 18 numbered PttScreen classes, 19
    // entries.
    builder.put(PttActivity.class, graph.pttActivityInjectorProvider);
    // Each put rejects a null key or value with NullPointerException at once, so a provider field
    // left null in graph stops the build at that entry and skips all later puts.
    builder.put(app.screens.first.FirstPttScreen.class, graph.firstPttScreenInjectorProvider);
    builder.put(app.screens.second.SecondPttScreen.class, graph.secondPttScreenInjectorProvider);
    builder.put(app.screens.third.ThirdPttScreen.class, graph.thirdPttScreenInjectorProvider);
    builder.put(app.screens.fourth.FourthPttScreen.class, graph.fourthPttScreenInjectorProvider);
    builder.put(app.screens.fifth.FifthPttScreen.class, graph.fifthPttScreenInjectorProvider);
    builder.put(app.screens.sixth.SixthPttScreen.class, graph.sixthPttScreenInjectorProvider);
    builder.put(app.screens.seventh.SeventhPttScreen.class, graph.seventhPttScreenInjectorProvider);
    builder.put(app.screens.eighth.EighthPttScreen.class, graph.eighthPttScreenInjectorProvider);
    builder.put(app.screens.ninth.NinthPttScreen.class, graph.ninthPttScreenInjectorProvider);
    builder.put(app.screens.tenth.TenthPttScreen.class, graph.tenthPttScreenInjectorProvider);
    builder.put(app.screens.eleventh.EleventhPttScreen.class, graph.eleventhPttScreenInjectorProvider);
    builder.put(app.screens.twelfth.TwelfthPttScreen.class, graph.twelfthPttScreenInjectorProvider);
    builder.put(app.screens.thirteenth.ThirteenthPttScreen.class, graph.thirteenthPttScreenInjectorProvider);
    builder.put(app.screens.fourteenth.FourteenthPttScreen.class, graph.fourteenthPttScreenInjectorProvider);
    builder.put(app.screens.fifteenth.FifteenthPttScreen.class, graph.fifteenthPttScreenInjectorProvider);
    builder.put(app.screens.sixteenth.SixteenthPttScreen.class, graph.sixteenthPttScreenInjectorProvider);
    builder.put(app.screens.seventeenth.SeventeenthPttScreen.class, graph.seventeenthPttScreenInjectorProvider);
    builder.put(app.screens.eighteenth.EighteenthPttScreen.class, graph.eighteenthPttScreenInjectorProvider);
    // Three Map fragment types close the first group, bringing it to 22 entries.
    builder.put(MapButtonsFragment.class, graph.mapButtonsFragmentInjectorProvider);
    builder.put(MapContextsFragment.class, graph.mapContextsFragmentInjectorProvider);
    builder.put(MapConfigurationFragment.class, graph.mapConfigurationFragmentInjectorProvider);
    // Second group: DpadPttActivity and its 18 numbered DpadScreen classes, 19 entries in all,
    // laid out like the first group.
    builder.put(DpadPttActivity.class, graph.dpadPttActivityInjectorProvider);
    builder.put(app.screens.firstdpad.FirstDpadScreen.class, graph.firstDpadScreenInjectorProvider);
    builder.put(app.screens.seconddpad.SecondDpadScreen.class, graph.secondDpadScreenInjectorProvider);
    builder.put(app.screens.thirddpad.ThirdDpadScreen.class, graph.thirdDpadScreenInjectorProvider);
    builder.put(app.screens.fourthdpad.FourthDpadScreen.class, graph.fourthDpadScreenInjectorProvider);
    builder.put(app.screens.fifthdpad.FifthDpadScreen.class, graph.fifthDpadScreenInjectorProvider);
    builder.put(app.screens.sixthdpad.SixthDpadScreen.class, graph.sixthDpadScreenInjectorProvider);
    builder.put(app.screens.seventhdpad.SeventhDpadScreen.class, graph.seventhDpadScreenInjectorProvider);
    builder.put(app.screens.eighthdpad.EighthDpadScreen.class, graph.eighthDpadScreenInjectorProvider);
    builder.put(app.screens.ninthdpad.NinthDpadScreen.class, graph.ninthDpadScreenInjectorProvider);
    builder.put(app.screens.tenthdpad.TenthDpadScreen.class, graph.tenthDpadScreenInjectorProvider);
    builder.put(app.screens.eleventhdpad.EleventhDpadScreen.class, graph.eleventhDpadScreenInjectorProvider);
    builder.put(app.screens.twelfthdpad.TwelfthDpadScreen.class, graph.twelfthDpadScreenInjectorProvider);
    builder.put(app.screens.thirteenthdpad.ThirteenthDpadScreen.class, graph.thirteenthDpadScreenInjectorProvider);
    builder.put(app.screens.fourteenthdpad.FourteenthDpadScreen.class, graph.fourteenthDpadScreenInjectorProvider);
    builder.put(app.screens.fifteenthdpad.FifteenthDpadScreen.class, graph.fifteenthDpadScreenInjectorProvider);
    builder.put(app.screens.sixteenthdpad.SixteenthDpadScreen.class, graph.sixteenthDpadScreenInjectorProvider);
    builder.put(app.screens.seventeenthdpad.SeventeenthDpadScreen.class, graph.seventeenthDpadScreenInjectorProvider);
    builder.put(app.screens.eighteenthdpad.EighteenthDpadScreen.class, graph.eighteenthDpadScreenInjectorProvider);
    // Seventeen Dpad fragment types follow, each keyed to its own provider field. Keys must stay
    // distinct, because Guava's builder rejects duplicate keys when the map is built.
    builder.put(DpadContactFragment.class, graph.dpadContactFragmentInjectorProvider);
    builder.put(DpadMessageListFragment.class, graph.dpadMessageListFragmentInjectorProvider);
    builder.put(DpadComposeFragment.class, graph.dpadComposeFragmentInjectorProvider);
    builder.put(DpadChannelsFragment.class, graph.dpadChannelsFragmentInjectorProvider);
    builder.put(DpadRecentFragment.class, graph.dpadRecentFragmentInjectorProvider);
    builder.put(DpadPlayBackFragment.class, graph.dpadPlayBackFragmentInjectorProvider);
    builder.put(DpadInCallScreenFragment.class, graph.dpadInCallScreenFragmentInjectorProvider);
    builder.put(DpadImagePickerFragment.class, graph.dpadImagePickerFragmentInjectorProvider);
    builder.put(DpadAudioPathFragment.class, graph.dpadAudioPathFragmentInjectorProvider);
    builder.put(DpadEmailSupport.class, graph.dpadEmailSupportInjectorProvider);
    builder.put(DpadAboutFragment.class, graph.dpadAboutFragmentInjectorProvider);
    builder.put(DpadSettingsFragment.class, graph.dpadSettingsFragmentInjectorProvider);
    builder.put(DpadActivationFragment.class, graph.dpadActivationFragmentInjectorProvider);
    builder.put(DpadPttButtonSettingFragment.class, graph.dpadPttButtonSettingFragmentInjectorProvider);
    builder.put(DpadPermissionFragment.class, graph.dpadPermissionFragmentInjectorProvider);
    builder.put(DpadPermissionListFragment.class, graph.dpadPermissionListFragmentInjectorProvider);
    builder.put(DpadExportFragment.class, graph.dpadExportFragmentInjectorProvider);
    // Last group: ViewHandlerActivity and 18 numbered ViewHandlerScreen classes. These share
    // packages with the first group's screens, for example app.screens.first holds both
    // FirstPttScreen and FirstViewHandlerScreen, yet each is a separate key.
    builder.put(ViewHandlerActivity.class, graph.viewHandlerActivityInjectorProvider);
    builder.put(app.screens.first.FirstViewHandlerScreen.class, graph.firstViewHandlerScreenInjectorProvider);
    builder.put(app.screens.second.SecondViewHandlerScreen.class, graph.secondViewHandlerScreenInjectorProvider);
    builder.put(app.screens.third.ThirdViewHandlerScreen.class, graph.thirdViewHandlerScreenInjectorProvider);
    builder.put(app.screens.fourth.FourthViewHandlerScreen.class, graph.fourthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.fifth.FifthViewHandlerScreen.class, graph.fifthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.sixth.SixthViewHandlerScreen.class, graph.sixthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.seventh.SeventhViewHandlerScreen.class, graph.seventhViewHandlerScreenInjectorProvider);
    builder.put(app.screens.eighth.EighthViewHandlerScreen.class, graph.eighthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.ninth.NinthViewHandlerScreen.class, graph.ninthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.tenth.TenthViewHandlerScreen.class, graph.tenthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.eleventh.EleventhViewHandlerScreen.class, graph.eleventhViewHandlerScreenInjectorProvider);
    builder.put(app.screens.twelfth.TwelfthViewHandlerScreen.class, graph.twelfthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.thirteenth.ThirteenthViewHandlerScreen.class, graph.thirteenthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.fourteenth.FourteenthViewHandlerScreen.class, graph.fourteenthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.fifteenth.FifteenthViewHandlerScreen.class, graph.fifteenthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.sixteenth.SixteenthViewHandlerScreen.class, graph.sixteenthViewHandlerScreenInjectorProvider);
    builder.put(app.screens.seventeenth.SeventeenthViewHandlerScreen.class, graph.seventeenthViewHandlerScreenInjectorProvider);
    // This line brings the count to 77: 22 plus 19 plus 17 plus 19.
    builder.put(app.screens.eighteenth.EighteenthViewHandlerScreen.class, graph.eighteenthViewHandlerScreenInjectorProvider);
    throw null;
  }

    /** Same as buildProviderMap(). */
    public void dispatchingAndroidInjector() {
        // Adds nothing beyond buildProviderMap, so it has the same NullPointerException behavior
        // for null provider fields.
        buildProviderMap();
    }

    /** Same as buildProviderMap(). */
    public void dispatchingInjector() {
        // Identical in effect to dispatchingAndroidInjector; calling either name has the same
        // outcome.
        buildProviderMap();
    }
}
