/*
 * Another TimerScope injector for EmailSupportFragment, with the same cast as
 * EmailSupportFragmentInjector9; other types throw ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjectorAlt implements TimerScope {
    @Override
    public void inject(Object instance) {
        EmailSupportFragment frag = (EmailSupportFragment) instance;
        throw null;
    }
}
