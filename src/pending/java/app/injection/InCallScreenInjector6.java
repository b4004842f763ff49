/*
 * Members injector for InCallScreenFragment that keeps the given ActivityMapInjector as helper.
 * inject casts its argument, calls buildInjectorMap on the helper without storing the result, and
 * assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

import app.di.members.CallScope;

public final class InCallScreenInjector6 implements CallScope {
    public final ActivityMapInjector helper;

    public InCallScreenInjector6(AppComponent component, ActivityMapInjector helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        InCallScreenFragment target = (InCallScreenFragment) instance;
        helper.buildInjectorMap();
        throw null;
    }
}
