/*
 * Casts the argument to EmailSupportFragment under TimerScope, then throws NullPointerException.
 * Any other argument type fails at the cast.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

/**
 * Injector for {@link EmailSupportFragment} instances.
 */
public final class EmailSupportInjectorA implements TimerScope {

    @Override
    public void inject(final Object object) {
        final EmailSupportFragment instance = (EmailSupportFragment) object;
        throw null;
    }
}
