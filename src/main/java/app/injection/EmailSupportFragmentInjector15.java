/*
 * Member injector for EmailSupportFragment under the TimerScope interface; inject casts its
 * argument to EmailSupportFragment first.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.EmailSupportFragment}.
 */
public final class EmailSupportFragmentInjector15 implements TimerScope {
  @Override
  public void inject(Object instance) {
    EmailSupportFragment typedInstance = (EmailSupportFragment) instance;
    throw null;
  }
}
