/*
 * Serves StateScope's inject for AudioPathWidgetFragment: the Object argument is cast to that
 * fragment type and handed to a private injection method.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import app.di.members.StateScope;

public final class AudioPathWidgetMembersInjector implements StateScope {
    @Override
    public final void inject(Object instance) {
        injectAudioPathWidgetFragment((AudioPathWidgetFragment) instance);
    }

    private AudioPathWidgetFragment injectAudioPathWidgetFragment(AudioPathWidgetFragment instance) {
        throw null;
    }
}
