package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

/**
 * Member injector for PTTButtonSettingFragment; it keeps no fields or state.
 */
public final class PttButtonSettingInjector7 implements ViewModelScope {
  @Override
  public final void inject(Object fragment) {
    this.injectPttButtonSetting((PTTButtonSettingFragment) fragment);
  }

  private void injectPttButtonSetting(PTTButtonSettingFragment fragment) {
    throw null;
  }
}
