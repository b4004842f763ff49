/*
 * Members injector for PTTButtonSettingFragment under ViewModelScope; inject casts its argument to
 * that fragment type.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import app.di.members.ViewModelScope;

public final class PTTButtonSettingFragmentInjector5 implements ViewModelScope {
  @Override
  public void inject(Object obj) {
    PTTButtonSettingFragment instance = (PTTButtonSettingFragment) obj;
    throw null;
  }
}
