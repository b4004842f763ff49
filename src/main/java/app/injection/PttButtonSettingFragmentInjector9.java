/*
 * Member injector for PTTButtonSettingFragment under the ViewModelScope interface; inject first
 * casts its argument to that fragment type.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

/**
 * Member injector for {@link com.milalia.eptt.android.fragment.PTTButtonSettingFragment}.
 */
public final class PttButtonSettingFragmentInjector9 implements ViewModelScope {
  @Override
  public void inject(Object instance) {
    PTTButtonSettingFragment typedInstance = (PTTButtonSettingFragment) instance;
    throw null;
  }
}
