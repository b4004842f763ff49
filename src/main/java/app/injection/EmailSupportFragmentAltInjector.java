/*
 * Implements TimerScope's inject for EmailSupportFragment by casting the host, so another type
 * fails with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.EmailSupportFragment;

import app.di.members.TimerScope;

public final class EmailSupportFragmentAltInjector implements TimerScope {
    @Override
    public final void inject(Object host) {
        final EmailSupportFragment mInstance = ((EmailSupportFragment)host);
        throw null;
    }
}
