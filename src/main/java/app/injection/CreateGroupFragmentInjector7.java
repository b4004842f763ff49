/*
 * Implements LoggerScope for CreateGroupFragment; inject casts its argument to
 * CreateGroupFragment, rejecting other non-null types with ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector7 implements LoggerScope {

    @Override
    public final void inject(Object instance) {
        CreateGroupFragment fragment = (CreateGroupFragment) instance;
        throw null;
    }
}
