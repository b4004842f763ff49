/*
 * Implements the LoggerScope inject hook for CreateGroupFragment by casting the given object to
 * that class; a null argument passes the cast.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;
import app.di.members.LoggerScope;

public final class CreateGroupFragmentInjector16 implements LoggerScope {
  @Override
  public final void inject(Object instance) {
    CreateGroupFragment target = (CreateGroupFragment) instance;
    throw null;
  }
}
