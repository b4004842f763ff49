/*
 * Serves as the ViewModelScope injector for PTTButtonSettingFragment; inject casts its argument,
 * so another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

import app.di.members.ViewModelScope;

public final class PttButtonSettingInjector6 implements ViewModelScope {
@Override
public final void inject(Object object) {
PTTButtonSettingFragment fragment = (PTTButtonSettingFragment) object;
throw null;
}
}
