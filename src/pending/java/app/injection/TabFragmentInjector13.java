/*
 * Injects a TabFragment after filling a Guava ImmutableMap builder that keys injectable classes to
 * the AppComponent's injector-factory providers. inject calls registerFragmentProviders first, and
 * dispatchingAndroidInjector and dispatchingInjector run that same method. The map holds
 * PttActivity with eighteen Ptt target classes, then three map fragments, then DpadPttActivity
 * with eighteen matching Dpad target classes, for 41 entries. All providers come from the single
 * AppComponent held in component, and the class keeps no per-fragment state; self and dependency
 * both refer back to this instance.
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
import dpadamber.DpadAmberTarget;
import dpadazure.DpadAzureTarget;
import dpadcoral.DpadCoralTarget;
import dpadcrimson.DpadCrimsonTarget;
import dpadebony.DpadEbonyTarget;
import dpademerald.DpadEmeraldTarget;
import dpadindigo.DpadIndigoTarget;
import dpadivory.DpadIvoryTarget;
import dpadjade.DpadJadeTarget;
import dpadlilac.DpadLilacTarget;
import dpadolive.DpadOliveTarget;
import dpadpearl.DpadPearlTarget;
import dpadruby.DpadRubyTarget;
import dpadsable.DpadSableTarget;
import dpadscarlet.DpadScarletTarget;
import dpadsilver.DpadSilverTarget;
import dpadtopaz.DpadTopazTarget;
import dpadviolet.DpadVioletTarget;
import pttamber.PttAmberTarget;
import pttazure.PttAzureTarget;
import pttcoral.PttCoralTarget;
import pttcrimson.PttCrimsonTarget;
import pttebony.PttEbonyTarget;
import pttemerald.PttEmeraldTarget;
import pttindigo.PttIndigoTarget;
import pttivory.PttIvoryTarget;
import pttjade.PttJadeTarget;
import pttlilac.PttLilacTarget;
import pttolive.PttOliveTarget;
import pttpearl.PttPearlTarget;
import pttruby.PttRubyTarget;
import pttsable.PttSableTarget;
import pttscarlet.PttScarletTarget;
import pttsilver.PttSilverTarget;
import ptttopaz.PttTopazTarget;
import pttviolet.PttVioletTarget;

public final class TabFragmentInjector13 implements FragmentScope {
    /**
     * A final self-reference set by a field initialiser, which runs before the constructor body
     * stores component.
     */
    public final TabFragmentInjector13 self = this;
    public final AppComponent component;

    public TabFragmentInjector13(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object fragment) {
        TabFragment instance = ((TabFragment) fragment);
        // Fills the provider builder before anything else in inject; a null component makes this
        // call fail with NullPointerException at its first provider read.
        registerFragmentProviders();
        throw null;
    }

    // Maps each injectable class to the provider of its injector factory.
    public final void registerFragmentProviders() {
        // 107 is only an initial capacity hint for the builder, not a limit or a required count;
        // the puts below add 41 entries.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // Guava's ImmutableMap.Builder rejects null keys and values with NullPointerException, so
        // every provider read here must already be set on component. A repeated class key would be
        // rejected when the map is built.
        builder.put(PttActivity.class, component.pttActivityInjectorProvider);
        builder.put(PttAmberTarget.class, component.pttAmberTargetInjectorProvider);
        builder.put(PttAzureTarget.class, component.pttAzureTargetInjectorProvider);
        builder.put(PttCoralTarget.class, component.pttCoralTargetInjectorProvider);
        builder.put(PttCrimsonTarget.class, component.pttCrimsonTargetInjectorProvider);
        builder.put(PttEbonyTarget.class, component.pttEbonyTargetInjectorProvider);
        builder.put(PttEmeraldTarget.class, component.pttEmeraldTargetInjectorProvider);
        builder.put(PttIndigoTarget.class, component.pttIndigoTargetInjectorProvider);
        builder.put(PttIvoryTarget.class, component.pttIvoryTargetInjectorProvider);
        builder.put(PttJadeTarget.class, component.pttJadeTargetInjectorProvider);
        builder.put(PttLilacTarget.class, component.pttLilacTargetInjectorProvider);
        builder.put(PttOliveTarget.class, component.pttOliveTargetInjectorProvider);
        builder.put(PttPearlTarget.class, component.pttPearlTargetInjectorProvider);
        builder.put(PttRubyTarget.class, component.pttRubyTargetInjectorProvider);
        builder.put(PttSableTarget.class, component.pttSableTargetInjectorProvider);
        builder.put(PttScarletTarget.class, component.pttScarletTargetInjectorProvider);
        builder.put(PttSilverTarget.class, component.pttSilverTargetInjectorProvider);
        builder.put(PttTopazTarget.class, component.pttTopazTargetInjectorProvider);
        builder.put(PttVioletTarget.class, component.pttVioletTargetInjectorProvider);
        // The three map fragments sit between the Ptt and Dpad groups; ImmutableMap keeps
        // insertion order, so this is also their iteration order once the map is built.
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        // The Dpad group mirrors the Ptt group above: one activity plus the same eighteen target
        // names, each keyed to its own dpad provider on component.
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        builder.put(DpadAmberTarget.class, component.dpadAmberTargetInjectorProvider);
        builder.put(DpadAzureTarget.class, component.dpadAzureTargetInjectorProvider);
        builder.put(DpadCoralTarget.class, component.dpadCoralTargetInjectorProvider);
        builder.put(DpadCrimsonTarget.class, component.dpadCrimsonTargetInjectorProvider);
        builder.put(DpadEbonyTarget.class, component.dpadEbonyTargetInjectorProvider);
        builder.put(DpadEmeraldTarget.class, component.dpadEmeraldTargetInjectorProvider);
        builder.put(DpadIndigoTarget.class, component.dpadIndigoTargetInjectorProvider);
        builder.put(DpadIvoryTarget.class, component.dpadIvoryTargetInjectorProvider);
        builder.put(DpadJadeTarget.class, component.dpadJadeTargetInjectorProvider);
        builder.put(DpadLilacTarget.class, component.dpadLilacTargetInjectorProvider);
        builder.put(DpadOliveTarget.class, component.dpadOliveTargetInjectorProvider);
        builder.put(DpadPearlTarget.class, component.dpadPearlTargetInjectorProvider);
        builder.put(DpadRubyTarget.class, component.dpadRubyTargetInjectorProvider);
        builder.put(DpadSableTarget.class, component.dpadSableTargetInjectorProvider);
        builder.put(DpadScarletTarget.class, component.dpadScarletTargetInjectorProvider);
        builder.put(DpadSilverTarget.class, component.dpadSilverTargetInjectorProvider);
        builder.put(DpadTopazTarget.class, component.dpadTopazTargetInjectorProvider);
        builder.put(DpadVioletTarget.class, component.dpadVioletTargetInjectorProvider);
        throw null;
    }

    /** This injector, under the name its providers read. */
    public final TabFragmentInjector13 dependency = this;

    /** Same as registerFragmentProviders(). */
    public void dispatchingAndroidInjector() {
        // The builder is local to registerFragmentProviders, so each call here starts a new
        // 41-entry registration and nothing is cached between calls.
        registerFragmentProviders();
    }

    /** Same as registerFragmentProviders(). */
    public void dispatchingInjector() {
        registerFragmentProviders();
    }
}
