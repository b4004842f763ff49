/*
 * Members injector for AudioPathWidgetFragment: inject casts its argument, so passing any other
 * object type throws ClassCastException.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjector7 implements StateScope {
    @Override
    public void inject(Object obj) {
        AudioPathWidgetFragment audioPathWidgetFragment = (AudioPathWidgetFragment) obj;
        throw null;
    }
}
