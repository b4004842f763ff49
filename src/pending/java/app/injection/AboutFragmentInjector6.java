package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;
import components.AboutFragmentComponent;

/**
 * Stateless members injector for AboutFragment.
 */
public final class AboutFragmentInjector6 implements AboutFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        AboutFragment fragment = (AboutFragment) o;
        throw null;
    }
}
