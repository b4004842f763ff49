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

/**
 * Injects a TabFragment after building the class-keyed map of injector providers from graph.
 */
public final class ActivityProviderMap implements FragmentScope {
  public final AppComponent graph;
  /**
   * Points at this instance.
   */
  public final ActivityProviderMap self = this;

  public ActivityProviderMap(AppComponent graph) {
    this.graph = graph;
  }

  @Override
  public final void inject(Object fragment) {
    // fragment must be a TabFragment, or the cast throws ClassCastException.
    TabFragment tabFragment = (TabFragment) fragment;
    buildProviderMap();
    throw null;
  }

  // Collects the injector factory providers keyed by the class they inject.
  public final void buildProviderMap() {
    // Each entry below keys a screen, fragment or activity class to its injector provider in
    // graph. A class should appear only once; the list covers the PTT screens, the map fragments,
    // the D-pad activity and its screens and fragments, and the view handler activity and its
    // screens. The builder is created with 107 as its argument.
    com.google.common.collect.g_2 builder = ImmutableMap.a(107);
    // Activity entries come before their screens for each of the three groups: PTT, D-pad and view
    // handler.
    builder.b(PttActivity.class, graph.pttActivityInjectorProvider);
    builder.b(app.screens.first.FirstPttScreen.class, graph.firstPttScreenInjectorProvider);
    builder.b(app.screens.second.SecondPttScreen.class, graph.secondPttScreenInjectorProvider);
    builder.b(app.screens.third.ThirdPttScreen.class, graph.thirdPttScreenInjectorProvider);
    builder.b(app.screens.fourth.FourthPttScreen.class, graph.fourthPttScreenInjectorProvider);
    builder.b(app.screens.fifth.FifthPttScreen.class, graph.fifthPttScreenInjectorProvider);
    builder.b(app.screens.sixth.SixthPttScreen.class, graph.sixthPttScreenInjectorProvider);
    builder.b(app.screens.seventh.SeventhPttScreen.class, graph.seventhPttScreenInjectorProvider);
    builder.b(app.screens.eighth.EighthPttScreen.class, graph.eighthPttScreenInjectorProvider);
    builder.b(app.screens.ninth.NinthPttScreen.class, graph.ninthPttScreenInjectorProvider);
    builder.b(app.screens.tenth.TenthPttScreen.class, graph.tenthPttScreenInjectorProvider);
    builder.b(app.screens.eleventh.EleventhPttScreen.class, graph.eleventhPttScreenInjectorProvider);
    builder.b(app.screens.twelfth.TwelfthPttScreen.class, graph.twelfthPttScreenInjectorProvider);
    builder.b(app.screens.thirteenth.ThirteenthPttScreen.class, graph.thirteenthPttScreenInjectorProvider);
    builder.b(app.screens.fourteenth.FourteenthPttScreen.class, graph.fourteenthPttScreenInjectorProvider);
    builder.b(app.screens.fifteenth.FifteenthPttScreen.class, graph.fifteenthPttScreenInjectorProvider);
    builder.b(app.screens.sixteenth.SixteenthPttScreen.class, graph.sixteenthPttScreenInjectorProvider);
    builder.b(app.screens.seventeenth.SeventeenthPttScreen.class, graph.seventeenthPttScreenInjectorProvider);
    builder.b(app.screens.eighteenth.EighteenthPttScreen.class, graph.eighteenthPttScreenInjectorProvider);
    // The map fragment entries sit between the PTT screens and the D-pad activity.
    builder.b(MapButtonsFragment.class, graph.mapButtonsFragmentInjectorProvider);
    builder.b(MapContextsFragment.class, graph.mapContextsFragmentInjectorProvider);
    builder.b(MapConfigurationFragment.class, graph.mapConfigurationFragmentInjectorProvider);
    builder.b(DpadPttActivity.class, graph.dpadPttActivityInjectorProvider);
    builder.b(app.screens.firstdpad.FirstDpadScreen.class, graph.firstDpadScreenInjectorProvider);
    builder.b(app.screens.seconddpad.SecondDpadScreen.class, graph.secondDpadScreenInjectorProvider);
    builder.b(app.screens.thirddpad.ThirdDpadScreen.class, graph.thirdDpadScreenInjectorProvider);
    builder.b(app.screens.fourthdpad.FourthDpadScreen.class, graph.fourthDpadScreenInjectorProvider);
    builder.b(app.screens.fifthdpad.FifthDpadScreen.class, graph.fifthDpadScreenInjectorProvider);
    builder.b(app.screens.sixthdpad.SixthDpadScreen.class, graph.sixthDpadScreenInjectorProvider);
    builder.b(app.screens.seventhdpad.SeventhDpadScreen.class, graph.seventhDpadScreenInjectorProvider);
    builder.b(app.screens.eighthdpad.EighthDpadScreen.class, graph.eighthDpadScreenInjectorProvider);
    builder.b(app.screens.ninthdpad.NinthDpadScreen.class, graph.ninthDpadScreenInjectorProvider);
    builder.b(app.screens.tenthdpad.TenthDpadScreen.class, graph.tenthDpadScreenInjectorProvider);
    builder.b(app.screens.eleventhdpad.EleventhDpadScreen.class, graph.eleventhDpadScreenInjectorProvider);
    builder.b(app.screens.twelfthdpad.TwelfthDpadScreen.class, graph.twelfthDpadScreenInjectorProvider);
    builder.b(app.screens.thirteenthdpad.ThirteenthDpadScreen.class, graph.thirteenthDpadScreenInjectorProvider);
    builder.b(app.screens.fourteenthdpad.FourteenthDpadScreen.class, graph.fourteenthDpadScreenInjectorProvider);
    builder.b(app.screens.fifteenthdpad.FifteenthDpadScreen.class, graph.fifteenthDpadScreenInjectorProvider);
    builder.b(app.screens.sixteenthdpad.SixteenthDpadScreen.class, graph.sixteenthDpadScreenInjectorProvider);
    builder.b(app.screens.seventeenthdpad.SeventeenthDpadScreen.class, graph.seventeenthDpadScreenInjectorProvider);
    builder.b(app.screens.eighteenthdpad.EighteenthDpadScreen.class, graph.eighteenthDpadScreenInjectorProvider);
    builder.b(DpadContactFragment.class, graph.dpadContactFragmentInjectorProvider);
    builder.b(DpadMessageListFragment.class, graph.dpadMessageListFragmentInjectorProvider);
    builder.b(DpadComposeFragment.class, graph.dpadComposeFragmentInjectorProvider);
    builder.b(DpadChannelsFragment.class, graph.dpadChannelsFragmentInjectorProvider);
    builder.b(DpadRecentFragment.class, graph.dpadRecentFragmentInjectorProvider);
    builder.b(DpadPlayBackFragment.class, graph.dpadPlayBackFragmentInjectorProvider);
    builder.b(DpadInCallScreenFragment.class, graph.dpadInCallScreenFragmentInjectorProvider);
    builder.b(DpadImagePickerFragment.class, graph.dpadImagePickerFragmentInjectorProvider);
    builder.b(DpadAudioPathFragment.class, graph.dpadAudioPathFragmentInjectorProvider);
    builder.b(DpadEmailSupport.class, graph.dpadEmailSupportInjectorProvider);
    builder.b(DpadAboutFragment.class, graph.dpadAboutFragmentInjectorProvider);
    builder.b(DpadSettingsFragment.class, graph.dpadSettingsFragmentInjectorProvider);
    builder.b(DpadActivationFragment.class, graph.dpadActivationFragmentInjectorProvider);
    builder.b(DpadPttButtonSettingFragment.class, graph.dpadPttButtonSettingFragmentInjectorProvider);
    builder.b(DpadPermissionFragment.class, graph.dpadPermissionFragmentInjectorProvider);
    builder.b(DpadPermissionListFragment.class, graph.dpadPermissionListFragmentInjectorProvider);
    builder.b(DpadExportFragment.class, graph.dpadExportFragmentInjectorProvider);
    // The view handler screens reuse the same screen packages as the PTT screens but are distinct
    // classes, so they do not collide as keys.
    builder.b(ViewHandlerActivity.class, graph.viewHandlerActivityInjectorProvider);
    builder.b(app.screens.first.FirstViewHandlerScreen.class, graph.firstViewHandlerScreenInjectorProvider);
    builder.b(app.screens.second.SecondViewHandlerScreen.class, graph.secondViewHandlerScreenInjectorProvider);
    builder.b(app.screens.third.ThirdViewHandlerScreen.class, graph.thirdViewHandlerScreenInjectorProvider);
    builder.b(app.screens.fourth.FourthViewHandlerScreen.class, graph.fourthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.fifth.FifthViewHandlerScreen.class, graph.fifthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.sixth.SixthViewHandlerScreen.class, graph.sixthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.seventh.SeventhViewHandlerScreen.class, graph.seventhViewHandlerScreenInjectorProvider);
    builder.b(app.screens.eighth.EighthViewHandlerScreen.class, graph.eighthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.ninth.NinthViewHandlerScreen.class, graph.ninthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.tenth.TenthViewHandlerScreen.class, graph.tenthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.eleventh.EleventhViewHandlerScreen.class, graph.eleventhViewHandlerScreenInjectorProvider);
    builder.b(app.screens.twelfth.TwelfthViewHandlerScreen.class, graph.twelfthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.thirteenth.ThirteenthViewHandlerScreen.class, graph.thirteenthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.fourteenth.FourteenthViewHandlerScreen.class, graph.fourteenthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.fifteenth.FifteenthViewHandlerScreen.class, graph.fifteenthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.sixteenth.SixteenthViewHandlerScreen.class, graph.sixteenthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.seventeenth.SeventeenthViewHandlerScreen.class, graph.seventeenthViewHandlerScreenInjectorProvider);
    builder.b(app.screens.eighteenth.EighteenthViewHandlerScreen.class, graph.eighteenthViewHandlerScreenInjectorProvider);
    throw null;
  }
}
