/*
 * Members injector for CreateGroupFragment: inject casts its argument, so any other object type
 * throws ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupInjector6 implements LoggerScope {
    @Override
    public void inject(Object obj) {
        CreateGroupFragment createGroupFragment = (CreateGroupFragment) obj;
        throw null;
    }
}
