/*
 * Provides a ThreadScope injector for ContactListFragment that keeps only its
 * TabFragmentPartialInjector. inject casts the argument, throwing ClassCastException for other
 * types, and then calls registerSubsetProviders on the controller.
 */
package app.injection;

import app.di.members.ThreadScope;

import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector12 implements ThreadScope {
    public final TabFragmentPartialInjector controller;

    public ContactListFragmentInjector12(
        AppComponent component,
        TabFragmentPartialInjector controller) {
        this.controller = controller;
    }

    @Override
    public void inject(Object instance) {
        ContactListFragment frag = (ContactListFragment) instance;
        controller.registerSubsetProviders();
        throw null;
    }
}
