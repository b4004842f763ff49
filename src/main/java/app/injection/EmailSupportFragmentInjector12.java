/*
 * Members injector for EmailSupportFragment under TimerScope; inject casts its argument to that
 * fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.EmailSupportFragment;
import app.di.members.TimerScope;

public final class EmailSupportFragmentInjector12 implements TimerScope {
  @Override
  public void inject(Object obj) {
    EmailSupportFragment instance = (EmailSupportFragment) obj;
    throw null;
  }
}
