/*
 * Injects an AboutFragment through GroupScope; inject casts its argument, so any other type throws
 * ClassCastException before the private step runs.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutInjector6 implements GroupScope {
  @Override
  public final void inject(Object fragment) {
    this.injectAbout((AboutFragment) fragment);
  }

  private void injectAbout(AboutFragment fragment) {
    throw null;
  }
}
