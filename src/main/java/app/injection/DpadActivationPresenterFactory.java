/*
 * Factory that, given a DpadActivationFragment, returns one of nineteen injector classes chosen by
 * the integer kind. create casts its argument and delegates to createPresenter, which rejects a
 * null fragment with NullPointerException and then switches on kind: eighteen branches call
 * LogHelper.requireNullObject on presenter and return a new no-argument injector, while kind 11
 * passes component and presenter, cast to ActivityInjector, into DpadActivationFragmentInjector2.
 * The two-argument constructor defaults kind to 11, so factories built with it take that branch.
 */
package app.injection;

import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import app.di.dpad.DpadActivationMembersInjection;
import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.activation.DpadActivationFragment;

public final class DpadActivationPresenterFactory implements DpadPlayBackInjectorFactory {
  /**
   * Passed on only in the kind 11 branch; every other branch ignores it.
   */
  public final AppComponent component;

  /**
   * Declared as AndroidInjector, but branch 11 casts it to ActivityInjector, so with the
   * three-argument constructor and kind 11 any other implementation throws ClassCastException in
   * createPresenter.
   */
  public final AndroidInjector presenter;

  // Selects which injector createPresenter builds.
  public int kind;

  /**
   * Example: new DpadActivationPresenterFactory(c, a) sets kind 11, so create(f) returns new
   * DpadActivationFragmentInjector2(c, a), and the ActivityInjector parameter type makes that
   * branch's cast succeed.
   */
  public DpadActivationPresenterFactory(AppComponent component, ActivityInjector presenter) {
    this(component, presenter, 11);
  }

  /**
   * kind is stored without a range check; any value outside 0 to 17 reaches the default branches.
   */
  public DpadActivationPresenterFactory(AppComponent component, AndroidInjector presenter, int kind) {
    this.kind = kind;
    this.component = component;
    this.presenter = presenter;
  }

  @Override
  public AndroidInjector create(Object instance) {
    DpadActivationFragment fragment;
    fragment = (DpadActivationFragment) instance;

    // Every case, default included, calls createPresenter with the cast fragment, so the returned
    // injector is decided only by createPresenter's own switch on kind.
    switch (this.kind) {
      case 0:
        return this.createPresenter(fragment);
      case 1:
        return this.createPresenter(fragment);
      case 2:
        return this.createPresenter(fragment);
      case 3:
        return this.createPresenter(fragment);
      case 4:
        return this.createPresenter(fragment);
      case 5:
        return this.createPresenter(fragment);
      case 6:
        return this.createPresenter(fragment);
      case 7:
        return this.createPresenter(fragment);
      case 8:
        return this.createPresenter(fragment);
      case 9:
        return this.createPresenter(fragment);
      case 10:
        return this.createPresenter(fragment);
      case 11:
        return this.createPresenter(fragment);
      case 12:
        return this.createPresenter(fragment);
      case 13:
        return this.createPresenter(fragment);
      case 14:
        return this.createPresenter(fragment);
      case 15:
        return this.createPresenter(fragment);
      case 16:
        return this.createPresenter(fragment);
      case 17:
        return this.createPresenter(fragment);
      default:
        return this.createPresenter(fragment);
    }
  }

  public DpadActivationMembersInjection createPresenter(DpadActivationFragment fragment) {
    // kind is read again on every call and, being public and non-final, may differ from its
    // constructor value; for example kind 17 yields DpadActivationFragmentInjectorB, while kind 18
    // or -1 yields DpadActivationFragmentInjector6.
    switch (this.kind) {
    case 0:
        // Each branch checks fragment first, so a null fragment throws NullPointerException before
        // presenter is touched or any injector is created.
        if (fragment == null) {
          throw null;
        } else {
          // Called on presenter in every branch except kind 11, always before the new injector is
          // returned.
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector5();
        }
      case 1:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationInjector4();
        }
      case 2:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector7();
        }
      case 3:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector9();
        }
      case 4:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector10();
        }
      case 5:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationInjector5();
        }
      case 6:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationInjector6();
        }
      case 7:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector11();
        }
      case 8:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector12();
        }
      case 9:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationInjector();
        }
      case 10:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector();
        }
      case 11:
        if (fragment == null) {
          throw null;
        } else {
          // The only branch that hands dependencies to its injector: component and presenter go
          // into the constructor, and requireNullObject is not called.
          return new DpadActivationFragmentInjector2(this.component, (ActivityInjector)
              this.presenter);
        }
      case 12:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationMembersInjector();
        }
      case 13:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationInjector2();
        }
      case 14:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector3();
        }
      case 15:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector4();
        }
      case 16:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationInjector3();
        }
      case 17:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjectorB();
        }
      default:
        if (fragment == null) {
          throw null;
        } else {
          LogHelper.requireNullObject(this.presenter);
          return new DpadActivationFragmentInjector6();
        }
    }
  }

}
