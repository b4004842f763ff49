/*
 * Injector for the audio-path widget: inject casts its argument to AudioPathWidgetFragment, so
 * other types fail the cast.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjector implements StateScope {

    @Override
    public void inject(final Object anObject) {
        AudioPathWidgetFragment target = (AudioPathWidgetFragment) anObject;
        throw null;
    }
}
