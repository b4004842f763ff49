/*
 * TimerScope members injector for EmailSupportFragment; inject casts its argument first, so any
 * other object type raises ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;
import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjector9 implements TimerScope {
    @Override
    public final void inject(Object obj) {
        EmailSupportFragment instance = (EmailSupportFragment) obj;
        throw null;
    }
}
