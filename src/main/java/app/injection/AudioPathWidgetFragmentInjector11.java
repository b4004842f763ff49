/*
 * StateScope members injector for AudioPathWidgetFragment; inject first casts the object it is
 * given to AudioPathWidgetFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjector11
        implements StateScope {

    @Override
    public final void inject(Object obj) {
        AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) obj;
        throw null;
    }
}
