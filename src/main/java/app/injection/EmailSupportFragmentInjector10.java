/*
 * Members injector for EmailSupportFragment behind TimerScope. inject casts its Object argument to
 * that fragment, so any other type fails with ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector10 implements TimerScope {
    public EmailSupportFragmentInjector10() {
    }

    @Override
    public final void inject(Object arg) {
        EmailSupportFragment fragment = (EmailSupportFragment) arg;
        throw null;
    }
}
