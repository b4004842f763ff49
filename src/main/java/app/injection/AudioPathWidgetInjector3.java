/*
 * Implements StateScope inject for AudioPathWidgetFragment by first casting the given object,
 * which throws ClassCastException for any other type.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjector3 implements StateScope {

    @Override
    public void inject(Object fragment) {
        AudioPathWidgetFragment fragment2 = (AudioPathWidgetFragment) fragment;
        throw null;
    }
}
