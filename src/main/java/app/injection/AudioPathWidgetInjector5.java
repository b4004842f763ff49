/*
 * StateScope members injector for AudioPathWidgetFragment; inject casts its untyped target, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjector5 implements StateScope {
    @Override
    public final void inject(Object target) {
        AudioPathWidgetFragment obj = (AudioPathWidgetFragment) target;
        throw null;
    }
}
