/*
 * FragmentScope injector for TabFragment built around one AppComponent, whose main work is filling
 * a Guava ImmutableMap.Builder that maps activity and fragment classes to the injector providers
 * held on that component. inject casts its argument to TabFragment and then runs that map-filling
 * method. Four more methods, buildInjectorFactories, buildInjectorMap, dispatchingInjector and
 * registerActivities, each just call the same method. The instance exposes itself through self and
 * componentModule and its component through both component and appComponent, so code reaching it
 * by any of these names sees the same objects.
 */
package app.injection;

import activity.BasePttActivity;
import activityeight.ActivityEight;
import activityeighteen.ActivityEighteen;
import activityeleven.ActivityEleven;
import activityfifteen.ActivityFifteen;
import activityfive.ActivityFive;
import activityfour.ActivityFour;
import activityfourteen.ActivityFourteen;
import activitynine.ActivityNine;
import activitynineteen.ActivityNineteen;
import activityone.ActivityOne;
import activityseven.ActivitySeven;
import activityseventeen.ActivitySeventeen;
import activitysix.ActivitySix;
import activitysixteen.ActivitySixteen;
import activityten.ActivityTen;
import activitythirteen.ActivityThirteen;
import activitythree.ActivityThree;
import activitytwelve.ActivityTwelve;
import activitytwenty.ActivityTwenty;
import activitytwentyfour.ActivityTwentyFour;
import activitytwentyone.ActivityTwentyOne;
import activitytwentythree.ActivityTwentyThree;
import activitytwentytwo.ActivityTwentyTwo;
import activitytwo.ActivityTwo;
import app.di.members.FragmentScope;
import app.ui.base.BaseActivity;
import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.PttActivity;
import com.milalia.eptt.android.dpad.DpadPttActivity;
import com.milalia.eptt.android.fragment.MapButtonsFragment;
import com.milalia.eptt.android.fragment.MapConfigurationFragment;
import com.milalia.eptt.android.fragment.MapContextsFragment;
import com.milalia.eptt.android.fragment.TabFragment;
import dpadactivity.DpadBasePttActivity;
import dpadactivityfive.DpadActivityFive;
import dpadactivitynine.DpadActivityNine;
import dpadactivityone.DpadActivityOne;
import dpadactivitysix.DpadActivitySix;
import dpadactivityten.DpadActivityTen;
import dpadactivitytwo.DpadActivityTwo;
import dpadptttabactivity.DpadPttTabActivity;
import pttactivityfifteen.PttActivityFifteen;
import ptttabactivity.PttTabActivity;

/**
 * Injectors such as ChannelListFragmentInjectorAlt2 hold an instance of this class as host and
 * call getActivityInjectorFactories on it.
 */
public final class ActivityMapInjector implements FragmentScope {
    /**
     * Field initializers run before the constructor body, so self and componentModule already
     * refer to this instance when the constructor starts.
     */
    public final ActivityMapInjector self = this;
    public final AppComponent component;

    /**
     * Both component fields receive the same reference; there is no null check, so a null
     * component only surfaces when getActivityInjectorFactories reads its fields.
     */
    public ActivityMapInjector(AppComponent component) {
        this.appComponent = component;
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        // A non-TabFragment throws ClassCastException before the map is filled; the fragment
        // itself is not passed on.
        TabFragment fragment = (TabFragment) instance;
        // The method returns void, so the builder filled there is not handed back to inject.
        getActivityInjectorFactories();
        throw null;
    }

