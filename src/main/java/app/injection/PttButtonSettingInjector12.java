/*
 * inject casts the object to PTTButtonSettingFragment; any other type throws ClassCastException
 * there, and no field of it is assigned.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;

import app.di.members.ViewModelScope;

public final class PttButtonSettingInjector12 implements ViewModelScope {


    @Override
    public final void inject(Object fragment) {
        final PTTButtonSettingFragment fragmentTypeElement = (PTTButtonSettingFragment) fragment;
        throw null;
    }
}
