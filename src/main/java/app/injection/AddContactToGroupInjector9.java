/*
 * EventScope members injector for AddContactToGroupFragment; the cast in inject rejects an object
 * of any other type with ClassCastException before anything else runs.
 */
package app.injection;

import app.di.members.EventScope;
import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

public final class AddContactToGroupInjector9 implements EventScope {
    @Override
    public final void inject(Object obj) {
        AddContactToGroupFragment instance = (AddContactToGroupFragment) obj;
        throw null;
    }
}
