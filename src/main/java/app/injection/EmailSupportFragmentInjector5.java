/*
 * Implements TimerScope's inject for EmailSupportFragment; the argument is cast first, so any
 * other type raises ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector5 implements TimerScope {
  @Override
  public void inject(Object instance) {
    EmailSupportFragment target = (EmailSupportFragment) instance;
    throw null;
  }
}
