/*
 * Provides a TimerScope injector for EmailSupportFragment; inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector9 implements TimerScope {
    @Override
    public void inject(Object instance) {
        EmailSupportFragment frag = (EmailSupportFragment) instance;
        throw null;
    }
}
