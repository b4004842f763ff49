/*
 * LoggerScope inject implementation for CreateGroupFragment; its first step casts the argument, so
 * other types throw ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector3 implements LoggerScope {
    @Override
    public final void inject(Object instance) {
        CreateGroupFragment fragment = (CreateGroupFragment) instance;
        throw null;
    }
}
