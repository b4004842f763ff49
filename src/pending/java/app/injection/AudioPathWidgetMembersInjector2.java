package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import injectors.AudioPathWidgetFragmentInjector;

/**
 * Injector for AudioPathWidgetFragment. The cast fails for other types.
 */
public final class AudioPathWidgetMembersInjector2 implements AudioPathWidgetFragmentInjector {
    @Override
    public final void a(Object obj) {
        AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) obj;

        throw null;
    }
}
