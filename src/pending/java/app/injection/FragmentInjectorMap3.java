/*
 * Member injector for TabFragment that, on each inject call, casts the target and then fills a
 * Guava ImmutableMap builder keying UI classes to their injector providers on the shared
 * AppComponent. The 77 entries fall into groups: PttActivity with eighteen numbered PTT targets
 * and three map fragments, DpadPttActivity with eighteen numbered D-pad targets, seventeen D-pad
 * feature fragments, and ViewHandlerActivity with eighteen numbered view-handler targets. Every
 * provider is read from the component field at call time, so the component must be fully set up
 * before inject runs. buildFragmentMap and buildProviderMap are further entry points into the same
 * construction.
 */
package app.injection;

import app.di.members.FragmentScope;
import com.google.common.collect.ImmutableMap;

public final class FragmentInjectorMap3 implements FragmentScope {
    /**
     * Source of every provider placed in the map; read fresh on each construction rather than
     * captured once.
     */
    public final AppComponent component;
    /**
     * Points back at this same instance, set during field initialization.
     */
    public final FragmentInjectorMap3 self = this;

    public FragmentInjectorMap3(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object o) {
        // The argument must be a TabFragment or this cast throws ClassCastException, and that
        // happens before createFragmentMap reads any provider field.
        com.milalia.eptt.android.fragment.TabFragment fragment = (com.milalia.eptt.android.fragment.TabFragment) o;
        // The map is rebuilt from scratch on every inject call; nothing is cached between calls.
        createFragmentMap();
        throw null;
    }

