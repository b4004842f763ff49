/*
 * Provides a CacheScope injector for ExpandedCallWidgetFragment; inject casts its argument, so a
 * different type throws ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjector7 implements CacheScope {

    @Override
    public void inject(Object instance) {
        ExpandedCallWidgetFragment frag = (ExpandedCallWidgetFragment) instance;
        throw null;
    }
}
