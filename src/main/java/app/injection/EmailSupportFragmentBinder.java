/*
 * Member injector for EmailSupportFragment; inject casts its argument, so another type throws
 * ClassCastException, and sets no fields.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentBinder implements TimerScope {
    @Override
    public final void inject(Object obj) {
        ((EmailSupportFragment) obj).getClass();
        throw null;
    }
}
