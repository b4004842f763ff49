/*
 * TimerScope member injector that casts its argument to EmailSupportFragment; a non-null object of
 * another type throws ClassCastException.
 */
package app.injection;

import app.di.members.TimerScope;

import com.milalia.eptt.android.fragment.EmailSupportFragment;

public final class EmailSupportFragmentInjector4 implements TimerScope {

    @Override
    public final void inject(Object o) {
        EmailSupportFragment fragment = (EmailSupportFragment) o;
        throw null;
    }
}
