/*
 * A second LoggerScope injector for CreateGroupFragment with the same cast as
 * CreateGroupFragmentInjector5, so non-matching input throws ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjectorAlt implements LoggerScope {
    @Override
    public void inject(Object instance) {
        CreateGroupFragment frag = (CreateGroupFragment) instance;
        throw null;
    }
}
