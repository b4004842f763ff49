/*
 * Casts the inject argument to ExpandedCallWidgetFragment, so any other non-null type throws
 * ClassCastException; it keeps no state and sets no field.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.ExpandedCallWidgetFragment;
import app.di.members.CacheScope;

public final class ExpandedCallWidgetInjector10 implements CacheScope
{
    @Override
    public final void inject(Object injectorFactory)
    {
        injectorFactory = (ExpandedCallWidgetFragment)injectorFactory;
        throw null;
    }
}
