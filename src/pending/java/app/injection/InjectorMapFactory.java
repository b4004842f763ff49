/*
 * Injector for TabFragment whose inject casts its argument and then fills a Guava ImmutableMap
 * builder with entries that map classes to providers. buildInjectorMap pairs each class key with a
 * provider field of the stored AppComponent, in a fixed sequence of 41 puts. The PttActivity group
 * comes first, then the three Map fragment classes, then the DpadPttActivity group.
 */
package app.injection;

import app.di.members.FragmentScope;
import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;

public final class InjectorMapFactory implements FragmentScope {
    /**
     * Source of every map value: each put reads the matching provider field from this component
     * when buildInjectorMap runs.
     */
    public final AppComponent component;
    public final InjectorMapFactory self = this;

    /**
     * The cast happens first, so an argument that is not a TabFragment fails with
     * ClassCastException before any map entry is added.
     */
    @Override
    public final void inject(Object instance) {
        TabFragment fragment = (TabFragment) instance;
        buildInjectorMap();
        throw null;
    }

    public InjectorMapFactory(AppComponent _appComponent) {
        this.component = _appComponent;
    }

    public final void buildInjectorMap() {
        // The 107 only presizes the builder, and Guava treats it as a hint, so the 41 puts below
        // neither have to reach it nor are capped by it.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // ImmutableMap keeps insertion order, so this sequence is also the iteration order of a
        // map built from this builder. Keys must stay distinct, since ImmutableMap rejects
        // duplicate keys when built.
        builder.put(PttActivity.class, this.component.pttActivityInjectorProvider);
        builder.put(app.targets.ptt.one.PttTargetOne.class, this.component.pttTargetOneProvider);
        // Written fully qualified because ui.base.viewhandler.PttActivityBase, further down,
        // shares the simple name, and Java cannot import both under one name.
        builder.put(ui.base.ptt.PttActivityBase.class, this.component.uiPttActivityBaseProvider);
        builder.put(app.targets.ptt.three.PttTargetThree.class, this.component.pttTargetThreeProvider);
        builder.put(app.targets.ptt.four.PttTargetFour.class, this.component.pttTargetFourProvider);
        builder.put(app.targets.ptt.five.PttTargetFive.class, this.component.pttTargetFiveProvider);
        builder.put(app.ui.base.BaseActivity.class, this.component.baseActivityProvider);
        builder.put(app.targets.ptt.seven.PttTargetSeven.class, this.component.pttTargetSevenProvider);
        builder.put(app.targets.ptt.eight.PttTargetEight.class, this.component.pttTargetEightProvider);
        builder.put(app.targets.ptt.nine.PttTargetNine.class, this.component.pttTargetNineProvider);
        builder.put(app.targets.ptt.ten.PttTargetTen.class, this.component.pttTargetTenProvider);
        builder.put(app.targets.ptt.eleven.PttTargetEleven.class, this.component.pttTargetElevenProvider);
        builder.put(activity.BasePttActivity.class, this.component.basePttActivityProvider);
        builder.put(app.targets.ptt.thirteen.PttTargetThirteen.class, this.component.pttTargetThirteenProvider);
        builder.put(app.targets.ptt.fourteen.PttTargetFourteen.class, this.component.pttTargetFourteenProvider);
        builder.put(ui.base.viewhandler.PttActivityBase.class, this.component.pttActivityBaseProvider);
        builder.put(app.targets.ptt.sixteen.PttTargetSixteen.class, this.component.pttTargetSixteenProvider);
        builder.put(app.targets.ptt.seventeen.PttTargetSeventeen.class, this.component.pttTargetSeventeenProvider);
        builder.put(app.targets.ptt.eighteen.PttTargetEighteen.class, this.component.pttTargetEighteenProvider);
        // The three map fragment entries sit between the two activity groups; moving them changes
        // only the iteration order.
        builder.put(MapButtonsFragment.class, this.component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, this.component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, this.component.mapConfigurationFragmentInjectorProvider);
        builder.put(DpadPttActivity.class, this.component.dpadPttActivityInjectorProvider);
        // Three BaseDpadPttActivity classes (app.dpad3, dpad2, app.dpad) and two DpadBaseActivity
        // classes (app.dpad5, dpad) are separate keys, which is why these names stay fully
        // qualified.
        builder.put(app.dpad3.BaseDpadPttActivity.class, this.component.baseDpadPttActivityProvider);
        builder.put(app.targets.dpad.two.DpadTargetTwo.class, this.component.dpadTargetTwoProvider);
        builder.put(app.dpad4.BaseDpadActivity.class, this.component.baseDpadActivityProvider);
        builder.put(app.targets.dpad.four.DpadTargetFour.class, this.component.dpadTargetFourProvider);
        builder.put(app.targets.dpad.five.DpadTargetFive.class, this.component.dpadTargetFiveProvider);
        builder.put(app.targets.dpad.six.DpadTargetSix.class, this.component.dpadTargetSixProvider);
        builder.put(dpad2.BaseDpadPttActivity.class, this.component.baseDpadPttActivity2Provider);
        builder.put(app.ptt.dpad.DpadPttBaseActivity.class, this.component.dpadPttBaseActivityProvider);
        builder.put(app.targets.dpad.nine.DpadTargetNine.class, this.component.dpadTargetNineProvider);
        builder.put(app.targets.dpad.ten.DpadTargetTen.class, this.component.dpadTargetTenProvider);
        builder.put(app.dpad5.DpadBaseActivity.class, this.component.dpadBaseActivityProvider);
        builder.put(app.dpad.BaseDpadPttActivity.class, this.component.baseDpadPttActivity3Provider);
        builder.put(dpad.DpadBaseActivity.class, this.component.dpadBaseActivity2Provider);
        builder.put(app.targets.dpad.fourteen.DpadTargetFourteen.class, this.component.dpadTargetFourteenProvider);
        builder.put(app.ptt.PttBaseActivity.class, this.component.pttBaseActivityProvider);
        builder.put(app.targets.dpad.sixteen.DpadTargetSixteen.class, this.component.dpadTargetSixteenProvider);
        builder.put(app.targets.dpad.seventeen.DpadTargetSeventeen.class, this.component.dpadTargetSeventeenProvider);
        builder.put(app.targets.dpad.eighteen.DpadTargetEighteen.class, this.component.dpadTargetEighteenProvider);
        throw null;
    }
}
