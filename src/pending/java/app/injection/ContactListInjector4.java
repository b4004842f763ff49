/*
 * Members injector for ContactListFragment. inject casts its argument first, so a wrong type
 * throws ClassCastException before buildBindings is called on the ComponentBindingMapProvider
 * given to the constructor.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListInjector4 implements ThreadScope {
    public final ComponentBindingMapProvider contactsPresenter;

    public ContactListInjector4(AppComponent appComponent, ComponentBindingMapProvider componentBindingMapProvider) {
        this.contactsPresenter = componentBindingMapProvider;
    }

    @Override
    public void inject(Object obj) {
        ContactListFragment contactListFragment = (ContactListFragment) obj;
        contactsPresenter.buildBindings();
        throw null;
    }
}
