/*
 * Casts the inject argument to PlayBackFragment, so any other non-null type throws
 * ClassCastException; the injector keeps no state and sets no field.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;
import app.di.members.ActivityScope;

// Corresponding Injector for 'PlayBackFragment'
public final class PlayBackInjector11 implements ActivityScope
{
    @Override
    public final void inject(Object version)
    {
        version = (PlayBackFragment)version;
        throw null;
    }
}
