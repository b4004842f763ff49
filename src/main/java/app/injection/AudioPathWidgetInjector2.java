/*
 * Casts the object given to inject to AudioPathWidgetFragment; an object of any other type fails
 * there with a ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import app.di.members.StateScope;

public final class AudioPathWidgetInjector2 implements StateScope {

    @Override
    public final void inject(Object obj) {
        AudioPathWidgetFragment instance = (AudioPathWidgetFragment) obj;
        throw null;
    }
}
