/*
 * LoggerScope members injector for CreateGroupFragment; inject casts its untyped target, so any
 * other type throws ClassCastException.
 */
package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupInjector5 implements LoggerScope {
    @Override
    public final void inject(Object target) {
        CreateGroupFragment obj = (CreateGroupFragment) target;
        throw null;
    }
}
