/*
 * Member injector for PTTButtonSettingFragment; inject casts its argument to that fragment type,
 * so any other object throws ClassCastException.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentInjector2 implements ViewModelScope {
  @Override
  public void inject(Object object) {
    PTTButtonSettingFragment instance = ((PTTButtonSettingFragment) object);
    throw null;
  }
}
