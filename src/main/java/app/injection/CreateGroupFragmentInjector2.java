/*
 * Member injector for CreateGroupFragment; inject casts the given object to that type, throwing
 * ClassCastException for anything else.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector2 implements LoggerScope {
  @Override
  public void inject(Object object) {
    CreateGroupFragment instance = ((CreateGroupFragment) object);
    throw null;
  }
}
