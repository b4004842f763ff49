/*
 * Casts the object given to inject to CreateGroupFragment, so an object of another type fails at
 * that cast.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;
import app.di.members.LoggerScope;

public final class CreateGroupInjector2 implements LoggerScope {

    @Override
    public final void inject(Object obj) {
        CreateGroupFragment instance = (CreateGroupFragment) obj;
        throw null;
    }
}
