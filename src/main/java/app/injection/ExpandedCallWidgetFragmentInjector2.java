/*
 * CacheScope member injector that casts its argument to ExpandedCallWidgetFragment; a non-null
 * object of another type throws ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector2 implements CacheScope {

    @Override
    public final void inject(Object o) {
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) o;
        throw null;
    }
}
