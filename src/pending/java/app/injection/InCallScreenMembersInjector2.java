package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;
import injectors.InCallScreenFragmentInjector;

/**
 * Injects an InCallScreenFragment through the call component.
 */
public final class InCallScreenMembersInjector2 implements InCallScreenFragmentInjector {
    public final CallComponent injector;

    /**
     * appComponent is accepted but not stored.
     */
    public InCallScreenMembersInjector2(AppComponent appComponent, CallComponent injector) {
        this.injector = injector;
    }

    @Override
    public final void a(Object obj) {
        InCallScreenFragment fragment = (InCallScreenFragment) obj;
        this.injector.buildInjectorMap();

        throw null;
    }
}
