package app.injection;

import com.milalia.eptt.android.fragment.ActivationFragment;
import components.ActivationFragmentComponent;

/**
 * Stateless members injector for ActivationFragment.
 */
public final class ActivationFragmentInjector3 implements ActivationFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        ActivationFragment fragment = (ActivationFragment) o;
        throw null;
    }
}
