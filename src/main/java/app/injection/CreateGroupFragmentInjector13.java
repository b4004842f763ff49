package app.injection;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;

public final class CreateGroupFragmentInjector13 implements LoggerScope {

    @Override
    public void inject(Object obj) {
        // The cast rejects other types, and then the method always throws NullPointerException.
        CreateGroupFragment fragment = (CreateGroupFragment) obj;
        throw null;
    }
}
