/*
 * Members injector for CreateGroupFragment behind LoggerScope. The inject method casts its
 * argument, so a non-matching object fails with ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector6 implements LoggerScope {
    public CreateGroupFragmentInjector6() {
    }

    @Override
    public final void inject(Object arg) {
        CreateGroupFragment fragment = (CreateGroupFragment) arg;
        throw null;
    }
}
