/*
 * Implements LoggerScope's inject for a CreateGroupFragment; the cast throws ClassCastException
 * for any non-null argument that is not one.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupInjector4 implements LoggerScope {
    @Override
    public void inject(final Object o) {
        final CreateGroupFragment createGroupFragment = (CreateGroupFragment) o;
        throw null;
    }
}
