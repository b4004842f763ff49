package app.injection;

import app.di.members.ThreadScope;

import com.milalia.eptt.android.fragment.ContactListFragment;

/**
 * Keeps only the TabFragmentInjector5. The AppComponent argument is accepted but not stored.
 */
public final class ContactListFragmentInjector4 implements ThreadScope { public final TabFragmentInjector5 contactsDependency; public ContactListFragmentInjector4(AppComponent component, TabFragmentInjector5 contactsDependency) {
    // A non-ContactListFragment argument fails at the cast before the dependency builds its
    // injector.
    this.contactsDependency = contactsDependency;} @Override public final void inject(Object o) { ContactListFragment instance = (ContactListFragment) o; this.contactsDependency.buildInjector(); throw null;} }
