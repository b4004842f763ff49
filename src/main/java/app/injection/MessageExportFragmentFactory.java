/*
 * Builds the members injector for a MessageExportFragment, with the branch picked by the integer
 * kind. create casts the instance to MessageExportFragment and calls createFor, which null-checks
 * the fragment and returns a fresh injector. Every branch gives that injector the shared
 * container. Kind 10 also hands it arg cast to ActivityInjector, while the other kinds pass arg to
 * LogHelper.requireNullObject instead. The two-argument constructor pins kind to 10.
 */
package app.injection;

import app.di.members.TokenScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.MessageExportFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

/**
 * Callers reach it through DpadPlayBackInjectorFactory.create; createFor is public as well and can
 * be called directly with a fragment that is already cast.
 */
public final class MessageExportFragmentFactory implements DpadPlayBackInjectorFactory {
  /**
   * Passed to the injector of every kind, whereas arg reaches an injector only under kind 10.
   */
  public final AppComponent container;
  /**
   * Read by both switches on each call. Because it is public and not final, a later assignment
   * changes which injector the next call builds. Any value outside 0 to 28, negatives included,
   * takes the default branch.
   */
  public int kind;

  /**
   * Only kind 10 treats this as an ActivityInjector; the other kinds pass it to
   * LogHelper.requireNullObject.
   */
  public final AndroidInjector arg;

  /**
   * Delegates with kind 10, the one branch that casts arg back to ActivityInjector, so the
   * parameter type here matches that cast.
   */
  public MessageExportFragmentFactory(AppComponent container, final ActivityInjector component) {
    this(container, component, 10);
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Every case, default included, does the same cast and call, so kind has no effect in this
    // method. A non-MessageExportFragment throws ClassCastException here, and null passes the cast
    // only to fail in createFor.
    switch (kind) {
      case 0: return createFor((MessageExportFragment) instance);
      case 1: return createFor((MessageExportFragment) instance);
      case 2: return createFor((MessageExportFragment) instance);
      case 3: return createFor((MessageExportFragment) instance);
      case 4: return createFor((MessageExportFragment) instance);
      case 5: return createFor((MessageExportFragment) instance);
      case 6: return createFor((MessageExportFragment) instance);
      case 7: return createFor((MessageExportFragment) instance);
      case 8: return createFor((MessageExportFragment) instance);
      case 9: return createFor((MessageExportFragment) instance);
      case 10: return createFor((MessageExportFragment) instance);
      case 11: return createFor((MessageExportFragment) instance);
      case 12: return createFor((MessageExportFragment) instance);
      case 13: return createFor((MessageExportFragment) instance);
      case 14: return createFor((MessageExportFragment) instance);
      case 15: return createFor((MessageExportFragment) instance);
      case 16: return createFor((MessageExportFragment) instance);
      case 17: return createFor((MessageExportFragment) instance);
      case 18: return createFor((MessageExportFragment) instance);
      case 19: return createFor((MessageExportFragment) instance);
      case 20: return createFor((MessageExportFragment) instance);
      case 21: return createFor((MessageExportFragment) instance);
      case 22: return createFor((MessageExportFragment) instance);
      case 23: return createFor((MessageExportFragment) instance);
      case 24: return createFor((MessageExportFragment) instance);
      case 25: return createFor((MessageExportFragment) instance);
      case 26: return createFor((MessageExportFragment) instance);
      case 27: return createFor((MessageExportFragment) instance);
      case 28: return createFor((MessageExportFragment) instance);
      default: return createFor((MessageExportFragment) instance);
    }
  }

  /**
   * Neither kind nor the type of component is checked here; a mismatch shows up as
   * ClassCastException only when kind 10 reaches createFor.
   */
  public MessageExportFragmentFactory(AppComponent container, AndroidInjector component, int kind) {
    this.kind = kind;
    this.container = container;
    this.arg = component;
  }

  // Only kind 10 builds an injector from the component argument.
  public final TokenScope createFor(final MessageExportFragment fragment) {
    // Example: kind 4 null-checks the fragment, passes arg to LogHelper.requireNullObject and
    // returns a new MessageExportInjector3(container). Kind 99 falls to the default and returns a
    // new MessageExportInjectorB2(container). A new injector is created on each call.
    switch (kind) {
      case 0:
      {
        // getClass() serves only as a null check: a null fragment throws NullPointerException
        // before arg is touched, and the fragment is used for nothing else.
        fragment.getClass();
        // Copying arg into a local first has the same effect as passing arg directly, as the
        // neighbouring branches do.
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        // The returned injector receives container, so it works from the same component as this
        // factory.
        return new MessageExportInjector(container);
      }
      case 1:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector(container);
      }
      case 2:
      {
        fragment.getClass();
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        return new MessageExportInjector2(container);
      }
      case 3:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector2(container);
      }
      case 4:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportInjector3(container);
      }
      case 5:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector3(container);
      }
      case 6:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector4(container);
      }
      case 7:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportInjector4(container);
      }
      case 8:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportInjectorB(container);
      }
      case 9:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector5(container);
      }
      case 10:
      {
        fragment.getClass();
        // Throws ClassCastException when arg is not an ActivityInjector.
        ActivityInjector component = (ActivityInjector) arg;
        // Unlike every other branch, this injector receives arg as well as container.
        return new MessageExportInjector5(container, component);
      }
      case 11:
      {
        fragment.getClass();
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        return new MessageExportFragmentInjector6(container);
      }
      case 12:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector7(container);
      }
      case 13:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportInjector6(container);
      }
      case 14:
      {
        fragment.getClass();
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        return new MessageExportInjector7(container);
      }
      case 15:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportInjector8(container);
      }
      case 16:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportInjector9(container);
      }
      case 17:
      {
        fragment.getClass();
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        return new MessageExportFragmentInjector8(container);
      }
      case 18:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportInjectorAlt(container);
      }
      case 19:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector9(container);
      }
      case 20:
      {
        fragment.getClass();
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        return new MessageExportFragmentInjector10(container);
      }
      case 21:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector11(container);
      }
      case 22:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector12(container);
      }
      case 23:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector13(container);
      }
      case 24:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector14(container);
      }
      case 25:
      {
        fragment.getClass();
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        return new MessageExportFragmentInjector15(container);
      }
      case 26:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportFragmentInjector16(container);
      }
      case 27:
      {
        fragment.getClass();
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        return new MessageExportFragmentInjector17(container);
      }
      case 28:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageExportInjector10(container);
      }
      default:
      {
        fragment.getClass();
        Object obj1 = arg;
        LogHelper.requireNullObject(obj1);
        // Reached for any kind not listed above.
        return new MessageExportInjectorB2(container);
      }
    }
  }
}
