/*
 * Casts the inject argument to DpadAudioPathFragment, so any other non-null type throws
 * ClassCastException; the injector keeps no state and sets no field.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;
import app.di.dpad.DpadAudioPathFragmentMembersInjector;

public final class DpadAudioPathInjector5
    implements DpadAudioPathFragmentMembersInjector
{
    @Override
    public final void inject(Object config)
    {
        config = (DpadAudioPathFragment)config;
        throw null;
    }
}
