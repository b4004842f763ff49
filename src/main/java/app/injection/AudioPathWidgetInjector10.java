/*
 * Members injector for AudioPathWidgetFragment. inject casts its argument to that type, so any
 * other object fails with ClassCastException, and it assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

import app.di.members.StateScope;

public final class AudioPathWidgetInjector10 implements StateScope {
    @Override
    public final void inject(Object instance) {
        AudioPathWidgetFragment target = (AudioPathWidgetFragment) instance;
        throw null;
    }
}
