/*
 * Collects 41 injector providers from the AppComponent into a Guava ImmutableMap.Builder keyed by
 * target class. inject casts its argument to TabFragment and then runs buildComponentMap.
 * buildInjectorMap and dispatchingAndroidInjector reach the same method, and RecentsListInjector4
 * calls it directly. The builder lives only in a local variable, so each call starts empty and
 * reads the component's provider fields afresh.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import app.di.members.FragmentScope;

public final class ActivityProviderMap2 implements FragmentScope {

    /**
     * The only data source for buildComponentMap; each value put into the map is one of its
     * provider fields.
     */
    public final AppComponent component;

    /**
     * Refers to this same object from construction on, and being final it cannot be redirected.
     */
    public final ActivityProviderMap2 self = this;

    public ActivityProviderMap2(AppComponent appComponent) {
        component = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A non-TabFragment argument throws ClassCastException here, so the map is built only for
        // TabFragment instances.
        TabFragment fragment = (TabFragment) instance;
        buildComponentMap();
        throw null;
    }

    public final void buildComponentMap() {
        // The expected size is only a capacity hint to Guava. It neither limits nor checks how
        // many entries are put, which here is 41.
        final ImmutableMap.Builder<Class<?>, Object> injectorBuilder = ImmutableMap.builderWithExpectedSize(107);
        // Values are the provider objects themselves, not results of get(), so no provider is
        // invoked while the map is filled. Guava's builder rejects null keys and values at put, so
        // a null provider field throws NullPointerException on its own line. A repeated key would
        // fail only when the builder is built.
        injectorBuilder.put(PttActivity.class, component.pttActivityInjectorProvider);
        injectorBuilder.put(pttfirst.PttFirstTarget.class, component.pttFirstTargetProvider);
        injectorBuilder.put(pttsecond.PttSecondTarget.class, component.pttSecondTargetProvider);
        injectorBuilder.put(pttthird.PttThirdTarget.class, component.pttThirdTargetProvider);
        injectorBuilder.put(pttfourth.PttFourthTarget.class, component.pttFourthTargetProvider);
        injectorBuilder.put(pttfifth.PttFifthTarget.class, component.pttFifthTargetProvider);
        injectorBuilder.put(pttsixth.PttSixthTarget.class, component.pttSixthTargetProvider);
        injectorBuilder.put(pttseventh.PttSeventhTarget.class, component.pttSeventhTargetProvider);
        injectorBuilder.put(ptteighth.PttEighthTarget.class, component.pttEighthTargetProvider);
        injectorBuilder.put(pttninth.PttNinthTarget.class, component.pttNinthTargetProvider);
        injectorBuilder.put(ptttenth.PttTenthTarget.class, component.pttTenthTargetProvider);
        injectorBuilder.put(ptteleventh.PttEleventhTarget.class, component.pttEleventhTargetProvider);
        injectorBuilder.put(ptttwelfth.PttTwelfthTarget.class, component.pttTwelfthTargetProvider);
        injectorBuilder.put(pttthirteenth.PttThirteenthTarget.class, component.pttThirteenthTargetProvider);
        injectorBuilder.put(pttfourteenth.PttFourteenthTarget.class, component.pttFourteenthTargetProvider);
        injectorBuilder.put(pttfifteenth.PttFifteenthTarget.class, component.pttFifteenthTargetProvider);
        injectorBuilder.put(pttsixteenth.PttSixteenthTarget.class, component.pttSixteenthTargetProvider);
        injectorBuilder.put(pttseventeenth.PttSeventeenthTarget.class, component.pttSeventeenthTargetProvider);
        injectorBuilder.put(ptteighteenth.PttEighteenthTarget.class, component.pttEighteenthTargetProvider);
        // The three map fragments sit between the ptt group and the dpad group. Each of those
        // groups starts with its activity class followed by its eighteen numbered targets.
        injectorBuilder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        injectorBuilder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        injectorBuilder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        injectorBuilder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        injectorBuilder.put(dpadfirst.DpadFirstTarget.class, component.dpadFirstTargetProvider);
        injectorBuilder.put(dpadsecond.DpadSecondTarget.class, component.dpadSecondTargetProvider);
        injectorBuilder.put(dpadthird.DpadThirdTarget.class, component.dpadThirdTargetProvider);
        injectorBuilder.put(dpadfourth.DpadFourthTarget.class, component.dpadFourthTargetProvider);
        injectorBuilder.put(dpadfifth.DpadFifthTarget.class, component.dpadFifthTargetProvider);
        injectorBuilder.put(dpadsixth.DpadSixthTarget.class, component.dpadSixthTargetProvider);
        injectorBuilder.put(dpadseventh.DpadSeventhTarget.class, component.dpadSeventhTargetProvider);
        injectorBuilder.put(dpadeighth.DpadEighthTarget.class, component.dpadEighthTargetProvider);
        injectorBuilder.put(dpadninth.DpadNinthTarget.class, component.dpadNinthTargetProvider);
        injectorBuilder.put(dpadtenth.DpadTenthTarget.class, component.dpadTenthTargetProvider);
        injectorBuilder.put(dpadeleventh.DpadEleventhTarget.class, component.dpadEleventhTargetProvider);
        injectorBuilder.put(dpadtwelfth.DpadTwelfthTarget.class, component.dpadTwelfthTargetProvider);
        injectorBuilder.put(dpadthirteenth.DpadThirteenthTarget.class, component.dpadThirteenthTargetProvider);
        injectorBuilder.put(dpadfourteenth.DpadFourteenthTarget.class, component.dpadFourteenthTargetProvider);
        injectorBuilder.put(dpadfifteenth.DpadFifteenthTarget.class, component.dpadFifteenthTargetProvider);
        injectorBuilder.put(dpadsixteenth.DpadSixteenthTarget.class, component.dpadSixteenthTargetProvider);
        injectorBuilder.put(dpadseventeenth.DpadSeventeenthTarget.class, component.dpadSeventeenthTargetProvider);
        injectorBuilder.put(dpadeighteenth.DpadEighteenthTarget.class, component.dpadEighteenthTargetProvider);
        throw null;
    }

    /** Same as buildComponentMap(). */
    public void buildInjectorMap() {
        buildComponentMap();
    }

    /** Same as buildComponentMap(). */
    public void dispatchingAndroidInjector() {
        buildComponentMap();
    }
}
