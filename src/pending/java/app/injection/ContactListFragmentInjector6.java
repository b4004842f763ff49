/*
 * Casts its argument to ContactListFragment, then calls fragmentInjector() on the parent component
 * and discards the result. The constructor takes an AppComponent but keeps only the parent, so a
 * null parent fails at inject time.
 */
package app.injection;

import app.di.members.ThreadScope;

import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector6 implements ThreadScope {
    public final ContactListParentComponent parentComponent;

    public ContactListFragmentInjector6(AppComponent appComponent, ContactListParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final void inject(Object o) {
        ContactListFragment fragment = (ContactListFragment) o;
        parentComponent.fragmentInjector();
        throw null;
    }
}
