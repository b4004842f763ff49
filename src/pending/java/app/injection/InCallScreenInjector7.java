/*
 * Keeps just the TabFragmentInjector11 passed to the constructor, not the AppComponent. inject
 * casts the argument to InCallScreenFragment, throwing ClassCastException on a mismatch, before
 * calling helper.androidInjector().
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;
import app.di.members.CallScope;

/**
 * Members injector for InCallScreenFragment under CallScope, with a TabFragmentInjector11 as
 * its helper.
 */
public final class InCallScreenInjector7 implements CallScope {

    public final TabFragmentInjector11 helper;

    public InCallScreenInjector7(AppComponent appComponent, TabFragmentInjector11 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        InCallScreenFragment fragment = (InCallScreenFragment) instance;
        helper.androidInjector();
        throw null;
    }
}
