/*
 * TimerScope members injector for EmailSupportFragment; inject casts its untyped target, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjector2 implements TimerScope {
    @Override
    public final void inject(Object target) {
        EmailSupportFragment obj = (EmailSupportFragment) target;
        throw null;
    }
}
