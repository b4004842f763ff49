/*
 * Another CacheScope injector for ExpandedCallWidgetFragment, matching
 * ExpandedCallWidgetFragmentInjector7: the argument cast throws ClassCastException for other
 * types.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetInjectorAlt implements CacheScope {

    @Override
    public void inject(Object instance) {
        ExpandedCallWidgetFragment frag = (ExpandedCallWidgetFragment) instance;
        throw null;
    }
}
