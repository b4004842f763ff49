/*
 * Implements CacheScope for ExpandedCallWidgetFragment. inject begins by casting its Object
 * argument, so an instance of any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetMembersInjectorImpl implements CacheScope {

    public ExpandedCallWidgetMembersInjectorImpl() {}

    @Override
    public void inject(Object instance) {
        ExpandedCallWidgetFragment fragment = (ExpandedCallWidgetFragment) instance;
        throw null;
    }

}
