/*
 * Members injector for EmailSupportFragment under TimerScope. inject casts its argument, so other
 * types throw ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;

import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportInjector8 implements TimerScope {
    @Override
    public void inject(Object instance) {
        EmailSupportFragment fragment = (EmailSupportFragment) instance;
        throw null;
    }
}
