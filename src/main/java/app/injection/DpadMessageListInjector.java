/*
 * Implements DpadMessageListFragmentMembersInjector's inject by casting its argument to
 * DpadMessageListFragment, so any other non-null type raises ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.messaging.DpadMessageListFragment;

import app.di.dpad.DpadMessageListFragmentMembersInjector;

public final class DpadMessageListInjector implements DpadMessageListFragmentMembersInjector {
  @Override
  public void inject(Object instance) {
    DpadMessageListFragment fragment = (DpadMessageListFragment) instance;
    throw null;
  }
}
