/*
 * Implements TimerScope; inject starts by casting its argument to EmailSupportFragment, so any
 * other type raises ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;

import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportMembersInjector2 implements TimerScope {
    @Override
    public final void inject(Object obj) {
        EmailSupportFragment emailSupportFragment = (EmailSupportFragment) obj;

        throw null;
    }
}
