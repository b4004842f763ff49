/*
 * Casts the object handed to inject to CreateGroupFragment, so passing another type raises
 * ClassCastException; the method sets no field on it.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjectorStub implements LoggerScope {

    @Override
    public final void inject(Object object) {
        CreateGroupFragment createGroupFragment = (CreateGroupFragment)object;
        throw null;
    }
}
