/*
 * Injector for AddContactToGroupFragment that holds no dependencies; its cast rejects any other
 * argument type with ClassCastException.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupFragmentInjector11 implements EventScope {
    @Override
    public final void inject(Object fragment) {
        AddContactToGroupFragment instance = ((AddContactToGroupFragment) fragment);
        throw null;
    }
}
