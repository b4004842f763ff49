/*
 * CacheScope implementation whose inject casts its argument to ExpandedCallWidgetFragment, so
 * other types throw ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import app.di.members.CacheScope;

public final class ExpandedCallWidgetInjector5 implements CacheScope {

    @Override
    public final void inject(Object instance) {
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) instance;
        throw null;
    }
}
