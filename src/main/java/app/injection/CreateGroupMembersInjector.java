/*
 * Implements LoggerScope's inject for CreateGroupFragment by casting the argument and handing it
 * to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;
import app.di.members.LoggerScope;

public final class CreateGroupMembersInjector implements LoggerScope {
    @Override
    public final void inject(Object instance) {
        injectCreateGroupFragment((CreateGroupFragment) instance);
    }

    private CreateGroupFragment injectCreateGroupFragment(CreateGroupFragment instance) {
        throw null;
    }
}
