/*
 * Injector for ContactListFragment that ignores its AppComponent argument and keeps only the
 * FragmentRegistry. inject casts the target, then calls populateProviderMap on that registry.
 */
package app.injection;

import app.di.members.ThreadScope;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListInjector3 implements ThreadScope {
    public final FragmentRegistry delegate;

    public ContactListInjector3(AppComponent component, FragmentRegistry delegate) {
      this.delegate = delegate;
    }

    @Override
    public final void inject(Object target) {
      ContactListFragment fragment = (ContactListFragment) target;
      delegate.populateProviderMap();
      throw null;
    }
}
