/*
 * A second StateScope injector for AudioPathWidgetFragment; inject casts its untyped target and
 * throws ClassCastException for any other type.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetStubInjector implements StateScope {
    @Override
    public final void inject(Object target) {
        AudioPathWidgetFragment obj = (AudioPathWidgetFragment) target;
        throw null;
    }
}
