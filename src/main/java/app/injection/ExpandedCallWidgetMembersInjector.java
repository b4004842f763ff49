/*
 * inject casts its target to ExpandedCallWidgetFragment, so other types throw ClassCastException,
 * then throws NullPointerException through throw null.
 */
package app.injection;

import app.di.members.CacheScope;
import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;

public final class ExpandedCallWidgetMembersInjector implements CacheScope {

    @Override
    public void inject(Object thisTarget) {
        ExpandedCallWidgetFragment some = (ExpandedCallWidgetFragment) thisTarget;
        throw null;
    }
}
