/*
 * Builds a map from activity and fragment classes to the injector factory providers held by an
 * InjectionComponent. inject casts its argument to TabFragment and then runs buildFragmentMap,
 * which fills a Guava ImmutableMap.Builder with 41 class-to-provider entries in a fixed order.
 * buildInjectorMap is a second entry point to the same method. The component is the only state,
 * set once in the constructor, and each call starts a fresh builder.
 */
package app.injection;

import app.baseactivity.BaseActivity;
import app.dpad4.BaseDpadActivity;
import app.basedpadpttactivity.BaseDpadPttActivity;
import app.basedpadpttactivity2.BaseDpadPttActivity2;
import app.basedpadpttactivity3.BaseDpadPttActivity3;
import activity.BasePttActivity;
import app.dpadbaseactivity.DpadBaseActivity;
import app.dpadbaseactivity4.DpadBaseActivity4;
import app.dpadinjectable1.DpadInjectable1;
import app.dpadinjectable10.DpadInjectable10;
import app.dpadinjectable2.DpadInjectable2;
import app.dpadinjectable3.DpadInjectable3;
import app.dpadinjectable4.DpadInjectable4;
import app.dpadinjectable5.DpadInjectable5;
import app.dpadinjectable6.DpadInjectable6;
import app.dpadinjectable7.DpadInjectable7;
import app.dpadinjectable8.DpadInjectable8;
import app.dpadinjectable9.DpadInjectable9;
import app.ptt.dpad.DpadPttBaseActivity;
import app.di.members.FragmentScope;
import app.pttactivitybase.PttActivityBase;
import app.pttactivitybase3.PttActivityBase3;
import app.ptt.PttBaseActivity;
import app.pttinjectable1.PttInjectable1;
import app.pttinjectable10.PttInjectable10;
import app.pttinjectable11.PttInjectable11;
import app.pttinjectable12.PttInjectable12;
import app.pttinjectable13.PttInjectable13;
import app.pttinjectable14.PttInjectable14;
import app.pttinjectable2.PttInjectable2;
import app.pttinjectable3.PttInjectable3;
import app.pttinjectable4.PttInjectable4;
import app.pttinjectable5.PttInjectable5;
import app.pttinjectable6.PttInjectable6;
import app.pttinjectable7.PttInjectable7;
import app.pttinjectable8.PttInjectable8;
import app.pttinjectable9.PttInjectable9;
import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;

public final class TabFragmentInjector10 implements FragmentScope {
    /**
     * Refers to this same instance; field initializers run before the constructor body, so it is
     * set even before component is assigned.
     */
    public final TabFragmentInjector10 self = this;
    /**
     * Source of every provider placed in the map; fixed at construction.
     */
    public final InjectionComponent component;

    public TabFragmentInjector10(InjectionComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // The cast rejects any object that is not a TabFragment with ClassCastException before the
        // map is built; the fragment is not passed on.
        TabFragment fragment = (TabFragment) instance;
        buildFragmentMap();
        throw null;
    }

