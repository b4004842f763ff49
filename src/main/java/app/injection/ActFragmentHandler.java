/*
 * Members injector bound to ConfigScope; inject casts its argument to ActFragment and throws
 * ClassCastException for any other type.
 */
package app.injection;

import app.di.members.ConfigScope;
import com.milalia.eptt.android.fragment.ActFragment;

public final class ActFragmentHandler implements ConfigScope {
  @Override
  public final void inject(Object obj1) {
    ActFragment obj = (ActFragment) obj1;
    throw null;
  }
}
