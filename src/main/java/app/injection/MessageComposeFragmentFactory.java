/*
 * Builds the members injector for a MessageComposeFragment, chosen by kind. create casts the
 * instance and defers to createFor, which null-checks the fragment. Kinds 0 to 6 pass arg to
 * LogHelper.requireNullObject and return an injector made with no arguments. Any other kind casts
 * arg to ActivityComponent and builds MessageComposeInjector8 from container and that component.
 * The convenience constructor uses kind 7, which lands in that last branch.
 */
package app.injection;

import app.di.members.RouteScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.MessageComposeFragment;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class MessageComposeFragmentFactory implements DpadPlayBackInjectorFactory {
  public final AppComponent container;
  public int kind;

  public final AndroidInjector arg;

  /**
   * Kind 7 has no case of its own in createFor, so it reaches the default branch that reads
   * module.
   */
  public MessageComposeFragmentFactory(AppComponent container, final ActivityComponent module) {
    this(container, module, 7);
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // All cases are identical; a null instance passes the cast and fails inside createFor.
    switch (kind) {
      case 0: return createFor((MessageComposeFragment) instance);
      case 1: return createFor((MessageComposeFragment) instance);
      case 2: return createFor((MessageComposeFragment) instance);
      case 3: return createFor((MessageComposeFragment) instance);
      case 4: return createFor((MessageComposeFragment) instance);
      case 5: return createFor((MessageComposeFragment) instance);
      case 6: return createFor((MessageComposeFragment) instance);
      default: return createFor((MessageComposeFragment) instance);
    }
  }

  /**
   * kind is not validated, so any value outside 0 to 6, negatives included, makes createFor cast
   * arg to ActivityComponent.
   */
  public MessageComposeFragmentFactory(AppComponent container, AndroidInjector component, int kind) {
    this.kind = kind;
    this.container = container;
    this.arg = component;
  }

  // Only the default kind builds an injector from the module argument.
  public final RouteScope createFor(final MessageComposeFragment fragment) {
    switch (kind) {
      case 0:
      {
        // getClass() acts only as a null check on the fragment, which is not otherwise used.
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageComposeSecondaryInjector();
      }
      case 1:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new SecondaryMessageComposeInjector();
      }
      case 2:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageComposeSecondaryInjector2();
      }
      case 3:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageComposeFragmentInjectorAlt();
      }
      case 4:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageComposeInjectorB();
      }
      case 5:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageComposeStubInjector();
      }
      case 6:
      {
        fragment.getClass();
        LogHelper.requireNullObject(arg);
        return new MessageComposeFragmentInjectorB();
      }
      default:
      {
        fragment.getClass();
        // Throws ClassCastException when arg is not an ActivityComponent.
        ActivityComponent module = (ActivityComponent) arg;
        return new MessageComposeInjector8(container, module);
      }
    }
  }
}
