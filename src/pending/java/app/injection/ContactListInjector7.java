/*
 * Members injector for ContactListFragment. It stores only the ComponentFactoryMap delegate and
 * drops the AppComponent. inject casts the instance first, so a wrong type fails before
 * delegate.registerFactories() is called.
 */
package app.injection;

import app.di.members.ThreadScope;

import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListInjector7 implements ThreadScope {
    public final ComponentFactoryMap delegate;

    public ContactListInjector7(AppComponent appComponent, ComponentFactoryMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(Object instance) {
        ContactListFragment fragment = (ContactListFragment) instance;
        delegate.registerFactories();
        throw null;
    }
}
