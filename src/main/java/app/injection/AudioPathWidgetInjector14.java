/*
 * Casts the inject argument to AudioPathWidgetFragment, so any other non-null type fails with
 * ClassCastException; no fragment field is assigned.
 */
package app.injection;

import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;
import app.di.members.StateScope;

public final class AudioPathWidgetInjector14 implements StateScope
{
    @Override
    public final void inject(Object fragment)
    {
        fragment = (AudioPathWidgetFragment)fragment;
        throw null;
    }
}
