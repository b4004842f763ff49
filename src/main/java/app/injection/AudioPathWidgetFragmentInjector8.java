/*
 * Injector for AudioPathWidgetFragment with no fields or constructor; inject casts its argument,
 * so other types raise ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetFragmentInjector8 implements StateScope {
    @Override
    public final void inject(Object fragment) {
        AudioPathWidgetFragment instance = ((AudioPathWidgetFragment) fragment);
        throw null;
    }
}
