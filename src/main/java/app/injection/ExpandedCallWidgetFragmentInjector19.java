/*
 * CacheScope members injector for ExpandedCallWidgetFragment; inject first casts the received
 * object to ExpandedCallWidgetFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector19
        implements CacheScope {

    @Override
    public final void inject(Object obj) {
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) obj;
        throw null;
    }
}
