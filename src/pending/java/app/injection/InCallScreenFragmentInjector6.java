/*
 * Casts its argument to InCallScreenFragment, then invokes createClassMap on the
 * TabFragmentInjector9 kept from the constructor; a wrong argument type fails at the cast, before
 * the helper is called.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

import app.di.members.CallScope;

public final class InCallScreenFragmentInjector6 implements CallScope {
    public final TabFragmentInjector9 helper;

    public InCallScreenFragmentInjector6(AppComponent component, TabFragmentInjector9 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(java.lang.Object instance) {
        final InCallScreenFragment self = (InCallScreenFragment) instance;
        helper.createClassMap();
        throw null;
    }
}
