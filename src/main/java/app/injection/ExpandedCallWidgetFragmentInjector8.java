/*
 * Members injector for ExpandedCallWidgetFragment under CacheScope, keeping no fields. inject
 * casts its argument to that fragment type, raising ClassCastException for anything else.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector8 implements CacheScope {
    public ExpandedCallWidgetFragmentInjector8() {
    }

    @Override
    public final void inject(Object arg) {
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) arg;
        throw null;
    }
}
