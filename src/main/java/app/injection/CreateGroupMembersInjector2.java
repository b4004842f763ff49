/*
 * Implements LoggerScope; inject starts by casting its argument to CreateGroupFragment, so any
 * other type raises ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;

import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupMembersInjector2 implements LoggerScope {
    @Override
    public final void inject(Object obj) {
        CreateGroupFragment fragment = (CreateGroupFragment) obj;

        throw null;
    }
}
