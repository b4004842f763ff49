/*
 * Implements the ViewModelScope inject hook for PTTButtonSettingFragment; inject casts its
 * argument to that class, and other classes raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import app.di.members.ViewModelScope;

public final class PttButtonSettingFragmentInjector11 implements ViewModelScope {
  @Override
  public final void inject(Object instance) {
    PTTButtonSettingFragment target = (PTTButtonSettingFragment) instance;
    throw null;
  }
}
