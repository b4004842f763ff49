/*
 * TimerScope injector for EmailSupportFragment: inject casts its argument, so another non-null
 * type throws ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector8 implements TimerScope {
  @Override
  public void inject(Object instance) {
    EmailSupportFragment cast = (EmailSupportFragment) instance;
    throw null;
  }
}
