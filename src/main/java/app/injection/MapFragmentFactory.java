/*
 * Builds a PolicyScope injector for a MapFragment, choosing one of thirty injector classes by an
 * integer variant set at construction. create casts its argument and delegates to
 * createMapPresenter, which switches on the same variant. Only variant 10 uses the stored
 * AppComponent and provider to build its injector. Every other variant passes the provider to
 * LogHelper.requireNullObject and then constructs a no-argument injector. The two-argument
 * constructor always produces variant 10.
 */
package app.injection;

import app.di.members.PolicyScope;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.MapFragment;

public final class MapFragmentFactory
        implements DpadPlayBackInjectorFactory {
    /**
     * Read only by the variant 10 branch, which passes it to MapFragmentMembersInjector.
     */
    public final AppComponent component;
    /**
     * The variant 10 branch casts this to ActivityInjector, so with that variant it must be an
     * ActivityInjector or null.
     */
    public final AndroidInjector provider;
    /**
     * Values 0 to 28 map to their own injector class, and any other value maps to
     * MapFragmentSecondaryInjector3. The field is public and mutable, so rewriting it redirects
     * later create calls.
     */
    public int variant;

    /**
     * Fixes the variant at 10 and stores the ActivityInjector as the provider, so the variant 10
     * branch can cast it back.
     */
    public MapFragmentFactory(AppComponent appComponent, ActivityInjector activityInjector) {
        this(appComponent, activityInjector, 10);
    }

    /**
     * General constructor. The caller must make sure the provider's runtime type matches what the
     * chosen variant's branch expects.
     */
    public MapFragmentFactory(AppComponent appComponent, AndroidInjector injector, int variant) {
        this.variant = variant;
        this.component = appComponent;
        this.provider = injector;
    }

    /**
     * Every case makes the same call, so only createMapPresenter's switch decides the result. A
     * non-MapFragment argument throws ClassCastException here, and a null one fails later at
     * getClass.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        switch (this.variant) {
            case 0:
                return createMapPresenter((MapFragment) obj);
            case 1:
                return createMapPresenter((MapFragment) obj);
            case 2:
                return createMapPresenter((MapFragment) obj);
            case 3:
                return createMapPresenter((MapFragment) obj);
            case 4:
                return createMapPresenter((MapFragment) obj);
            case 5:
                return createMapPresenter((MapFragment) obj);
            case 6:
                return createMapPresenter((MapFragment) obj);
            case 7:
                return createMapPresenter((MapFragment) obj);
            case 8:
                return createMapPresenter((MapFragment) obj);
            case 9:
                return createMapPresenter((MapFragment) obj);
            case 10:
                return createMapPresenter((MapFragment) obj);
            case 11:
                return createMapPresenter((MapFragment) obj);
            case 12:
                return createMapPresenter((MapFragment) obj);
            case 13:
                return createMapPresenter((MapFragment) obj);
            case 14:
                return createMapPresenter((MapFragment) obj);
            case 15:
                return createMapPresenter((MapFragment) obj);
            case 16:
                return createMapPresenter((MapFragment) obj);
            case 17:
                return createMapPresenter((MapFragment) obj);
            case 18:
                return createMapPresenter((MapFragment) obj);
            case 19:
                return createMapPresenter((MapFragment) obj);
            case 20:
                return createMapPresenter((MapFragment) obj);
            case 21:
                return createMapPresenter((MapFragment) obj);
            case 22:
                return createMapPresenter((MapFragment) obj);
            case 23:
                return createMapPresenter((MapFragment) obj);
            case 24:
                return createMapPresenter((MapFragment) obj);
            case 25:
                return createMapPresenter((MapFragment) obj);
            case 26:
                return createMapPresenter((MapFragment) obj);
            case 27:
                return createMapPresenter((MapFragment) obj);
            case 28:
                return createMapPresenter((MapFragment) obj);
            default:
                return createMapPresenter((MapFragment) obj);
        }
    }

    /**
     * Example: a factory from the two-argument constructor has variant 10. A call null-checks the
     * fragment, casts the provider back to ActivityInjector and returns new
     * MapFragmentMembersInjector(component, activityInjector).
     */
    public final PolicyScope createMapPresenter(MapFragment mapFragment) {
        int variant = this.variant;
        AndroidInjector provider = this.provider;
        switch (variant) {
            case 0:
                // getClass is the null check: a null fragment throws NullPointerException before
                // any injector is built.
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentHandler();
            case 1:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector();
            case 2:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                // Class names do not follow case numbers. For example, case 6 builds
                // MapFragmentInjector10 and case 14 builds MapFragmentInjector2, so check the
                // exact case before editing one.
                return new MapInjector2();
            case 3:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapInjector3();
            case 4:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapInjector4();
            case 5:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapInjector5();
            case 6:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector10();
            case 7:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector11();
            case 8:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector12();
            case 9:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector13();
            case 10:
                mapFragment.getClass();
                // A provider that is not an ActivityInjector throws ClassCastException here; a
                // null provider passes through to the constructor.
                ActivityInjector activityInjector = (ActivityInjector) provider;
                AppComponent appComponent = component;
                return new MapFragmentMembersInjector(appComponent, activityInjector);
            case 11:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector14();
            case 12:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector15();
            case 13:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector16();
            case 14:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector2();
            case 15:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector3();
            case 16:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector4();
            case 17:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector5();
            case 18:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector6();
            case 19:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector7();
            case 20:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector8();
            case 21:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector9();
            case 22:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjectorA();
            case 23:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjectorAlt();
            case 24:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjectorAlt2();
            case 25:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjector17();
            case 26:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentInjectorB();
            case 27:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentSecondaryInjector();
            case 28:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentSecondaryInjector2();
            // Values above 28 or below 0 arrive here.
            default:
                mapFragment.getClass();
                LogHelper.requireNullObject(provider);
                return new MapFragmentSecondaryInjector3();
        }
    }
}
