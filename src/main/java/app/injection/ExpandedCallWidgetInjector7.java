/*
 * CacheScope members injector for ExpandedCallWidgetFragment; the cast in inject runs first, so an
 * argument of any other type raises ClassCastException before further work.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetInjector7 implements CacheScope {
    @Override
    public final void inject(Object obj) {
        ExpandedCallWidgetFragment instance = (ExpandedCallWidgetFragment) obj;
        throw null;
    }
}
