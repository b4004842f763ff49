/*
 * Collects injector factory providers from the component into a Guava ImmutableMap builder keyed
 * by activity and fragment class. buildMap does all the work. inject and the five one-line wrapper
 * methods each call it, and inject first casts its target to TabFragment. buildMap adds its
 * entries and then throws NullPointerException, so neither it nor any of its callers returns
 * normally. self and parent both hold this instance.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.members.FragmentScope;
import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;

public final class InjectorFactoryMap implements FragmentScope {
    /**
     * Refers to the same object as parent; both are set to this during construction.
     */
    public final InjectorFactoryMap self = this;
    @NonNull
    public final AppComponent component;

    public InjectorFactoryMap(@NonNull AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object thisTarget) {
        // The cast comes first, so a target that is not a TabFragment throws ClassCastException
        // before buildMap runs.
        com.milalia.eptt.android.fragment.TabFragment some = (com.milalia.eptt.android.fragment.TabFragment) thisTarget;

        // buildMap takes no argument, so the cast is the only use made of the target.
        buildMap();
        throw null;
    }

    /**
     * Reads only the component's provider fields and keeps the builder in a local variable, so
     * calls share no state and each one starts from an empty builder.
     */
    public void buildMap() {
        // The 107 passed here only presizes the builder. buildMap adds 41 entries, and the builder
        // accepts any number of entries whatever the hint.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // Keys are Class objects and values are the component's provider fields themselves, not
        // instances obtained from get. Guava's builder throws NullPointerException on a null key
        // or value, so a null provider field fails at its put.
        builder.put(PttActivity.class, component.pttActivityInjectorFactoryProvider);
        builder.put(amber.AmberTarget.class, component.amberTargetInjectorFactoryProvider);
        builder.put(azure.AzureTarget.class, component.azureTargetInjectorFactoryProvider);
        builder.put(cedar.CedarTarget.class, component.cedarTargetInjectorFactoryProvider);
        builder.put(coral.CoralTarget.class, component.coralTargetInjectorFactoryProvider);
        builder.put(ember.EmberTarget.class, component.emberTargetInjectorFactoryProvider);
        builder.put(fern.FernTarget.class, component.fernTargetInjectorFactoryProvider);
        builder.put(flint.FlintTarget.class, component.flintTargetInjectorFactoryProvider);
        builder.put(frost.FrostTarget.class, component.frostTargetInjectorFactoryProvider);
        builder.put(garnet.GarnetTarget.class, component.garnetTargetInjectorFactoryProvider);
        builder.put(hazel.HazelTarget.class, component.hazelTargetInjectorFactoryProvider);
        builder.put(ivory.IvoryTarget.class, component.ivoryTargetInjectorFactoryProvider);
        builder.put(jade.JadeTarget.class, component.jadeTargetInjectorFactoryProvider);
        builder.put(lilac.LilacTarget.class, component.lilacTargetInjectorFactoryProvider);
        builder.put(maple.MapleTarget.class, component.mapleTargetInjectorFactoryProvider);
        builder.put(ochre.OchreTarget.class, component.ochreTargetInjectorFactoryProvider);
        builder.put(pearl.PearlTarget.class, component.pearlTargetInjectorFactoryProvider);
        builder.put(sable.SableTarget.class, component.sableTargetInjectorFactoryProvider);
        builder.put(slate.SlateTarget.class, component.slateTargetInjectorFactoryProvider);
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorFactoryProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorFactoryProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorFactoryProvider);

        // The dpad group mirrors the group above: DpadPttActivity plus one entry for each of the
        // 18 target classes, without the three Map fragments.
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorFactoryProvider);
        builder.put(dpadamber.DpadAmberTarget.class, component.dpadAmberTargetInjectorFactoryProvider);
        builder.put(dpadazure.DpadAzureTarget.class, component.dpadAzureTargetInjectorFactoryProvider);
        builder.put(dpadcedar.DpadCedarTarget.class, component.dpadCedarTargetInjectorFactoryProvider);
        builder.put(dpadcoral.DpadCoralTarget.class, component.dpadCoralTargetInjectorFactoryProvider);
        builder.put(dpadember.DpadEmberTarget.class, component.dpadEmberTargetInjectorFactoryProvider);

        builder.put(dpadfern.DpadFernTarget.class, component.dpadFernTargetInjectorFactoryProvider);
        builder.put(dpadflint.DpadFlintTarget.class, component.dpadFlintTargetInjectorFactoryProvider);
        builder.put(dpadfrost.DpadFrostTarget.class, component.dpadFrostTargetInjectorFactoryProvider);
        builder.put(dpadgarnet.DpadGarnetTarget.class, component.dpadGarnetTargetInjectorFactoryProvider);
        builder.put(dpadhazel.DpadHazelTarget.class, component.dpadHazelTargetInjectorFactoryProvider);
        builder.put(dpadivory.DpadIvoryTarget.class, component.dpadIvoryTargetInjectorFactoryProvider);
        builder.put(dpadjade.DpadJadeTarget.class, component.dpadJadeTargetInjectorFactoryProvider);
        builder.put(dpadlilac.DpadLilacTarget.class, component.dpadLilacTargetInjectorFactoryProvider);
        builder.put(dpadmaple.DpadMapleTarget.class, component.dpadMapleTargetInjectorFactoryProvider);

        builder.put(dpadochre.DpadOchreTarget.class, component.dpadOchreTargetInjectorFactoryProvider);
        builder.put(dpadpearl.DpadPearlTarget.class, component.dpadPearlTargetInjectorFactoryProvider);
        builder.put(dpadsable.DpadSableTarget.class, component.dpadSableTargetInjectorFactoryProvider);
        builder.put(dpadslate.DpadSlateTarget.class, component.dpadSlateTargetInjectorFactoryProvider);

        throw null;
    }

    /** This injector, under the name its providers read. */
    public final InjectorFactoryMap parent = this;

    /** Same as buildMap(). */
    public void androidInjector() {
        buildMap();
    }

    /** Same as buildMap(). */
    public void buildInjector() {
        buildMap();
    }

    /** Same as buildMap(). */
    public void buildInjectorFactories() {
        buildMap();
    }

    /** Same as buildMap(). */
    public void createFragmentMap() {
        buildMap();
    }

    /** Same as buildMap(). */
    public void dispatchingInjector() {
        buildMap();
    }
}
