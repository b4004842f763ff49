/*
 * StateScope member injector that casts its argument to AudioPathWidgetFragment; a non-null object
 * of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjector3 implements StateScope {

    @Override
    public final void inject(Object o) {
        AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) o;
        throw null;
    }
}
