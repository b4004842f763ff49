package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

/**
 * Members injector for PTTButtonSettingFragment instances.
 */
public final class PttButtonSettingInjectorB implements ViewModelScope {
  @Override
  public void inject(Object instance) {
    // Any other type fails here with ClassCastException.
    PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) instance;
    throw null;
  }
}
