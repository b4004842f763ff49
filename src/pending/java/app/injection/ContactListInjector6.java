/*
 * Only the InjectorFactoryMap helper survives construction. inject casts to ContactListFragment,
 * which rejects other types with ClassCastException, then calls helper.androidInjector().
 */
package app.injection;

import com.milalia.eptt.android.fragment.ContactListFragment;
import app.di.members.ThreadScope;

/**
 * Members injector for ContactListFragment under ThreadScope, with a InjectorFactoryMap as its
 * helper.
 */
public final class ContactListInjector6 implements ThreadScope {

    public final InjectorFactoryMap helper;

    public ContactListInjector6(AppComponent appComponent, InjectorFactoryMap helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        ContactListFragment fragment = (ContactListFragment) instance;
        helper.androidInjector();
        throw null;
    }
}
