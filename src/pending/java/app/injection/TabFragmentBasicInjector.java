/*
 * Maps each activity and screen class to the injector provider that serves it, using a Guava
 * ImmutableMap builder keyed by Class and filled from the AppComponent. inject casts its argument
 * to TabFragment and then builds the entries, and five public no-argument methods reach the same
 * builder code. Every path starts a fresh builder and redoes the full work. The 41 entries are the
 * first 41 of TabFragmentInjector's map, in the same order.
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

public final class TabFragmentBasicInjector implements FragmentScope {
    /**
     * Same reference as parentComponent; both are assigned before the constructor body sets
     * component.
     */
    public final TabFragmentBasicInjector self = this;
    /**
     * Source of every map value, read when the map is built rather than when this injector is
     * created.
     */
    public final AppComponent component;

    public TabFragmentBasicInjector(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        // Casting first means a wrong argument type fails before any map work starts.
        TabFragment fragment = (TabFragment) obj;
        buildBasicProviderMap();
        throw null;
    }

    public final void buildBasicProviderMap() {
        // 107 only sizes the builder's first allocation; 41 entries are put, and the hint neither
        // limits nor changes the content.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        // Key classes must stay distinct, and neither keys nor values may be null. Guava's put
        // throws NullPointerException on a null, and ImmutableMap rejects duplicate keys when
        // built. Insertion order is kept, so this order is the map's iteration order.
        builder.put(PttActivity.class, this.component.pttActivityInjectorProvider);
        // Each of the eighteen screen packages has a class named PttScreen, so the keys are
        // written fully qualified; an import can bring in only one of them.
        builder.put(screenone.PttScreen.class, this.component.pttScreenOneProvider);
        builder.put(screentwo.PttScreen.class, this.component.pttScreenTwoProvider);
        builder.put(screenthree.PttScreen.class, this.component.pttScreenThreeProvider);
        builder.put(screenfour.PttScreen.class, this.component.pttScreenFourProvider);
        builder.put(screenfive.PttScreen.class, this.component.pttScreenFiveProvider);
        builder.put(screensix.PttScreen.class, this.component.pttScreenSixProvider);
        builder.put(screenseven.PttScreen.class, this.component.pttScreenSevenProvider);
        builder.put(screeneight.PttScreen.class, this.component.pttScreenEightProvider);
        builder.put(screennine.PttScreen.class, this.component.pttScreenNineProvider);
        builder.put(screenten.PttScreen.class, this.component.pttScreenTenProvider);
        builder.put(screeneleven.PttScreen.class, this.component.pttScreenElevenProvider);
        builder.put(screentwelve.PttScreen.class, this.component.pttScreenTwelveProvider);
        builder.put(screenthirteen.PttScreen.class, this.component.pttScreenThirteenProvider);
        builder.put(screenfourteen.PttScreen.class, this.component.pttScreenFourteenProvider);
        builder.put(screenfifteen.PttScreen.class, this.component.pttScreenFifteenProvider);
        builder.put(screensixteen.PttScreen.class, this.component.pttScreenSixteenProvider);
        builder.put(screenseventeen.PttScreen.class, this.component.pttScreenSeventeenProvider);
        builder.put(screeneighteen.PttScreen.class, this.component.pttScreenEighteenProvider);
        builder.put(MapButtonsFragment.class, this.component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, this.component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, this.component.mapConfigurationFragmentInjectorProvider);
        // The D-pad activity and its eighteen DpadScreen classes follow the PttScreen pattern,
        // with one provider field per package.
        builder.put(DpadPttActivity.class, this.component.dpadPttActivityInjectorProvider);
        builder.put(screenone.DpadScreen.class, this.component.dpadScreenOneProvider);
        builder.put(screentwo.DpadScreen.class, this.component.dpadScreenTwoProvider);
        builder.put(screenthree.DpadScreen.class, this.component.dpadScreenThreeProvider);
        builder.put(screenfour.DpadScreen.class, this.component.dpadScreenFourProvider);
        builder.put(screenfive.DpadScreen.class, this.component.dpadScreenFiveProvider);
        builder.put(screensix.DpadScreen.class, this.component.dpadScreenSixProvider);
        builder.put(screenseven.DpadScreen.class, this.component.dpadScreenSevenProvider);
        builder.put(screeneight.DpadScreen.class, this.component.dpadScreenEightProvider);
        builder.put(screennine.DpadScreen.class, this.component.dpadScreenNineProvider);
        builder.put(screenten.DpadScreen.class, this.component.dpadScreenTenProvider);
        builder.put(screeneleven.DpadScreen.class, this.component.dpadScreenElevenProvider);
        builder.put(screentwelve.DpadScreen.class, this.component.dpadScreenTwelveProvider);
        builder.put(screenthirteen.DpadScreen.class, this.component.dpadScreenThirteenProvider);
        builder.put(screenfourteen.DpadScreen.class, this.component.dpadScreenFourteenProvider);
        builder.put(screenfifteen.DpadScreen.class, this.component.dpadScreenFifteenProvider);
        builder.put(screensixteen.DpadScreen.class, this.component.dpadScreenSixteenProvider);
        builder.put(screenseventeen.DpadScreen.class, this.component.dpadScreenSeventeenProvider);
        builder.put(screeneighteen.DpadScreen.class, this.component.dpadScreenEighteenProvider);
        throw null;
    }

    /** This injector, under the name its providers read. */
    public final TabFragmentBasicInjector parentComponent = this;

    /** Same as buildBasicProviderMap(). */
    public void buildFragmentMap() {
        // Does the same work as inject without the cast, so it can run without a TabFragment.
        buildBasicProviderMap();
    }

    /** Same as buildBasicProviderMap(). */
    public void buildInjectorFactories() {
        buildBasicProviderMap();
    }

    /** Same as buildBasicProviderMap(). */
    public void buildInjectorMap() {
        buildBasicProviderMap();
    }

    /** Same as buildBasicProviderMap(). */
    public void dispatchingAndroidInjector() {
        buildBasicProviderMap();
    }

    /** Same as buildBasicProviderMap(). */
    public void prepare() {
        buildBasicProviderMap();
    }
}
