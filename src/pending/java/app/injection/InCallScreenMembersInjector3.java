/*
 * inject casts its target to InCallScreenFragment, so other types throw ClassCastException, then
 * calls the presenter and throws NullPointerException through throw null.
 */
package app.injection;

import androidx.annotation.NonNull;

import app.di.members.CallScope;

/**
 * InCallScreenFragment injector backed by a FragmentInjectorMap2 presenter; the component is not kept.
 */
public final class InCallScreenMembersInjector3 implements CallScope {
    @NonNull
    public final FragmentInjectorMap2 presenter;

    public InCallScreenMembersInjector3(@NonNull AppComponent component, @NonNull FragmentInjectorMap2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void inject(Object thisTarget) {
        com.milalia.eptt.android.fragment.InCallScreenFragment some = (com.milalia.eptt.android.fragment.InCallScreenFragment) thisTarget;
        // Reached only after a successful cast, and always followed by the throw below, so inject
        // never returns normally.
        presenter.dispatchingAndroidInjector();
        throw null;
    }
}
