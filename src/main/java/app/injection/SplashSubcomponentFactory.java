/*
 * Builds the splash-screen injector for a SplashFragment key, choosing among thirty
 * implementations by the integer variant set at construction. create casts the key and delegates
 * to buildSplashSubcomponent, whose switch makes the real choice. Variant 10 builds a
 * SplashFragmentMembersInjector from the app component and the parent, which must be an
 * ActivityInjector. Every other variant first passes the parent to Checks.requireNullObject and
 * then returns an injector built with no arguments. Values below 0 or above 28 fall to the default
 * branch.
 */
package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.text.Checks;

/**
 * Implements DpadPlayBackInjectorFactory; create takes an untyped Object key and returns the built
 * injector as an AndroidInjector.
 */
public final class SplashSubcomponentFactory implements DpadPlayBackInjectorFactory {
  // Selects which subcomponent implementation this factory builds.
  public int variant;
  /**
   * Read only by variant 10, which hands it to SplashFragmentMembersInjector; every other branch
   * ignores it.
   */
  public final AppComponent appComponent;
  /**
   * Typed as the general AndroidInjector. Variant 10 downcasts it, and each other variant passes
   * it to Checks.requireNullObject before building.
   */
  public final AndroidInjector parentComponent;

  public SplashSubcomponentFactory(AppComponent appComponent, ActivityInjector activityComponent) {
    // The two-argument form fixes variant 10, the only branch that returns a
    // SplashFragmentMembersInjector and uses the activity component.
    this(appComponent, activityComponent, 10);
  }

  @Override
  public final AndroidInjector create(Object key) {
    // All thirty branches, default included, make the same call, so this switch never changes the
    // outcome. A key that is not a SplashFragment throws ClassCastException in whichever branch
    // runs.
    switch (variant) {
      case 0:
        return buildSplashSubcomponent((SplashFragment) key);
      case 1:
        return buildSplashSubcomponent((SplashFragment) key);
      case 2:
        return buildSplashSubcomponent((SplashFragment) key);
      case 3:
        return buildSplashSubcomponent((SplashFragment) key);
      case 4:
        return buildSplashSubcomponent((SplashFragment) key);
      case 5:
        return buildSplashSubcomponent((SplashFragment) key);
      case 6:
        return buildSplashSubcomponent((SplashFragment) key);
      case 7:
        return buildSplashSubcomponent((SplashFragment) key);
      case 8:
        return buildSplashSubcomponent((SplashFragment) key);
      case 9:
        return buildSplashSubcomponent((SplashFragment) key);
      case 10:
        return buildSplashSubcomponent((SplashFragment) key);
      case 11:
        return buildSplashSubcomponent((SplashFragment) key);
      case 12:
        return buildSplashSubcomponent((SplashFragment) key);
      case 13:
        return buildSplashSubcomponent((SplashFragment) key);
      case 14:
        return buildSplashSubcomponent((SplashFragment) key);
      case 15:
        return buildSplashSubcomponent((SplashFragment) key);
      case 16:
        return buildSplashSubcomponent((SplashFragment) key);
      case 17:
        return buildSplashSubcomponent((SplashFragment) key);
      case 18:
        return buildSplashSubcomponent((SplashFragment) key);
      case 19:
        return buildSplashSubcomponent((SplashFragment) key);
      case 20:
        return buildSplashSubcomponent((SplashFragment) key);
      case 21:
        return buildSplashSubcomponent((SplashFragment) key);
      case 22:
        return buildSplashSubcomponent((SplashFragment) key);
      case 23:
        return buildSplashSubcomponent((SplashFragment) key);
      case 24:
        return buildSplashSubcomponent((SplashFragment) key);
      case 25:
        return buildSplashSubcomponent((SplashFragment) key);
      case 26:
        return buildSplashSubcomponent((SplashFragment) key);
      case 27:
        return buildSplashSubcomponent((SplashFragment) key);
      case 28:
        return buildSplashSubcomponent((SplashFragment) key);
      default:
        return buildSplashSubcomponent((SplashFragment) key);
    }
  }

  /**
   * Returns a newly constructed injector on every call; nothing is cached. Class suffixes do not
   * track the variant: variant 6 yields SplashFragmentInjector10 and variant 21 yields
   * SplashInjector10.
   */
  public final ReceiverScope buildSplashSubcomponent(SplashFragment keyParam) {
    // Both fields are read once into locals, so the branch and parent are fixed for this call. A
    // later write to the public, non-final variant affects only the next call.
    int variant = this.variant;
    AndroidInjector parentComponent = this.parentComponent;
    switch (variant) {
      case 0:
        // getClass() is called for its null check: a null key passes create's cast and then throws
        // NullPointerException here, before anything is built.
        keyParam.getClass();
        // The non-10 branches pass the parent to Checks.requireNullObject and build their injector
        // with no arguments, so neither the parent nor appComponent reaches the returned object.
        Checks.requireNullObject(parentComponent);
        return new SplashAltInjector();
      case 1:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashBackupInjector();
      case 2:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentAltInjector();
      case 3:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentAltInjector2();
      case 4:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentBinder();
      case 5:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector();
      case 6:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector10();
      case 7:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector2();
      case 8:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector3();
      case 9:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector4();
      case 10:
        keyParam.getClass();
        // Variant 10 casts parentComponent to ActivityInjector; a parent of any other type
        // throws ClassCastException here.
        ActivityInjector activityComponent = (ActivityInjector) parentComponent;
        // Passes the app component and the downcast parent; no other branch hands either component
        // to the injector it builds.
        AppComponent app = appComponent;
        return new SplashFragmentMembersInjector(app, activityComponent);
      case 11:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector5();
      case 12:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector6();
      case 13:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector7();
      case 14:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector8();
      case 15:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjector9();
      case 16:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjectorAlt();
      case 17:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjectorB();
      case 18:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentInjectorStub();
      case 19:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashFragmentSecondaryInjector();
      case 20:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector();
      case 21:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector10();
      case 22:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector11();
      case 23:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector12();
      case 24:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector13();
      case 25:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector2();
      case 26:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector3();
      case 27:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector4();
      case 28:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector5();
      default:
        // Default covers every variant outside 0 to 28, negatives included. For example, variant
        // 29 or -1 yields new SplashInjector6() after the same two calls as the numbered non-10
        // cases.
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashInjector6();
    }
  }

  /**
   * Stores the three values as given, with no range check; any int is accepted for variant because
   * default absorbs out-of-range values. The two-argument constructor delegates here with 10.
   */
  public SplashSubcomponentFactory(AppComponent appComponent, AndroidInjector parentComponent, int variant) {
    this.variant = variant;
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }
}
