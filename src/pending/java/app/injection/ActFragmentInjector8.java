package app.injection;

import com.milalia.eptt.android.fragment.ActFragment;
import components.ActFragmentComponent;

/**
 * Stateless members injector for ActFragment.
 */
public final class ActFragmentInjector8 implements ActFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        ActFragment fragment = (ActFragment) o;
        throw null;
    }
}
