/*
 * Injector for CreateGroupFragment holding no dependencies; the cast in inject rejects other types
 * with ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector14 implements LoggerScope {
    @Override
    public final void inject(Object fragment) {
        CreateGroupFragment instance = ((CreateGroupFragment) fragment);
        throw null;
    }
}
