/*
 * Casts the inject target to CreateGroupFragment, so any other type throws ClassCastException,
 * then throws NullPointerException via throw null.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupMembersInjector3 implements LoggerScope {

    @Override
    public void inject(Object thisTarget) {
        CreateGroupFragment some = (com.milalia.eptt.android.fragment.CreateGroupFragment) thisTarget;
        throw null;
    }
}
