/*
 * Implements LoggerScope's inject for CreateGroupFragment; the argument is cast to
 * CreateGroupFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;

import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector4 implements LoggerScope {
    @Override
    public final void inject(Object object) {
        CreateGroupFragment createGroupFragment = (CreateGroupFragment)object;
        throw null;
    }
}
