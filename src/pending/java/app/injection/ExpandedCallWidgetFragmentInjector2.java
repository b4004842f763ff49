package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import components.ExpandedCallWidgetFragmentComponent;

/**
 * Stateless members injector for ExpandedCallWidgetFragment.
 */
public final class ExpandedCallWidgetFragmentInjector2 implements ExpandedCallWidgetFragmentComponent {

    @Override
    public final void inject(Object o) {
        // The cast fails with ClassCastException for any other type.
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) o;
        throw null;
    }
}
