/*
 * Implements TimerScope for EmailSupportFragment; inject casts its argument to
 * EmailSupportFragment, throwing ClassCastException on other non-null types.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector11 implements TimerScope {

    @Override
    public final void inject(Object instance) {
        EmailSupportFragment fragment = (EmailSupportFragment) instance;
        throw null;
    }
}
