/*
 * Members injector bound to LoggerScope whose inject casts its argument to CreateGroupFragment,
 * throwing ClassCastException for other types.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentHandler implements LoggerScope {
  @Override
  public final void inject(Object obj1) {
    CreateGroupFragment obj = (CreateGroupFragment) obj1;
    throw null;
  }
}
