/*
 * StateScope inject implementation for AudioPathWidgetFragment; because the argument is cast
 * first, a wrong object type surfaces at once as ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjector implements StateScope {
    @Override
    public final void inject(Object instance) {
        AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) instance;
        throw null;
    }

}
