/*
 * Produces the injector for a ViewImageFragment key, picking among thirty implementations by the
 * integer variant fixed at construction. create only casts the key and forwards to
 * buildViewImageSubcomponent, whose switch makes the real choice. Variant 10 downcasts the parent
 * to ActivityInjector and builds a ViewImageFragmentFullInjector from it and the app component.
 * Each other variant hands the parent to Checks.requireNullObject and returns a freshly
 * constructed no-argument injector. Variants below 0 or above 28 take the default branch.
 */
package app.injection;

import app.di.members.ViewScope;
import com.milalia.eptt.android.fragment.ViewImageFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.text.Checks;

/**
 * Implements DpadPlayBackInjectorFactory; create takes an untyped Object key and returns the
 * result as an AndroidInjector.
 */
public final class ViewImageSubcomponentFactory implements DpadPlayBackInjectorFactory {
  // Selects which subcomponent implementation this factory builds.
  public int variant;
  /**
   * Only variant 10 reads it, passing it to ViewImageFragmentFullInjector alongside the parent.
   */
  public final AppComponent appComponent;
  /**
   * Kept as the general AndroidInjector type. Variant 10 downcasts it, and every other variant
   * passes it to Checks.requireNullObject.
   */
  public final AndroidInjector parentComponent;

  public ViewImageSubcomponentFactory(AppComponent appComponent, ActivityInjector activityComponent) {
    // The two-argument form fixes variant 10, the only branch that returns a
    // ViewImageFragmentFullInjector and uses the activity component.
    this(appComponent, activityComponent, 10);
  }

  @Override
  public final AndroidInjector create(Object key) {
    // Each of the thirty branches, default included, makes the identical call, so this switch
    // never alters the result. A key of any other class throws ClassCastException whatever the
    // variant.
    switch (variant) {
      case 0:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 1:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 2:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 3:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 4:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 5:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 6:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 7:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 8:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 9:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 10:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 11:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 12:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 13:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 14:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 15:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 16:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 17:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 18:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 19:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 20:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 21:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 22:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 23:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 24:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 25:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 26:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 27:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      case 28:
        return buildViewImageSubcomponent((ViewImageFragment) key);
      default:
        return buildViewImageSubcomponent((ViewImageFragment) key);
    }
  }

  /**
   * Constructs a new injector on each call; nothing is cached. Class suffixes do not follow the
   * variant: variant 3 yields ViewImageFragmentInjector11, variant 11 yields
   * ViewImageFragmentInjector2, and variant 20 yields ViewImageFragmentInjectorStub.
   */
  public final ViewScope buildViewImageSubcomponent(
      ViewImageFragment keyParam) {
    // Fields are read into locals once, so the branch and parent stay fixed for this call even if
    // the public, non-final variant is reassigned meanwhile. The new value applies from the next
    // call.
    int variant = this.variant;
    AndroidInjector parentComponent = this.parentComponent;
    switch (variant) {
      case 0:
        // getClass() serves as a null check: a null key passes create's cast and then throws
        // NullPointerException here, before any injector is built.
        keyParam.getClass();
        // The parent goes only to Checks.requireNullObject. The returned injector is built with no
        // arguments, so neither component reaches it.
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentBinder();
      case 1:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector();
      case 2:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector10();
      case 3:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector11();
      case 4:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector12();
      case 5:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector13();
      case 6:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector14();
      case 7:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector15();
      case 8:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector16();
      case 9:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector17();
      case 10:
        keyParam.getClass();
        // Variant 10 casts parentComponent to ActivityInjector; a parent of any other type
        // throws ClassCastException here.
        ActivityInjector activityComponent = (ActivityInjector) parentComponent;
        // This is the only branch that gives components to the injector it returns: the app
        // component and the downcast parent.
        AppComponent app = appComponent;
        return new ViewImageFragmentFullInjector(app, activityComponent);
      case 11:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector2();
      case 12:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector3();
      case 13:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector4();
      case 14:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector5();
      case 15:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector6();
      case 16:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector7();
      case 17:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector8();
      case 18:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjector9();
      case 19:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjectorB();
      case 20:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageFragmentInjectorStub();
      case 21:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector();
      case 22:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector10();
      case 23:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector11();
      case 24:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector12();
      case 25:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector2();
      case 26:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector3();
      case 27:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector4();
      case 28:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector5();
      default:
        // Default catches every variant outside 0 to 28, negatives included. For example, variant
        // 29 or -5 yields new ViewImageInjector6() after the same two calls as the numbered non-10
        // cases.
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new ViewImageInjector6();
    }
  }

  /**
   * Stores all three arguments as given, without range-checking variant, since default covers any
   * value. The two-argument constructor calls this with 10.
   */
  public ViewImageSubcomponentFactory(AppComponent appComponent, AndroidInjector parentComponent, int variant) {
    this.variant = variant;
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }
}
