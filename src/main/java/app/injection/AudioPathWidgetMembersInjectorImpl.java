/*
 * Implements StateScope for AudioPathWidgetFragment. inject begins by casting its Object argument,
 * so an instance of any other type throws ClassCastException immediately.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetMembersInjectorImpl implements StateScope {

    public AudioPathWidgetMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) instance;
        throw null;
    }

}
