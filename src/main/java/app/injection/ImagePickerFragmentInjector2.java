/*
 * Factory that builds an ImagePickerInjector for an ImagePickerFragment and chooses the
 * constructor by its int id. create casts the argument and calls createBuilder. Every branch of
 * createBuilder passes the app component. Ids 0 to 6 first hand source to
 * LogHelper.requireNullObject, and any other id passes source cast to ActivityComponent. The
 * two-argument constructor fixes id at 7.
 */
package app.injection;

import app.di.members.StreamScope;
import app.util.HashUtil;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.ImagePickerFragment;

public final class ImagePickerFragmentInjector2 implements dagger.android.AndroidInjector.Factory {
  /**
   * Mutable selector read by both switches; changing it redirects later create calls.
   */
  public int id;

  public final AppComponent component;

  public final dagger.android.AndroidInjector source;

  // 7 selects the factory that builds on the activity component.
  public ImagePickerFragmentInjector2(AppComponent component, ActivityComponent source) {
    this(component, source, 7);
  }

  @Override
  public dagger.android.AndroidInjector create(Object instance) {
    // The cast happens here, so a non-ImagePickerFragment argument fails before createBuilder;
    // every case is identical.
    switch (id) {
      case 0:
        return createBuilder((ImagePickerFragment) instance);
      case 1:
        return createBuilder((ImagePickerFragment) instance);
      case 2:
        return createBuilder((ImagePickerFragment) instance);
      case 3:
        return createBuilder((ImagePickerFragment) instance);
      case 4:
        return createBuilder((ImagePickerFragment) instance);
      case 5:
        return createBuilder((ImagePickerFragment) instance);
      case 6:
        return createBuilder((ImagePickerFragment) instance);
      default:
        return createBuilder((ImagePickerFragment) instance);
    }
  }

  public StreamScope createBuilder(ImagePickerFragment instance) {
    int id = this.id;
    // Fields are copied to locals once, so a single call works on one snapshot of the mutable id.
    AppComponent component = this.component;
    dagger.android.AndroidInjector source = this.source;
    switch (id) {
      case 0:
        // Dereferences instance, so a null fragment throws NullPointerException; each branch
        // repeats this.
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new ImagePickerInjector(component);
      case 1:
        instance.getClass();
        LogHelper.requireNullObject(source);
        // The literal 0 here and the typed nulls below pick a constructor overload at compile
        // time; each call passes only component plus that one argument.
        return new ImagePickerInjector(component, 0);
      case 2:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new ImagePickerInjector(component, (Object) null);
      case 3:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new ImagePickerInjector(component, (HashUtil) null);
      case 4:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new ImagePickerInjector(component, (BaseFragmentInjector2) null);
      case 5:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new ImagePickerInjector(component, (InjectorBaseC) null);
      case 6:
        instance.getClass();
        LogHelper.requireNullObject(source);
        return new ImagePickerInjector(component, (InjectorBaseA) null);
      default:
        instance.getClass();
        // Reached by id 7 from the short constructor or by any id outside 0 to 6; source must be
        // an ActivityComponent, or this cast throws ClassCastException.
        ActivityComponent activityComponent = (ActivityComponent) source;
        return new ImagePickerInjector(component, activityComponent);
    }
  }

  public ImagePickerFragmentInjector2(AppComponent component, dagger.android.AndroidInjector source, int id) {
    this.id = id;
    this.component = component;
    this.source = source;
  }
}
