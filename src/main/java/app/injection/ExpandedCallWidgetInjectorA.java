/*
 * Casts the argument to ExpandedCallWidgetFragment for CacheScope injection, then throws
 * NullPointerException. A wrong type raises ClassCastException first.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

/**
 * Injector for {@link ExpandedCallWidgetFragment} instances.
 */
public final class ExpandedCallWidgetInjectorA implements CacheScope {

    @Override
    public void inject(final Object object) {
        final ExpandedCallWidgetFragment instance = (ExpandedCallWidgetFragment) object;
        throw null;
    }
}