    /**
     * Each call creates a new builder and reads every provider field afresh from component, in the
     * order below; nothing is kept between calls.
     */
    public final void getActivityInjectorFactories() {
        // The expected size is only a capacity hint for the builder; the puts below add 41
        // entries.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(107);
        Class<PttActivity> pttActivityClass = PttActivity.class;
        AppComponent component = this.component;
        // Guava's builder throws NullPointerException on a null key or value, so every component
        // field named below must be set before this runs; iteration over a built map follows this
        // insertion order.
        builder.put(pttActivityClass, component.pttActivityInjectorProvider);
        builder.put(ActivityOne.class, component.activityOneInjector);
        builder.put(PttActivityFifteen.class, component.pttActivityFifteenInjector);
        builder.put(ActivityTwo.class, component.activityTwoInjector);
        builder.put(ActivityThree.class, component.activityThreeInjector);
        builder.put(ActivityFour.class, component.activityFourInjector);
        builder.put(BaseActivity.class, component.baseActivityInjectorProvider);
        builder.put(ActivityFive.class, component.activityFiveInjector);
        builder.put(ActivitySix.class, component.activitySixInjector);
        builder.put(ActivitySeven.class, component.activitySevenInjector);
        builder.put(ActivityEight.class, component.activityEightInjector);
        builder.put(ActivityNine.class, component.activityNineInjector);
        builder.put(BasePttActivity.class, component.basePttActivityInjectorProvider);
        builder.put(ActivityTen.class, component.activityTenInjector);
        builder.put(ActivityEleven.class, component.activityElevenInjector);
        builder.put(PttTabActivity.class, component.pttTabActivityInjector);
        builder.put(ActivityTwelve.class, component.activityTwelveInjector);
        builder.put(ActivityThirteen.class, component.activityThirteenInjector);
        builder.put(ActivityFourteen.class, component.activityFourteenInjector);
        // Three fragment classes sit among the activity keys; each key is a distinct Class object,
        // which matters because Guava rejects duplicate keys when the map is built.
        builder.put(MapButtonsFragment.class, component.mapButtonsFragmentInjectorProvider);
        builder.put(MapContextsFragment.class, component.mapContextsFragmentInjectorProvider);
        builder.put(MapConfigurationFragment.class, component.mapConfigurationFragmentInjectorProvider);
        builder.put(DpadPttActivity.class, component.dpadPttActivityInjectorProvider);
        builder.put(DpadActivityOne.class, component.dpadActivityOneInjector);
        builder.put(ActivityFifteen.class, component.activityFifteenInjector);
        builder.put(DpadActivityTwo.class, component.dpadActivityTwoInjector);
        builder.put(ActivitySixteen.class, component.activitySixteenInjector);
        builder.put(ActivitySeventeen.class, component.activitySeventeenInjector);
        builder.put(ActivityEighteen.class, component.activityEighteenInjector);
        builder.put(DpadActivityFive.class, component.dpadActivityFiveInjector);
        builder.put(DpadActivitySix.class, component.dpadActivitySixInjector);
        builder.put(ActivityNineteen.class, component.activityNineteenInjector);
        builder.put(ActivityTwenty.class, component.activityTwentyInjector);
        builder.put(DpadActivityNine.class, component.dpadActivityNineInjector);
        builder.put(DpadBasePttActivity.class, component.dpadBasePttActivityInjector);
        builder.put(DpadActivityTen.class, component.dpadActivityTenInjector);
        builder.put(ActivityTwentyOne.class, component.activityTwentyOneInjector);
        builder.put(DpadPttTabActivity.class, component.dpadPttTabActivityInjector);
        builder.put(ActivityTwentyTwo.class, component.activityTwentyTwoInjector);
        builder.put(ActivityTwentyThree.class, component.activityTwentyThreeInjector);
        builder.put(ActivityTwentyFour.class, component.activityTwentyFourInjector);
        throw null;
    }

    /** This injector, under the name its providers read. */
    public final ActivityMapInjector componentModule = this;

    /** The app component, under the name its providers read. */
    public final AppComponent appComponent;

    /** Same as getActivityInjectorFactories(). */
    public void buildInjectorFactories() {
        // All four aliases take no arguments and return nothing, so callers gain only the effect
        // of running getActivityInjectorFactories.
        getActivityInjectorFactories();
    }

    /** Same as getActivityInjectorFactories(). */
    public void buildInjectorMap() {
        getActivityInjectorFactories();
    }

    /** Same as getActivityInjectorFactories(). */
    public void dispatchingInjector() {
        getActivityInjectorFactories();
    }

    /** Same as getActivityInjectorFactories(). */
    public void registerActivities() {
        getActivityInjectorFactories();
    }
}
