package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import components.AudioPathWidgetFragmentComponent;

/**
 * Stateless members injector for AudioPathWidgetFragment.
 */
public final class AudioPathWidgetFragmentInjector3 implements AudioPathWidgetFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        AudioPathWidgetFragment fragment = (AudioPathWidgetFragment) o;
        throw null;
    }
}
