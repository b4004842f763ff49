/*
 * Implements BufferScope's inject for LegalNoticesFragment by casting the argument and passing it
 * to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import app.di.members.BufferScope;

public final class LegalNoticesMembersInjector implements BufferScope {
    @Override
    public final void inject(Object instance) {
        injectLegalNoticesFragment((LegalNoticesFragment) instance);
    }

    private LegalNoticesFragment injectLegalNoticesFragment(LegalNoticesFragment instance) {
        throw null;
    }
}
