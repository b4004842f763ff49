/*
 * Members injector for ExpandedCallWidgetFragment. inject casts its argument to that type, so any
 * other object fails with ClassCastException, and it assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

import app.di.members.CacheScope;

public final class ExpandedCallWidgetInjector4 implements CacheScope {
    @Override
    public final void inject(Object instance) {
        ExpandedCallWidgetFragment target = (ExpandedCallWidgetFragment) instance;
        throw null;
    }
}
