/*
 * Members injector for DpadMessageListFragment under DpadMessageListFragmentMembersInjector;
 * inject casts its argument to that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;
import app.di.dpad.DpadMessageListFragmentMembersInjector;

public final class DpadMessageListFragmentInjector3
    implements DpadMessageListFragmentMembersInjector {
  @Override
  public void inject(Object obj) {
    DpadMessageListFragment instance = (DpadMessageListFragment) obj;
    throw null;
  }
}
