/*
 * TimerScope injector for EmailSupportFragment: inject casts its argument to EmailSupportFragment,
 * so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector13 implements TimerScope {
    @Override
    public final void inject(Object instance) {
        EmailSupportFragment fragment = (EmailSupportFragment) instance;
        throw null;
    }
}
