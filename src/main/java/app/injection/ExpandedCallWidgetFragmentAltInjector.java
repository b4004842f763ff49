/*
 * Implements CacheScope's inject for ExpandedCallWidgetFragment by casting the host, so an object
 * of another type throws ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

import app.di.members.CacheScope;

public final class ExpandedCallWidgetFragmentAltInjector implements CacheScope {
    @Override
    public final void inject(Object host) {
        final ExpandedCallWidgetFragment mInstance = ((ExpandedCallWidgetFragment)host);
        throw null;
    }
}
