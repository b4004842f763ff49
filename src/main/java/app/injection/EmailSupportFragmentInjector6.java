package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

/**
 * Implements TimerScope's inject for EmailSupportFragment. The cast rejects an argument of any
 * other type with a ClassCastException.
 */
public final class EmailSupportFragmentInjector6 implements TimerScope {
   @Override
   public void inject(Object instance) {
      EmailSupportFragment injectedFragment = (EmailSupportFragment)instance;
      throw null;
   }
}
