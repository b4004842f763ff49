/*
 * Implements StateScope's inject for an AudioPathWidgetFragment; the cast throws
 * ClassCastException when a non-null argument of another type is passed.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjector4 implements StateScope {
    @Override
    public void inject(final Object o) {
        final AudioPathWidgetFragment audioPathWidgetFragment = (AudioPathWidgetFragment) o;
        throw null;
    }
}
