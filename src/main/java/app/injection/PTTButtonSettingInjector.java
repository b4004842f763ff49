/*
 * Members injector behind ViewModelScope; inject casts the untyped instance it receives to
 * PTTButtonSettingFragment.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PTTButtonSettingInjector implements ViewModelScope {
   @Override
   public final void inject(final Object instance) {
      PTTButtonSettingFragment fragment = (PTTButtonSettingFragment)instance;
      throw null;
   }
}
