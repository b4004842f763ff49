/*
 * Injector for CreateGroupFragment: inject casts its plain Object argument, so passing any other
 * fragment type fails the cast.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupInjector implements LoggerScope {

    @Override
    public void inject(final Object anObject) {
        CreateGroupFragment target = (CreateGroupFragment) anObject;
        throw null;
    }
}
