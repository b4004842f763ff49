/*
 * Members injector for CreateGroupFragment under LoggerScope; inject casts its argument to that
 * fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;
import app.di.members.LoggerScope;

public final class CreateGroupFragmentInjector8 implements LoggerScope {
  @Override
  public void inject(Object obj) {
    CreateGroupFragment instance = (CreateGroupFragment) obj;
    throw null;
  }
}
