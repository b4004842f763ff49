/*
 * Member injector for TabFragment that, on each inject call, casts the target and fills a Guava
 * ImmutableMap builder keying UI classes to injector providers taken from the shared AppComponent.
 * It registers 41 entries: PttActivity, eighteen numbered PTT targets and three map fragments,
 * then DpadPttActivity and eighteen numbered D-pad targets. Providers are read from the component
 * at call time, so it must be fully set up first. buildInjectorMap is a second entry point into
 * the same construction.
 */
package app.injection;

import app.di.members.FragmentScope;
import com.google.common.collect.ImmutableMap;

public final class TabFragmentInjectorMap implements FragmentScope {
    /**
     * Source of every provider placed in the map; each construction reads its fields again.
     */
    public final AppComponent component;
    /**
     * Points back at this same instance, set during field initialization.
     */
    public final TabFragmentInjectorMap self = this;

    public TabFragmentInjectorMap(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object o) {
        // The argument must be a TabFragment or this cast throws ClassCastException before any
        // provider is read; the map is rebuilt on every call.
        com.milalia.eptt.android.fragment.TabFragment fragment = (com.milalia.eptt.android.fragment.TabFragment) o;
        createTabFragmentMap();
        throw null;
    }

    public final void createTabFragmentMap() {
        // Presizes for 107 entries although 41 are put below; the figure only sizes the builder,
        // so any entry count still works.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);

        // Guava builders reject null keys and values with NullPointerException, so every provider
        // field used here must be set on the component; class keys must also stay distinct, as
        // duplicates are rejected when the map is built.
        builder.put(com.milalia.eptt.android.PttActivity.class, component.pttActivityInjectorProvider);
        // Eighteen PTT targets follow, one per ordinal package first through eighteenth, giving 19
        // entries with the activity.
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
        // Three map fragments bring the first group to 22 entries.
        builder.put(com.milalia.eptt.android.fragment.MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.fragment.MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(com.milalia.eptt.android.fragment.MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        // DpadPttActivity and its eighteen targets add 19 entries, for a total of 22 + 19 = 41.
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

        throw null;
    }

    /** Same as createTabFragmentMap(). */
    public void buildInjectorMap() {
        // Adds no work of its own, so changes to the entry list belong in createTabFragmentMap.
        createTabFragmentMap();
    }
}
