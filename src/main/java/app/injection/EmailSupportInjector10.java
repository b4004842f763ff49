/*
 * Implements TimerScope's inject for EmailSupportFragment; the argument is cast to
 * EmailSupportFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;

import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjector10 implements TimerScope {
    @Override
    public final void inject(Object object) {
        EmailSupportFragment emailSupportFragment = (EmailSupportFragment)object;
        throw null;
    }
}
