/*
 * inject casts its argument to AudioPathWidgetFragment, so other types throw ClassCastException,
 * then throws NullPointerException through throw null.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetMembersInjector3 implements StateScope {

    @Override
    public void inject(Object thisTarget) {
        AudioPathWidgetFragment some = (AudioPathWidgetFragment) thisTarget;
        throw null;
    }
}