    public final void buildFragmentMap() {
        // 107 is only a size hint for the builder's storage; the 41 entries below fit within it,
        // and more or fewer entries would still work.
        ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(107);
        // PttActivity is the first key; ImmutableMap keeps insertion order, so entries iterate in
        // the order of these put calls.
        Class<PttActivity> pttActivityClass = PttActivity.class;
        // Local copy of the field, so every provider below comes from the same component.
        InjectionComponent component = this.component;
        // Each key is a class to inject and each value that class's provider field on the
        // component; a class may appear only once, because ImmutableMap.Builder rejects duplicate
        // keys when the map is built.
        mapBuilder.put(pttActivityClass, component.pttActivityFactoryProvider);
        // PttInjectable1 to PttInjectable14 follow in order, interleaved with base classes such as
        // PttActivityBase, BaseActivity, BasePttActivity and PttActivityBase3.
        mapBuilder.put(PttInjectable1.class, component.pttInjectable1FactoryProvider);
        mapBuilder.put(PttActivityBase.class, component.pttActivityBaseFactoryProvider);
        mapBuilder.put(PttInjectable2.class, component.pttInjectable2FactoryProvider);
        mapBuilder.put(PttInjectable3.class, component.pttInjectable3FactoryProvider);
        mapBuilder.put(PttInjectable4.class, component.pttInjectable4FactoryProvider);
        mapBuilder.put(BaseActivity.class, component.baseActivityFactoryProvider);
        mapBuilder.put(PttInjectable5.class, component.pttInjectable5FactoryProvider);
        mapBuilder.put(PttInjectable6.class, component.pttInjectable6FactoryProvider);
        mapBuilder.put(PttInjectable7.class, component.pttInjectable7FactoryProvider);
        mapBuilder.put(PttInjectable8.class, component.pttInjectable8FactoryProvider);
        mapBuilder.put(PttInjectable9.class, component.pttInjectable9FactoryProvider);
        mapBuilder.put(BasePttActivity.class, component.basePttActivityFactoryProvider);
        mapBuilder.put(PttInjectable10.class, component.pttInjectable10FactoryProvider);
        mapBuilder.put(PttInjectable11.class, component.pttInjectable11FactoryProvider);
        mapBuilder.put(PttActivityBase3.class, component.pttActivityBase3FactoryProvider);
        mapBuilder.put(PttInjectable12.class, component.pttInjectable12FactoryProvider);
        mapBuilder.put(PttInjectable13.class, component.pttInjectable13FactoryProvider);
        mapBuilder.put(PttInjectable14.class, component.pttInjectable14FactoryProvider);
        // The three map fragment classes share this map with the activity classes, and their
        // providers come from the same component.
        mapBuilder.put(MapButtonsFragment.class, component.mapButtonsFragmentFactoryProvider);
        mapBuilder.put(MapContextsFragment.class, component.mapContextsFragmentFactoryProvider);
        mapBuilder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentFactoryProvider);
        // From here on the keys are the DpadPttActivity family and the numbered DpadInjectable
        // classes, with PttBaseActivity placed among them.
        mapBuilder.put(DpadPttActivity.class, component.dpadPttActivityFactoryProvider);
        mapBuilder.put(BaseDpadPttActivity.class, component.baseDpadPttActivityFactoryProvider);
        mapBuilder.put(DpadInjectable1.class, component.dpadInjectable1FactoryProvider);
        mapBuilder.put(BaseDpadActivity.class, component.baseDpadActivityFactoryProvider);
        mapBuilder.put(DpadInjectable2.class, component.dpadInjectable2FactoryProvider);
        mapBuilder.put(DpadInjectable3.class, component.dpadInjectable3FactoryProvider);
        mapBuilder.put(DpadInjectable4.class, component.dpadInjectable4FactoryProvider);
        mapBuilder.put(BaseDpadPttActivity2.class, component.baseDpadPttActivity2FactoryProvider);
        mapBuilder.put(DpadPttBaseActivity.class, component.dpadPttBaseActivityFactoryProvider);
        mapBuilder.put(DpadInjectable5.class, component.dpadInjectable5FactoryProvider);
        mapBuilder.put(DpadInjectable6.class, component.dpadInjectable6FactoryProvider);
        mapBuilder.put(DpadBaseActivity4.class, component.dpadBaseActivity4FactoryProvider);
        mapBuilder.put(BaseDpadPttActivity3.class, component.baseDpadPttActivity3FactoryProvider);
        mapBuilder.put(DpadBaseActivity.class, component.dpadBaseActivityFactoryProvider);
        mapBuilder.put(DpadInjectable7.class, component.dpadInjectable7FactoryProvider);
        mapBuilder.put(PttBaseActivity.class, component.pttBaseActivityFactoryProvider);
        mapBuilder.put(DpadInjectable8.class, component.dpadInjectable8FactoryProvider);
        mapBuilder.put(DpadInjectable9.class, component.dpadInjectable9FactoryProvider);
        mapBuilder.put(DpadInjectable10.class, component.dpadInjectable10FactoryProvider);
        throw null;
    }

    /** Same as buildFragmentMap(). */
    public void buildInjectorMap() {
        buildFragmentMap();
    }
}
