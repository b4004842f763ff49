/*
 * Members injector for InCallScreenFragment. It stores only the TabFragmentInjector12 delegate and
 * drops the AppComponent. inject casts first, so a wrong type fails before
 * delegate.bindActivityClasses() is called.
 */
package app.injection;

import app.di.members.CallScope;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenInjector8 implements CallScope {
    public final TabFragmentInjector12 delegate;

    public InCallScreenInjector8(AppComponent app, TabFragmentInjector12 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void inject(Object instance) {
        InCallScreenFragment fragment = (InCallScreenFragment) instance;
        delegate.bindActivityClasses();
        throw null;
    }
}
