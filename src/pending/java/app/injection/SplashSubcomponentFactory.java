package app.injection;

import app.di.members.ReceiverScope;
import com.milalia.eptt.android.fragment.SplashFragment;
import injector.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.text.Checks;

/**
 * Builds the injector for a SplashFragment; the variant chosen at construction decides which
 * injector comes back.
 */
public final class SplashSubcomponentFactory implements DpadPlayBackInjectorFactory {
  // Selects which subcomponent implementation this factory builds.
  public int variant;
  public final AppComponent appComponent;
  public final AndroidInjector parentComponent;

  public SplashSubcomponentFactory(AppComponent appComponent, ActivityInjector activityComponent) {
    // The two-argument form fixes variant 10, the only branch that returns a
    // SplashFragmentInjector and uses the activity component.
    this(appComponent, activityComponent, 10);
  }

  @Override
  public final AndroidInjector create(Object key) {
    // Every branch, default included, makes the same call; the variant only matters inside
    // buildSplashSubcomponent.
    switch (variant) {
      case 0:
        // A key that is not a SplashFragment fails here with ClassCastException.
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
   * Returns a new injector on each call; nothing is cached, so repeated calls give distinct
   * objects.
   */
  public final ReceiverScope buildSplashSubcomponent(SplashFragment keyParam) {
    int variant = this.variant;
    AndroidInjector parentComponent = this.parentComponent;
    switch (variant) {
      case 0:
        // getClass() is called only for its effect: a null keyParam throws NullPointerException
        // before anything is built.
        keyParam.getClass();
        // Every variant except 10 hands parentComponent to Checks.requireNullObject before
        // returning a stub injector.
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector0();
      case 1:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector1();
      case 2:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector2();
      case 3:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector3();
      case 4:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector4();
      case 5:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector5();
      case 6:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector6();
      case 7:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector7();
      case 8:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector8();
      case 9:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector9();
      case 10:
        keyParam.getClass();
        // Variant 10 casts parentComponent to ActivityInjector; a parent of any other type
        // throws ClassCastException here.
        ActivityInjector activityComponent = (ActivityInjector) parentComponent;
        AppComponent app = appComponent;
        return new SplashFragmentInjector(app, activityComponent);
      case 11:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector11();
      case 12:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector12();
      case 13:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector13();
      case 14:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector14();
      case 15:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector15();
      case 16:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector16();
      case 17:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector17();
      case 18:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector18();
      case 19:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector19();
      case 20:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector20();
      case 21:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector21();
      case 22:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector22();
      case 23:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector23();
      case 24:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector24();
      case 25:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector25();
      case 26:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector26();
      case 27:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector27();
      case 28:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjector28();
      // Any variant outside 0 to 28, negative values included, ends up here.
      default:
        keyParam.getClass();
        Checks.requireNullObject(parentComponent);
        return new SplashStubInjectorDefault();
    }
  }

  /**
   * The variant field is public and not final, so it can change after construction and alter what
   * later calls build.
   */
  public SplashSubcomponentFactory(AppComponent appComponent, AndroidInjector parentComponent, int variant) {
    this.variant = variant;
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }
}
