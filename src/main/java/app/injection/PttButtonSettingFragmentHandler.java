/*
 * Members injector bound to ViewModelScope whose inject casts its argument to
 * PTTButtonSettingFragment, throwing ClassCastException for any other type.
 */
package app.injection;

import app.di.members.ViewModelScope;
import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

public final class PttButtonSettingFragmentHandler implements ViewModelScope {
  @Override
  public final void inject(Object obj1) {
    PTTButtonSettingFragment obj = (PTTButtonSettingFragment) obj1;
    throw null;
  }
}
