/*
 * Implements CacheScope's inject for ExpandedCallWidgetFragment; the argument is cast to that
 * fragment type, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetInjector8 implements CacheScope {
    @Override
    public final void inject(Object object) {
        ExpandedCallWidgetFragment expandedCallWidgetFragment = (ExpandedCallWidgetFragment)object;
        throw null;
    }
}
