/*
 * Implements TimerScope's inject for an EmailSupportFragment; the cast throws ClassCastException
 * for any non-null argument of another type.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjector implements TimerScope {
    @Override
    public void inject(final Object o) {
        final EmailSupportFragment emailSupportFragment = (EmailSupportFragment) o;
        throw null;
    }
}
