/*
 * Implements LoggerScope's inject for CreateGroupFragment by casting the host, so another type
 * fails with ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;

import app.di.members.LoggerScope;

public final class CreateGroupFragmentAltInjector implements LoggerScope {
    @Override
    public final void inject(Object host) {
        final CreateGroupFragment mInstance = ((CreateGroupFragment)host);
        throw null;
    }
}
