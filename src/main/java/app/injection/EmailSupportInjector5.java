/*
 * Injects an EmailSupportFragment through TimerScope; inject casts its untyped argument, so a
 * wrong type fails there with ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjector5 implements TimerScope {
  @Override
  public final void inject(Object fragment) {
    this.injectEmailSupport((EmailSupportFragment) fragment);
  }

  private void injectEmailSupport(EmailSupportFragment fragment) {
    throw null;
  }
}
