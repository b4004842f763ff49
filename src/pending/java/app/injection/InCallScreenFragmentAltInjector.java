/*
 * Members injector for InCallScreenFragment: each inject call casts its argument, then asks the
 * held injector to build its factories.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;
import app.di.members.CallScope;

/**
 * Injects InCallScreenFragment through a TabFragmentBasicInjector; the AppComponent argument is not stored.
 */
public final class InCallScreenFragmentAltInjector implements CallScope {
  public final TabFragmentBasicInjector recentsCache;

  public InCallScreenFragmentAltInjector(AppComponent appComponent, TabFragmentBasicInjector recentsCache) {
    this.recentsCache = recentsCache;
  }

  @Override
  public void inject(Object obj) {
    InCallScreenFragment instance = (InCallScreenFragment) obj;
    // Reached only after the cast succeeds, so a wrong argument type fails first with
    // ClassCastException.
    recentsCache.buildInjectorFactories();
    throw null;
  }
}
