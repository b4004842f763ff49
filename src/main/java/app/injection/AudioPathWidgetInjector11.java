/*
 * StateScope implementation whose inject casts its argument to AudioPathWidgetFragment, so other
 * types throw ClassCastException first.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import app.di.members.StateScope;

public final class AudioPathWidgetInjector11 implements StateScope {

    @Override
    public final void inject(Object instance) {
        AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) instance;
        throw null;
    }
}
