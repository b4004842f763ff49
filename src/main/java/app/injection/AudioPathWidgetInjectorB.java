/*
 * StateScope injector whose inject casts to AudioPathWidgetFragment, raising ClassCastException
 * for other types, and otherwise ends by throwing NullPointerException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

/**
 * Injector for {@link AudioPathWidgetFragment} instances.
 */
public final class AudioPathWidgetInjectorB implements StateScope {

    @Override
    public void inject(final Object object) {
        final AudioPathWidgetFragment instance = (AudioPathWidgetFragment) object;
        throw null;
    }
}
