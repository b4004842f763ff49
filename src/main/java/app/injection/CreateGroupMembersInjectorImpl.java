/*
 * Implements LoggerScope for CreateGroupFragment. inject first casts its Object argument, so any
 * instance of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupMembersInjectorImpl implements LoggerScope {

    public CreateGroupMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        CreateGroupFragment fragment = (CreateGroupFragment) instance;
        throw null;
    }

}
