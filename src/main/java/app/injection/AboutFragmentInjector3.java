/*
 * Member injector whose inject method accepts only an AboutFragment, casting the given object to
 * that type.
 */
package app.injection;

import app.di.members.GroupScope;
import com.milalia.eptt.android.fragment.AboutFragment;

public final class AboutFragmentInjector3 implements GroupScope {
  @Override
  public void inject(Object object) {
    AboutFragment instance = ((AboutFragment) object);
    throw null;
  }
}
