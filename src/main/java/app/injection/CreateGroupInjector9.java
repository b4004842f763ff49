/*
 * Implements LoggerScope's inject by casting its argument to CreateGroupFragment; any other
 * non-null type raises ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupInjector9 implements LoggerScope {
  @Override
  public void inject(Object instance) {
    CreateGroupFragment fragment = (CreateGroupFragment) instance;
    throw null;
  }
}
