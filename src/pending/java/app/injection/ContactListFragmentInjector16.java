/*
 * ThreadScope injector for ContactListFragment: inject casts the instance to ContactListFragment,
 * then has the held InjectorRegistry run populateFactoryMap; a wrong type fails at the cast before
 * that call.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListFragmentInjector16 implements ThreadScope {
    public final InjectorRegistry viewModel;

    public ContactListFragmentInjector16(AppComponent component, InjectorRegistry viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void inject(Object instance) {
        ContactListFragment fragment = (ContactListFragment) instance;
        viewModel.populateFactoryMap();
        throw null;
    }
}
