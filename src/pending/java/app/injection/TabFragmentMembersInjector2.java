/*
 * Maps activity and fragment classes to injector providers held by the app-level component. inject
 * casts its argument to TabFragment and calls buildActivityProviderMap, which puts forty-one
 * class-to-provider entries into an ImmutableMap builder and then throws NullPointerException via
 * throw null. Because of that, no map is ever returned and inject never completes normally. The
 * four public wrapper methods at the end each call buildActivityProviderMap and end the same way.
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

public final class TabFragmentMembersInjector2 implements FragmentScope {
  public final AppComponent appComponent;
  /**
   * Points at this same instance. Field initializers run before the constructor body, so this is
   * set even before appComponent is.
   */
  public final TabFragmentMembersInjector2 self = this;

  public TabFragmentMembersInjector2(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {
    TabFragment arg = (TabFragment) instance;
    // The cast above fails with ClassCastException for a non-TabFragment, before the map is
    // started. Otherwise, this call ends inject by throwing.
    buildActivityProviderMap();
    throw null;
  }

  public final void buildActivityProviderMap() {
    // The expected size only pre-sizes the builder's storage; it does not bound how many entries
    // can be added.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
    Class<PttActivity> pttActivityClass = PttActivity.class;
    AppComponent appComponent = this.appComponent;
    // Values are the provider fields themselves, not their get() results, so filling the map
    // creates no injector.
    builder.put(pttActivityClass, appComponent.pttActivityInjectorProvider);
    builder.put(pttone.PttTargetOne.class, appComponent.pttTargetOneProvider);
    builder.put(ptttwo.PttTargetTwo.class, appComponent.pttTargetTwoProvider);
    builder.put(pttthree.PttTargetThree.class, appComponent.pttTargetThreeProvider);
    builder.put(pttfour.PttTargetFour.class, appComponent.pttTargetFourProvider);
    builder.put(pttfive.PttTargetFive.class, appComponent.pttTargetFiveProvider);
    builder.put(pttsix.PttTargetSix.class, appComponent.pttTargetSixProvider);
    builder.put(pttseven.PttTargetSeven.class, appComponent.pttTargetSevenProvider);
    builder.put(ptteight.PttTargetEight.class, appComponent.pttTargetEightProvider);
    builder.put(pttnine.PttTargetNine.class, appComponent.pttTargetNineProvider);
    builder.put(pttten.PttTargetTen.class, appComponent.pttTargetTenProvider);
    builder.put(ptteleven.PttTargetEleven.class, appComponent.pttTargetElevenProvider);
    builder.put(ptttwelve.PttTargetTwelve.class, appComponent.pttTargetTwelveProvider);
    builder.put(pttthirteen.PttTargetThirteen.class, appComponent.pttTargetThirteenProvider);
    builder.put(pttfourteen.PttTargetFourteen.class, appComponent.pttTargetFourteenProvider);
    builder.put(pttfifteen.PttTargetFifteen.class, appComponent.pttTargetFifteenProvider);
    builder.put(pttsixteen.PttTargetSixteen.class, appComponent.pttTargetSixteenProvider);
    builder.put(pttseventeen.PttTargetSeventeen.class, appComponent.pttTargetSeventeenProvider);
    builder.put(ptteighteen.PttTargetEighteen.class, appComponent.pttTargetEighteenProvider);
    // ImmutableMap keeps insertion order, so these three map fragments sit between the PTT and
    // D-pad groups when iterated. Its builder also rejects a repeated key at build time.
    builder.put(MapButtonsFragment.class, appComponent.mapButtonsFragmentInjectorProvider);
    builder.put(MapContextsFragment.class, appComponent.mapContextsFragmentInjectorProvider);
    builder.put(MapConfigurationFragment.class, appComponent.mapConfigurationFragmentInjectorProvider);
    // The D-pad group mirrors the PTT group: one activity class followed by eighteen target
    // classes.
    builder.put(DpadPttActivity.class, appComponent.dpadPttActivityInjectorProvider);
    builder.put(dpadone.DpadTargetOne.class, appComponent.dpadTargetOneProvider);
    builder.put(dpadtwo.DpadTargetTwo.class, appComponent.dpadTargetTwoProvider);
    builder.put(dpadthree.DpadTargetThree.class, appComponent.dpadTargetThreeProvider);
    builder.put(dpadfour.DpadTargetFour.class, appComponent.dpadTargetFourProvider);
    builder.put(dpadfive.DpadTargetFive.class, appComponent.dpadTargetFiveProvider);
    builder.put(dpadsix.DpadTargetSix.class, appComponent.dpadTargetSixProvider);
    builder.put(dpadseven.DpadTargetSeven.class, appComponent.dpadTargetSevenProvider);
    builder.put(dpadeight.DpadTargetEight.class, appComponent.dpadTargetEightProvider);
    builder.put(dpadnine.DpadTargetNine.class, appComponent.dpadTargetNineProvider);
    builder.put(dpadten.DpadTargetTen.class, appComponent.dpadTargetTenProvider);
    builder.put(dpadeleven.DpadTargetEleven.class, appComponent.dpadTargetElevenProvider);
    builder.put(dpadtwelve.DpadTargetTwelve.class, appComponent.dpadTargetTwelveProvider);
    builder.put(dpadthirteen.DpadTargetThirteen.class, appComponent.dpadTargetThirteenProvider);
    builder.put(dpadfourteen.DpadTargetFourteen.class, appComponent.dpadTargetFourteenProvider);
    builder.put(dpadfifteen.DpadTargetFifteen.class, appComponent.dpadTargetFifteenProvider);
    builder.put(dpadsixteen.DpadTargetSixteen.class, appComponent.dpadTargetSixteenProvider);
    builder.put(dpadseventeen.DpadTargetSeventeen.class, appComponent.dpadTargetSeventeenProvider);
    builder.put(dpadeighteen.DpadTargetEighteen.class, appComponent.dpadTargetEighteenProvider);
    // builder.build() is never reached: throw null raises NullPointerException, so the filled
    // builder goes out of scope with this frame.
    throw null;
  }

    /** Same as buildActivityProviderMap(). */
    public void buildFragmentMap() {
        // Like the three wrappers after it, this ends only when the NullPointerException from
        // buildActivityProviderMap propagates to the caller.
        buildActivityProviderMap();
    }

    /** Same as buildActivityProviderMap(). */
    public void dispatchingAndroidInjector() {
        buildActivityProviderMap();
    }

    /** Same as buildActivityProviderMap(). */
    public void dispatchingInjector() {
        buildActivityProviderMap();
    }

    /** Same as buildActivityProviderMap(). */
    public void recentsListPresenterProvider() {
        buildActivityProviderMap();
    }
}
