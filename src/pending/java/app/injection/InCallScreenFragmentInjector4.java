/*
 * CallScope inject for InCallScreenFragment: it casts the argument, then calls registerFragments
 * on the stored TabFragmentInjector7.
 */
package app.injection;

import app.di.members.CallScope;
import com.milalia.eptt.android.fragment.InCallScreenFragment;

public final class InCallScreenFragmentInjector4 implements CallScope {
  public final TabFragmentInjector7 dependency;

  public InCallScreenFragmentInjector4(AppComponent component, TabFragmentInjector7 dependency) {
    this.dependency = dependency;
  }

  @Override
  public void inject(Object instance) {
    InCallScreenFragment target = (InCallScreenFragment) instance;
    // Runs only after the cast succeeds; a null dependency throws NullPointerException here.
    dependency.registerFragments();
    throw null;
  }
}
