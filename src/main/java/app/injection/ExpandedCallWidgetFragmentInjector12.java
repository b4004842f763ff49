/*
 * CacheScope injector for ExpandedCallWidgetFragment: inject casts its argument to
 * ExpandedCallWidgetFragment, so another type raises ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector12 implements CacheScope {
    @Override
    public final void inject(Object instance) {
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) instance;
        throw null;
    }
}
