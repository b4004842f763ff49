package app.injection;

import com.milalia.eptt.android.fragment.EmailSupportFragment;
import injectors.EmailSupportFragmentInjector;

/**
 * Injector for EmailSupportFragment. The cast fails for other types.
 */
public final class EmailSupportMembersInjector2 implements EmailSupportFragmentInjector {
    @Override
    public final void a(Object obj) {
        EmailSupportFragment emailSupportFragment = (EmailSupportFragment) obj;

        throw null;
    }
}
