/*
 * Members injector bound to TimerScope whose inject casts its argument to EmailSupportFragment,
 * throwing ClassCastException for other types.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentHandler implements TimerScope {
  @Override
  public final void inject(Object obj1) {
    EmailSupportFragment obj = (EmailSupportFragment) obj1;
    throw null;
  }
}
