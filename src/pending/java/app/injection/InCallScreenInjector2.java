/*
 * Injector for InCallScreenFragment that ignores its AppComponent argument and keeps only the
 * FragmentInjectorMap. inject casts the target, then calls buildInjectorMap on that map.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenInjector2 implements CallScope {
    public final FragmentInjectorMap delegate;

    public InCallScreenInjector2(AppComponent component, FragmentInjectorMap delegate) {
      this.delegate = delegate;
    }

    @Override
    public final void inject(Object target) {
      InCallScreenFragment fragment = (InCallScreenFragment) target;
      delegate.buildInjectorMap();
      throw null;
    }
}
