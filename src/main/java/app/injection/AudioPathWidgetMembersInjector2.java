/*
 * Implements StateScope; inject starts by casting its argument to AudioPathWidgetFragment, so any
 * other type raises ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetMembersInjector2 implements StateScope {
    @Override
    public final void inject(Object obj) {
        AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) obj;

        throw null;
    }
}
