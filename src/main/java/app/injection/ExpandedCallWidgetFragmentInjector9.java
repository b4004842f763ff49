/*
 * Implements CacheScope for ExpandedCallWidgetFragment; inject casts the given object to that
 * fragment, so a non-null object of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector9 implements CacheScope {

    @Override
    public final void inject(Object instance) {
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) instance;
        throw null;
    }
}
