/*
 * ChannelScope injector for MessagesListFragment: inject casts its argument, then calls
 * fragmentScopeViewIntentProvider on the FragmentFactoryMap stored at construction; a null
 * presenters throws NullPointerException.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListFragmentInjector6 implements ChannelScope {
  public final FragmentFactoryMap presenters;

  public MessagesListFragmentInjector6(AppComponent component, FragmentFactoryMap presenters) {
    this.presenters = presenters;
  }

  @Override
  public void inject(Object instance) {
    MessagesListFragment cast = (MessagesListFragment) instance;
    presenters.fragmentScopeViewIntentProvider();
    throw null;
  }
}
