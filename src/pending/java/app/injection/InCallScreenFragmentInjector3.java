/*
 * Casts its argument to InCallScreenFragment, then calls fragmentInjector() on the stored parent
 * and discards the result. Only the parent is kept from the constructor; a null parent throws
 * NullPointerException at that call.
 */
package app.injection;

import app.di.members.CallScope;

import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector3 implements CallScope {
    public final InCallScreenParentComponent parentComponent;

    public InCallScreenFragmentInjector3(AppComponent appComponent, InCallScreenParentComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final void inject(Object o) {
        InCallScreenFragment fragment = (InCallScreenFragment) o;
        parentComponent.fragmentInjector();
        throw null;
    }
}
