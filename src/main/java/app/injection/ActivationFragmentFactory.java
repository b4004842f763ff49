/*
 * Builds the members injector for an ActivationFragment, picking the injector class by the integer
 * kind set at construction. create casts the instance and hands it to createFor, which null-checks
 * the fragment. Kind 10 then builds its injector from container together with arg cast to
 * ActivityInjector. Every other kind passes arg to LogHelper.requireNullObject and returns an
 * injector made with no arguments. The two-argument constructor delegates with kind 10, so
 * factories built through it take the path that reads arg.
 */
package app.injection;

import app.di.members.TaskScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.ActivationFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

/**
 * Callers reach it through DpadPlayBackInjectorFactory.create, while the choice of injector stays
 * inside createFor. createFor is also public and can be called directly with a fragment that is
 * already cast.
 */
public final class ActivationFragmentFactory implements DpadPlayBackInjectorFactory {
  /**
   * Read only by the kind-10 branch of createFor; every other kind ignores it.
   */
  public final AppComponent container;
  /**
   * Read by both switches on each call. Because it is public and not final, a later assignment
   * changes which injector the next call builds. Any value outside 0 to 28, negatives included,
   * takes the default branch.
   */
  public int kind;

  /**
   * Only kind 10 reads this as an ActivityInjector; every other kind hands it to
   * LogHelper.requireNullObject instead.
   */
  public final AndroidInjector arg;

  /**
   * Stores component as arg and fixes kind at 10, the one branch that casts arg back to
   * ActivityInjector, so the declared parameter type matches that cast.
   */
  public ActivationFragmentFactory(AppComponent container, final ActivityInjector component) {
    this(container, component, 10);
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Every case, default included, does the same cast and call, so kind has no effect in this
    // method. A non-ActivationFragment throws ClassCastException here, and a null passes the cast
    // only to fail in createFor.
    switch (kind) {
      case 0: return createFor((ActivationFragment) instance);
      case 1: return createFor((ActivationFragment) instance);
      case 2: return createFor((ActivationFragment) instance);
      case 3: return createFor((ActivationFragment) instance);
      case 4: return createFor((ActivationFragment) instance);
      case 5: return createFor((ActivationFragment) instance);
      case 6: return createFor((ActivationFragment) instance);
      case 7: return createFor((ActivationFragment) instance);
      case 8: return createFor((ActivationFragment) instance);
      case 9: return createFor((ActivationFragment) instance);
      case 10: return createFor((ActivationFragment) instance);
      case 11: return createFor((ActivationFragment) instance);
      case 12: return createFor((ActivationFragment) instance);
      case 13: return createFor((ActivationFragment) instance);
      case 14: return createFor((ActivationFragment) instance);
      case 15: return createFor((ActivationFragment) instance);
      case 16: return createFor((ActivationFragment) instance);
      case 17: return createFor((ActivationFragment) instance);
      case 18: return createFor((ActivationFragment) instance);
      case 19: return createFor((ActivationFragment) instance);
      case 20: return createFor((ActivationFragment) instance);
      case 21: return createFor((ActivationFragment) instance);
      case 22: return createFor((ActivationFragment) instance);
      case 23: return createFor((ActivationFragment) instance);
      case 24: return createFor((ActivationFragment) instance);
      case 25: return createFor((ActivationFragment) instance);
      case 26: return createFor((ActivationFragment) instance);
      case 27: return createFor((ActivationFragment) instance);
      case 28: return createFor((ActivationFragment) instance);
      default: return createFor((ActivationFragment) instance);
    }
  }

  /**
   * Neither kind nor the type of component is checked here; a mismatch appears as
   * ClassCastException only when kind 10 reaches createFor.
   */
  public ActivationFragmentFactory(AppComponent container, AndroidInjector component, int kind) {
    this.kind = kind;
    this.container = container;
    this.arg = component;
  }

  // Only kind 10 builds an injector from the component argument.
  public final TaskScope createFor(final ActivationFragment fragment) {
    // Example: with kind 3, the fragment is null-checked, arg goes to LogHelper.requireNullObject,
    // and a new ActivationFragmentInjector2 is returned. With kind 42, the default branch returns
    // a new ActivationInjectorB. Each call creates a fresh injector.
    switch (kind) {
      case 0:
      {
        // getClass() serves only as a null check: a null fragment throws NullPointerException
        // before arg is touched, and the fragment is used for nothing else.
        fragment.getClass();
        // arg goes in as a plain Object, and the injector returned below is built without it.
        LogHelper.requireNullObject(arg);
        return new ActivationInjector();
      }
      case 1:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector();
      }
      case 2:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationInjector2();
      }
      case 3:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector2();
      }
      case 4:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationInjector3();
      }
      case 5:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector3();
      }
      case 6:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector4();
      }
      case 7:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjectorA();
      }
      case 8:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjectorB();
      }
      case 9:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector5();
      }
      case 10:
      {
        fragment.getClass();
        // The cast throws ClassCastException if arg is not an ActivityInjector, for example when
        // this constructor was given a different injector with kind 10.
        ActivityInjector component = (ActivityInjector) arg;
        // This is the only injector in this class built with arguments; it gets both the shared
        // container and the cast component.
        return new ActivationInjector4(container, component);
      }
      case 11:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector6();
      }
      case 12:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector7();
      }
      case 13:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationInjector5();
      }
      case 14:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationInjector6();
      }
      case 15:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationInjector7();
      }
      case 16:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector8();
      }
      case 17:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentAltInjector();
      }
      case 18:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector9();
      }
      case 19:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector10();
      }
      case 20:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector11();
      }
      case 21:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector12();
      }
      case 22:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector13();
      }
      case 23:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector14();
      }
      case 24:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector15();
      }
      case 25:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentAltInjector2();
      }
      case 26:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector16();
      }
      case 27:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationFragmentInjector18();
      }
      case 28:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new ActivationInjector8();
      }
      default:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        // Reached for any kind not listed above.
        return new ActivationInjectorB();
      }
    }
  }
}
