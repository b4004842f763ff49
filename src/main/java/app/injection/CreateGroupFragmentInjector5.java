/*
 * Provides a LoggerScope injector for CreateGroupFragment; inject casts its argument, so another
 * type throws ClassCastException while null passes.
 */
package app.injection;

import com.milalia.eptt.android.fragment.CreateGroupFragment;
import app.di.members.LoggerScope;

public final class CreateGroupFragmentInjector5 implements LoggerScope {
    @Override
    public void inject(Object instance) {
        CreateGroupFragment frag = (CreateGroupFragment) instance;
        throw null;
    }
}
