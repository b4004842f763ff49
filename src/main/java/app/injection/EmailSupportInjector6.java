/*
 * Members injector for EmailSupportFragment. inject casts its argument to that type and assigns no
 * fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.EmailSupportFragment;

import app.di.members.TimerScope;

public final class EmailSupportInjector6 implements TimerScope {
    @Override
    public final void inject(Object instance) {
        EmailSupportFragment target = (EmailSupportFragment) instance;
        throw null;
    }
}
