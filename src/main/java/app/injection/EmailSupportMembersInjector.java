/*
 * Implements TimerScope's inject for EmailSupportFragment: the argument is cast to that type and
 * passed to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.EmailSupportFragment;
import app.di.members.TimerScope;

public final class EmailSupportMembersInjector implements TimerScope {
    @Override
    public final void inject(Object instance) {
        injectEmailSupportFragment((EmailSupportFragment) instance);
    }

    private EmailSupportFragment injectEmailSupportFragment(EmailSupportFragment instance) {
        throw null;
    }
}
