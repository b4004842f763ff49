/*
 * Implements CacheScope's inject by casting the supplied object to ExpandedCallWidgetFragment;
 * passing an instance of another class throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

import app.di.members.CacheScope;

public final class ExpandedCallWidgetFragmentInjector5 implements CacheScope {
    @Override
    public final void inject(java.lang.Object instance) {
        final ExpandedCallWidgetFragment self = (ExpandedCallWidgetFragment) instance;
        throw null;
    }
}
