/*
 * LoggerScope members injector for CreateGroupFragment; inject first casts the received object to
 * CreateGroupFragment, so any other type throws ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector17
        implements LoggerScope {

    @Override
    public final void inject(Object obj) {
        CreateGroupFragment fragment = (CreateGroupFragment) obj;
        throw null;
    }
}