    public final void createFragmentMap() {
        // Presizes for 107 entries although 77 are put below; the figure only sizes the builder,
        // so putting fewer or more entries is still allowed.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);

        // Guava builders reject null keys and values with NullPointerException, so each provider
        // field read here must already be set on the component; each class key must also stay
        // distinct, since duplicate keys are rejected when the map is built. For example, a lookup
        // of PttActivity.class in the built map would give component.pttActivityInjectorProvider.
        builder.put(com.milalia.eptt.android.PttActivity.class, component.pttActivityInjectorProvider);
        // Eighteen PTT targets follow, one per ordinal package first through eighteenth; their
        // simple names differ from the view-handler targets in the same packages, so the keys do
        // not collide.
        builder.put(first.FirstPttTarget.class, component.firstPttTargetInjectorProvider);
        builder.put(second.SecondPttTarget.class, component.secondPttTargetInjectorProvider);
        builder.put(third.ThirdPttTarget.class, component.thirdPttTargetInjectorProvider);
        builder.put(fourth.FourthPttTarget.class, component.fourthPttTargetInjectorProvider);
        builder.put(fifth.FifthPttTarget.class, component.fifthPttTargetInjectorProvider);
        builder.put(sixth.SixthPttTarget.class, component.sixthPttTargetInjectorProvider);
        builder.put(seventh.SeventhPttTarget.class, component.seventhPttTargetInjectorProvider);
        builder.put(eighth.EighthPttTarget.class, component.eighthPttTargetInjectorProvider);
        builder.put(ninth.NinthPttTarget.class, component.ninthPttTargetInjectorProvider);
        builder.put(tenth.TenthPttTarget.class, component.tenthPttTargetInjectorProvider);
        builder.put(eleventh.EleventhPttTarget.class, component.eleventhPttTargetInjectorProvider);
        builder.put(twelfth.TwelfthPttTarget.class, component.twelfthPttTargetInjectorProvider);
        builder.put(thirteenth.ThirteenthPttTarget.class, component.thirteenthPttTargetInjectorProvider);
        builder.put(fourteenth.FourteenthPttTarget.class, component.fourteenthPttTargetInjectorProvider);
        builder.put(fifteenth.FifteenthPttTarget.class, component.fifteenthPttTargetInjectorProvider);
        builder.put(sixteenth.SixteenthPttTarget.class, component.sixteenthPttTargetInjectorProvider);
        builder.put(seventeenth.SeventeenthPttTarget.class, component.seventeenthPttTargetInjectorProvider);
        builder.put(eighteenth.EighteenthPttTarget.class, component.eighteenthPttTargetInjectorProvider);
        // Three map fragments close the PTT group, bringing it to 22 entries: the activity, 18
        // targets and these 3.
        builder.put(com.milalia.eptt.android.fragment.MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.fragment.MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.fragment.MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        // D-pad group starts here: DpadPttActivity plus eighteen targets in the firstdpad to
        // eighteenthdpad packages, 19 entries in all.
        builder.put(com.milalia.eptt.android.dpad.DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        builder.put(firstdpad.FirstDpadTarget.class, component.firstDpadTargetInjectorProvider);
        builder.put(seconddpad.SecondDpadTarget.class, component.secondDpadTargetInjectorProvider);
        builder.put(thirddpad.ThirdDpadTarget.class, component.thirdDpadTargetInjectorProvider);
        builder.put(fourthdpad.FourthDpadTarget.class, component.fourthDpadTargetInjectorProvider);
        builder.put(fifthdpad.FifthDpadTarget.class, component.fifthDpadTargetInjectorProvider);
        builder.put(sixthdpad.SixthDpadTarget.class, component.sixthDpadTargetInjectorProvider);
        builder.put(seventhdpad.SeventhDpadTarget.class, component.seventhDpadTargetInjectorProvider);
        builder.put(eighthdpad.EighthDpadTarget.class, component.eighthDpadTargetInjectorProvider);
        builder.put(ninthdpad.NinthDpadTarget.class, component.ninthDpadTargetInjectorProvider);
        builder.put(tenthdpad.TenthDpadTarget.class, component.tenthDpadTargetInjectorProvider);
        builder.put(eleventhdpad.EleventhDpadTarget.class, component.eleventhDpadTargetInjectorProvider);
        builder.put(twelfthdpad.TwelfthDpadTarget.class, component.twelfthDpadTargetInjectorProvider);
        builder.put(thirteenthdpad.ThirteenthDpadTarget.class, component.thirteenthDpadTargetInjectorProvider);
        builder.put(fourteenthdpad.FourteenthDpadTarget.class, component.fourteenthDpadTargetInjectorProvider);
        builder.put(fifteenthdpad.FifteenthDpadTarget.class, component.fifteenthDpadTargetInjectorProvider);
        builder.put(sixteenthdpad.SixteenthDpadTarget.class, component.sixteenthDpadTargetInjectorProvider);
        builder.put(seventeenthdpad.SeventeenthDpadTarget.class, component.seventeenthDpadTargetInjectorProvider);
        builder.put(eighteenthdpad.EighteenthDpadTarget.class, component.eighteenthDpadTargetInjectorProvider);
        // Seventeen D-pad feature fragments, from contacts through export; with the groups above
        // this makes 22 + 19 + 17 = 58 entries.
        builder.put(com.milalia.eptt.android.dpad.contacts.DpadContactFragment.class, component.dpadContactFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment.class, component.dpadMessageListFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.messaging.DpadComposeFragment.class, component.dpadComposeFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.channels.DpadChannelsFragment.class, component.dpadChannelsFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.recent.DpadRecentFragment.class, component.dpadRecentFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment.class, component.dpadPlayBackFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.incallscreen.DpadInCallScreenFragment.class, component.dpadInCallScreenFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment.class, component.dpadImagePickerFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment.class, component.dpadAudioPathFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport.class, component.dpadEmailSupportInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.about.DpadAboutFragment.class, component.dpadAboutFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.settings.DpadSettingsFragment.class, component.dpadSettingsFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.activation.DpadActivationFragment.class, component.dpadActivationFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.settings.DpadPttButtonSettingFragment.class, component.dpadPttButtonSettingFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.settings.DpadPermissionFragment.class, component.dpadPermissionFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment.class, component.dpadPermissionListFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.dpad.messaging.DpadExportFragment.class, component.dpadExportFragmentInjectorProvider);
        // Last group: ViewHandlerActivity and eighteen view-handler targets, 19 entries, for a
        // final total of 58 + 19 = 77.
        builder.put(com.milalia.eptt.android.ui.ViewHandlerActivity.class, component.viewHandlerActivityInjectorProvider);
        builder.put(first.FirstViewHandlerTarget.class, component.firstViewHandlerTargetInjectorProvider);
        builder.put(second.SecondViewHandlerTarget.class, component.secondViewHandlerTargetInjectorProvider);
        builder.put(third.ThirdViewHandlerTarget.class, component.thirdViewHandlerTargetInjectorProvider);
        builder.put(fourth.FourthViewHandlerTarget.class, component.fourthViewHandlerTargetInjectorProvider);
        builder.put(fifth.FifthViewHandlerTarget.class, component.fifthViewHandlerTargetInjectorProvider);
        builder.put(sixth.SixthViewHandlerTarget.class, component.sixthViewHandlerTargetInjectorProvider);
        builder.put(seventh.SeventhViewHandlerTarget.class, component.seventhViewHandlerTargetInjectorProvider);
        builder.put(eighth.EighthViewHandlerTarget.class, component.eighthViewHandlerTargetInjectorProvider);
        builder.put(ninth.NinthViewHandlerTarget.class, component.ninthViewHandlerTargetInjectorProvider);
        builder.put(tenth.TenthViewHandlerTarget.class, component.tenthViewHandlerTargetInjectorProvider);
        builder.put(eleventh.EleventhViewHandlerTarget.class, component.eleventhViewHandlerTargetInjectorProvider);
        builder.put(twelfth.TwelfthViewHandlerTarget.class, component.twelfthViewHandlerTargetInjectorProvider);
        builder.put(thirteenth.ThirteenthViewHandlerTarget.class, component.thirteenthViewHandlerTargetInjectorProvider);
        builder.put(fourteenth.FourteenthViewHandlerTarget.class, component.fourteenthViewHandlerTargetInjectorProvider);
        builder.put(fifteenth.FifteenthViewHandlerTarget.class, component.fifteenthViewHandlerTargetInjectorProvider);
        builder.put(sixteenth.SixteenthViewHandlerTarget.class, component.sixteenthViewHandlerTargetInjectorProvider);
        builder.put(seventeenth.SeventeenthViewHandlerTarget.class, component.seventeenthViewHandlerTargetInjectorProvider);
        builder.put(eighteenth.EighteenthViewHandlerTarget.class, component.eighteenthViewHandlerTargetInjectorProvider);

        throw null;
    }

    /** Same as createFragmentMap(). */
    public void buildFragmentMap() {
        // Adds no work of its own, so any change to the entries belongs in createFragmentMap and
        // reaches both delegating methods.
        createFragmentMap();
    }

    /** Same as createFragmentMap(). */
    public void buildProviderMap() {
        createFragmentMap();
    }
}
