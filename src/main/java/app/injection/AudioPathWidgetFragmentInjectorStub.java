/*
 * Casts the object handed to inject to AudioPathWidgetFragment, so passing another type raises
 * ClassCastException; the method sets no field on it.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjectorStub implements StateScope {

    @Override
    public final void inject(Object object) {
        AudioPathWidgetFragment audioPathWidgetFragment = (AudioPathWidgetFragment)object;
        throw null;
    }
}
