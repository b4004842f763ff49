/*
 * Member injector for EmailSupportFragment; inject casts its argument to that fragment, throwing
 * ClassCastException for any other type.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector implements TimerScope {
  @Override
  public void inject(Object object) {
    EmailSupportFragment instance = ((EmailSupportFragment) object);
    throw null;
  }
}
