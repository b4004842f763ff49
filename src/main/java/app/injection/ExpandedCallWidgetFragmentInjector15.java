/*
 * Implements CacheScope's inject for ExpandedCallWidgetFragment, casting the argument first so
 * that a mismatched type raises ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector15 implements CacheScope {

    @Override
    public void inject(Object obj) {
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) obj;
        throw null;
    }
}
