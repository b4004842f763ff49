/*
 * The constructor ignores its AppComponent; inject casts its argument to DpadRecentFragment, so
 * other non-null types throw ClassCastException, and sets no fields.
 */
package app.injection;

import com.milalia.eptt.android.dpad.recent.DpadRecentFragment;
import app.di.dpad.DpadRecentMembersInjection;

public final class DpadRecentInjector7
    implements DpadRecentMembersInjection
{
    public DpadRecentInjector7(AppComponent handler)
    {}

    @Override
    public final void inject(Object handler)
    {
        handler = (DpadRecentFragment)handler;
        throw null;
    }
}
