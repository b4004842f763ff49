package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;
import members.AboutScope;

/**
 * Members injector for AboutFragment under AboutScope; it holds no dependencies.
 */
public final class AboutInjector8 implements AboutScope {

    @Override
    public final void inject(Object instance) {
        // A non-AboutFragment argument fails with ClassCastException.
        AboutFragment fragment = (AboutFragment) instance;
        throw null;
    }
}
