/*
 * Members injector behind FragmentScope for TabFragment; inject hands off to buildProviderMap.
 * buildProviderMap maps each injectable class to its injector-factory provider taken from the
 * AppComponent. The three public no-argument methods at the end each call buildProviderMap.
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

public final class FragmentProviderMap implements FragmentScope {
   public final AppComponent component;
   /**
    * Always refers to this same object; it is assigned in the constructor.
    */
   public final FragmentProviderMap self;

   public FragmentProviderMap(final AppComponent component) {
      this.self = this;
      this.component = component;
   }

   @Override
   public final void inject(final Object instance) {
      // A non-TabFragment instance throws ClassCastException here, before any map work starts.
      TabFragment fragment = (TabFragment)instance;
      this.buildProviderMap();
      throw null;
   }

   // Maps each injectable class to the provider of its injector factory.
   public final void buildProviderMap() {
      // Each call starts a fresh builder and nothing is stored between calls. The expected size
      // 107 only presizes the builder; this method puts 41 entries. Guava rejects duplicate keys
      // when such a builder is built, so each class may be listed once.
      ImmutableMap.Builder<Object, Object> builder = ImmutableMap.builderWithExpectedSize(107);
      Class<PttActivity> activityClass = PttActivity.class;
      AppComponent component = this.component;
      // Values are the provider fields themselves, not their get results, so no injector factory
      // is created while the map is filled.
      builder.put(activityClass, component.pttActivityInjectorProvider);
      builder.put(firstinjectable.FirstInjectable.class, component.firstInjectableInjectorProvider);
      builder.put(secondinjectable.SecondInjectable.class, component.secondInjectableInjectorProvider);
      builder.put(thirdinjectable.ThirdInjectable.class, component.thirdInjectableInjectorProvider);
      builder.put(fourthinjectable.FourthInjectable.class, component.fourthInjectableInjectorProvider);
      builder.put(fifthinjectable.FifthInjectable.class, component.fifthInjectableInjectorProvider);
      builder.put(sixthinjectable.SixthInjectable.class, component.sixthInjectableInjectorProvider);
      builder.put(seventhinjectable.SeventhInjectable.class, component.seventhInjectableInjectorProvider);
      builder.put(eighthinjectable.EighthInjectable.class, component.eighthInjectableInjectorProvider);
      builder.put(ninthinjectable.NinthInjectable.class, component.ninthInjectableInjectorProvider);
      builder.put(tenthinjectable.TenthInjectable.class, component.tenthInjectableInjectorProvider);
      builder.put(eleventhinjectable.EleventhInjectable.class, component.eleventhInjectableInjectorProvider);
      builder.put(twelfthinjectable.TwelfthInjectable.class, component.twelfthInjectableInjectorProvider);
      builder.put(thirteenthinjectable.ThirteenthInjectable.class, component.thirteenthInjectableInjectorProvider);
      builder.put(fourteenthinjectable.FourteenthInjectable.class, component.fourteenthInjectableInjectorProvider);
      builder.put(fifteenthinjectable.FifteenthInjectable.class, component.fifteenthInjectableInjectorProvider);
      builder.put(sixteenthinjectable.SixteenthInjectable.class, component.sixteenthInjectableInjectorProvider);
      builder.put(seventeenthinjectable.SeventeenthInjectable.class, component.seventeenthInjectableInjectorProvider);
      builder.put(eighteenthinjectable.EighteenthInjectable.class, component.eighteenthInjectableInjectorProvider);
      // The three map fragments sit between the touch-screen activity group above and the d-pad
      // group below.
      builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
      builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
      builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
      // The d-pad activity and its eighteen injectables follow the same pattern as the first
      // group.
      builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
      builder.put(firstdpadinjectable.FirstDpadInjectable.class, component.firstDpadInjectableInjectorProvider);
      builder.put(seconddpadinjectable.SecondDpadInjectable.class, component.secondDpadInjectableInjectorProvider);
      builder.put(thirddpadinjectable.ThirdDpadInjectable.class, component.thirdDpadInjectableInjectorProvider);
      builder.put(fourthdpadinjectable.FourthDpadInjectable.class, component.fourthDpadInjectableInjectorProvider);
      builder.put(fifthdpadinjectable.FifthDpadInjectable.class, component.fifthDpadInjectableInjectorProvider);
      builder.put(sixthdpadinjectable.SixthDpadInjectable.class, component.sixthDpadInjectableInjectorProvider);
      builder.put(seventhdpadinjectable.SeventhDpadInjectable.class, component.seventhDpadInjectableInjectorProvider);
      builder.put(eighthdpadinjectable.EighthDpadInjectable.class, component.eighthDpadInjectableInjectorProvider);
      builder.put(ninthdpadinjectable.NinthDpadInjectable.class, component.ninthDpadInjectableInjectorProvider);
      builder.put(tenthdpadinjectable.TenthDpadInjectable.class, component.tenthDpadInjectableInjectorProvider);
      builder.put(eleventhdpadinjectable.EleventhDpadInjectable.class, component.eleventhDpadInjectableInjectorProvider);
      builder.put(twelfthdpadinjectable.TwelfthDpadInjectable.class, component.twelfthDpadInjectableInjectorProvider);
      builder.put(thirteenthdpadinjectable.ThirteenthDpadInjectable.class, component.thirteenthDpadInjectableInjectorProvider);
      builder.put(fourteenthdpadinjectable.FourteenthDpadInjectable.class, component.fourteenthDpadInjectableInjectorProvider);
      builder.put(fifteenthdpadinjectable.FifteenthDpadInjectable.class, component.fifteenthDpadInjectableInjectorProvider);
      builder.put(sixteenthdpadinjectable.SixteenthDpadInjectable.class, component.sixteenthDpadInjectableInjectorProvider);
      builder.put(seventeenthdpadinjectable.SeventeenthDpadInjectable.class, component.seventeenthDpadInjectableInjectorProvider);
      builder.put(eighteenthdpadinjectable.EighteenthDpadInjectable.class, component.eighteenthDpadInjectableInjectorProvider);
      throw null;
   }

    /** Same as buildProviderMap(). */
    public void dispatchingAndroidInjector() {
        buildProviderMap();
    }

    /** Same as buildProviderMap(). */
    public void dispatchingInjector() {
        buildProviderMap();
    }

    /** Same as buildProviderMap(). */
    public void initialize() {
        buildProviderMap();
    }
}
