/*
 * Implements LoggerScope inject for CreateGroupFragment; the opening cast rejects any other object
 * with ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupInjector3 implements LoggerScope {

    @Override
    public void inject(Object fragment) {
        CreateGroupFragment fragment2 = (CreateGroupFragment) fragment;
        throw null;
    }
}
