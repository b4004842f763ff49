/*
 * Members injector for RecentsListFragment: each inject call casts its argument, then has the held
 * InjectorFactoryMap build its injector factories.
 */
package app.injection;

import com.milalia.eptt.android.fragment.RecentsListFragment;
import app.di.members.SessionScope;

/**
 * Injects RecentsListFragment through a InjectorFactoryMap; the AppComponent argument is not
 * stored.
 */
public final class RecentsListFragmentInjector12 implements SessionScope {
  public final InjectorFactoryMap channelListController;

  public RecentsListFragmentInjector12(AppComponent appComponent,
      InjectorFactoryMap channelListController) {
    this.channelListController = channelListController;
  }

  @Override
  public void inject(Object obj) {
    RecentsListFragment instance = (RecentsListFragment) obj;
    // Reached only after the cast succeeds, so a wrong argument type fails first with
    // ClassCastException.
    channelListController.buildInjectorFactories();
    throw null;
  }
}
