/*
 * Implements TimerScope's inject for EmailSupportFragment; the cast makes any argument of another
 * class fail with ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector16 implements TimerScope {

    @Override
    public void inject(Object obj) {
        EmailSupportFragment fragment = (EmailSupportFragment) obj;
        throw null;
    }
}
