/*
 * Implements TimerScope's inject by casting its argument to EmailSupportFragment; other non-null
 * types raise ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjectorB2 implements TimerScope {
  @Override
  public void inject(Object instance) {
    EmailSupportFragment fragment = (EmailSupportFragment) instance;
    throw null;
  }
}
