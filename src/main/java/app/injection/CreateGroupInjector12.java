/*
 * inject casts the given object to CreateGroupFragment and assigns nothing; a wrong type fails at
 * that cast.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;

import app.di.members.LoggerScope;

public final class CreateGroupInjector12 implements LoggerScope {


    @Override
    public final void inject(Object fragment) {
        final CreateGroupFragment fragmentTypeElement = (CreateGroupFragment) fragment;
        throw null;
    }
}
