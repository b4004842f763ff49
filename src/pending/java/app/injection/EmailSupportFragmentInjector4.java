package app.injection;

import com.milalia.eptt.android.fragment.EmailSupportFragment;
import components.EmailSupportFragmentComponent;

/**
 * Stateless members injector for EmailSupportFragment.
 */
public final class EmailSupportFragmentInjector4 implements EmailSupportFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        EmailSupportFragment fragment = (EmailSupportFragment) o;
        throw null;
    }
}
