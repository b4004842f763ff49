/*
 * Members injector for InCallScreenFragment that has a ViewModelHolderFourth build its injector
 * factories on each inject; the AppComponent argument is not kept.
 */
package app.injection;

import com.milalia.eptt.android.fragment.InCallScreenFragment;
import app.di.members.CallScope;

public final class InCallScreenFragmentInjector11 implements CallScope {
  public final ViewModelHolderFourth viewModelHolder;

  public InCallScreenFragmentInjector11(AppComponent appComponent,
      ViewModelHolderFourth viewModelHolder) {
    this.viewModelHolder = viewModelHolder;
  }

  @Override
  public void inject(Object obj) {
    InCallScreenFragment instance = (InCallScreenFragment) obj;
    // Runs after the cast, so a wrong argument type fails first.
    viewModelHolder.buildInjectorFactories();
    throw null;
  }
}
