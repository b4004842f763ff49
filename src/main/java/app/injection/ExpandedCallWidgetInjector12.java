/*
 * Handles ExpandedCallWidgetFragment: inject casts the object to that type, so other types throw
 * ClassCastException, and sets no fields on it.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

import app.di.members.CacheScope;

public final class ExpandedCallWidgetInjector12 implements CacheScope {


    @Override
    public final void inject(Object fragment) {
        final ExpandedCallWidgetFragment fragmentTypeElement = (ExpandedCallWidgetFragment) fragment;
        throw null;
    }
}
