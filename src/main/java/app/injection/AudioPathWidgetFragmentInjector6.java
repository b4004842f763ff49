/*
 * Fulfils StateScope's inject method; the incoming object is cast to AudioPathWidgetFragment, and
 * a mismatched type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

import app.di.members.StateScope;

public final class AudioPathWidgetFragmentInjector6 implements StateScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final AudioPathWidgetFragment self = (AudioPathWidgetFragment) instance;
        throw null;
    }
}
