/*
 * Implements TimerScope's inject by casting the incoming object to EmailSupportFragment; objects
 * of other classes raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.EmailSupportFragment;

import app.di.members.TimerScope;

public final class EmailSupportFragmentInjector7 implements TimerScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final EmailSupportFragment self = (EmailSupportFragment) instance;
        throw null;
    }
}
