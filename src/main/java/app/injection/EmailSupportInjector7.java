/*
 * EmailSupportFragment target for TimerScope's inject, whose cast rejects any other argument type
 * with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.EmailSupportFragment;
import app.di.members.TimerScope;

public final class EmailSupportInjector7 implements TimerScope {

    @Override
    public final void inject(Object instance) {
        EmailSupportFragment fragment = (EmailSupportFragment) instance;
        throw null;
    }
}
