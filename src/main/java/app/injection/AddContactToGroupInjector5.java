/*
 * EventScope members injector for AddContactToGroupFragment; inject casts its untyped target, so
 * any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector5 implements EventScope {
    @Override
    public final void inject(Object target) {
        AddContactToGroupFragment obj = (AddContactToGroupFragment) target;
        throw null;
    }
}
