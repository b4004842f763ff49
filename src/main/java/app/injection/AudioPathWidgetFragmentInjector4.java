/*
 * Factory that turns an AudioPathWidgetFragment into a StateScope injector and picks the injector
 * class by its int id. create casts the argument and delegates to createBuilder, which switches on
 * the same id, so both methods read one shared selector. The two-argument constructor pins id to
 * 7, which reaches the default branch, the only branch that reads component.
 */
package app.injection;

import app.voice.LogHelper;
import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjector4 implements dagger.android.AndroidInjector.Factory {
  /**
   * Mutable selector read by both switches; setting it after construction changes which injector
   * later create calls return.
   */
  public int id;

  public final AppComponent component;

  /**
   * Typed as the general AndroidInjector; only the default branch downcasts it.
   */
  public final dagger.android.AndroidInjector source;

  // 7 selects the factory that builds on the activity component.
  public AudioPathWidgetFragmentInjector4(AppComponent component, ActivityComponent source) {
    this(component, source, 7);
  }

  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    // Every case makes the same call; the cast happens here, so a wrong argument type fails before
    // createBuilder runs.
    switch (id) {
      case 0:
        return createBuilder((AudioPathWidgetFragment) instance);
      case 1:
        return createBuilder((AudioPathWidgetFragment) instance);
      case 2:
        return createBuilder((AudioPathWidgetFragment) instance);
      case 3:
        return createBuilder((AudioPathWidgetFragment) instance);
      case 4:
        return createBuilder((AudioPathWidgetFragment) instance);
      case 5:
        return createBuilder((AudioPathWidgetFragment) instance);
      case 6:
        return createBuilder((AudioPathWidgetFragment) instance);
      default:
        return createBuilder((AudioPathWidgetFragment) instance);
    }
  }

  /**
   * Each of ids 0 to 6 calls LogHelper.requireNullObject on source and builds an injector
   * without arguments. The default branch casts source to ActivityComponent, so there source
   * must be one, or a ClassCastException follows.
   */
  public StateScope createBuilder(AudioPathWidgetFragment instance) {
    // id and source are copied to locals once, so one call works on a single snapshot of the
    // mutable id.
    int id = this.id;
    dagger.android.AndroidInjector source = this.source;
    switch (id) {
      case 0:
        // getClass() dereferences instance, so a null fragment throws NullPointerException before
        // any injector is built; each branch repeats this.
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new AudioPathWidgetInjector5();
      case 1:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new AudioPathWidgetInjector6();
      case 2:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new AudioPathWidgetInjector7();
      case 3:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new AudioPathWidgetInjector8();
      case 4:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new AudioPathWidgetInjector9();
      case 5:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new AudioPathWidgetInjector10();
      case 6:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new AudioPathWidgetInjector11();
      default:
        instance.getClass();
        // Example: the two-argument constructor sets id to 7, so control lands here and this cast
        // receives the ActivityComponent that constructor was given.
        ActivityComponent activityComponent = (ActivityComponent) source;
        return new AudioPathWidgetInjector12(component, activityComponent);
    }
  }

  /**
   * Stores all three values without checks; any id outside 0 to 6 behaves like 7.
   */
  public AudioPathWidgetFragmentInjector4(AppComponent component, dagger.android.AndroidInjector source, int id) {
    this.id = id;
    this.component = component;
    this.source = source;
  }
}
