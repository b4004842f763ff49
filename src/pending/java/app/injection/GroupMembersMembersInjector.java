/*
 * inject casts its target to GroupMembersFragment, so any other type throws ClassCastException,
 * then calls the presenter and throws NullPointerException through throw null.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.members.UserScope;

/**
 * GroupMembersFragment injector backed by a FragmentProviderMap presenter; the component is not kept.
 */
public final class GroupMembersMembersInjector implements UserScope {
    @NonNull
    public final FragmentProviderMap presenter;

    public GroupMembersMembersInjector(@NonNull AppComponent component, @NonNull FragmentProviderMap presenter) {
        this.presenter = presenter;
    }

    @Override
    public void inject(Object thisTarget) {
        com.milalia.eptt.android.fragment.GroupMembersFragment some = (com.milalia.eptt.android.fragment.GroupMembersFragment) thisTarget;
        // Reached only after a successful cast, and always followed by the throw below, so inject
        // never returns normally.
        presenter.dispatchingAndroidInjector();
        throw null;
    }
}
