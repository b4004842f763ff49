/*
 * Members injector for ExpandedCallWidgetFragment with no stored dependencies; inject casts its
 * argument, so other types raise ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector16 implements CacheScope {
    @Override
    public final void inject(Object fragment) {
        ExpandedCallWidgetFragment instance = ((ExpandedCallWidgetFragment) fragment);
        throw null;
    }
}
