/*
 * Members injector for EmailSupportFragment: inject casts its argument, so any other object type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjector3 implements TimerScope {
    @Override
    public void inject(Object obj) {
        EmailSupportFragment emailSupportFragment = (EmailSupportFragment) obj;
        throw null;
    }
}
