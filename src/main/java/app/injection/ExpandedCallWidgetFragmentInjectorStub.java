/*
 * Casts the object handed to inject to ExpandedCallWidgetFragment, so another type raises
 * ClassCastException; the method sets no field on it.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetFragmentInjectorStub implements CacheScope {

    @Override
    public final void inject(Object object) {
        ExpandedCallWidgetFragment expandedCallWidgetFragment = (ExpandedCallWidgetFragment)object;
        throw null;
    }
}
