/*
 * Injector for the expanded call widget: inject casts its argument to ExpandedCallWidgetFragment,
 * so other types fail with ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetInjector implements CacheScope {

    @Override
    public void inject(final Object anObject) {
        ExpandedCallWidgetFragment target = (ExpandedCallWidgetFragment) anObject;
        throw null;
    }
}
