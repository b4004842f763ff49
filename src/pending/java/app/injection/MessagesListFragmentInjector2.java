package app.injection;

import app.di.members.ChannelScope;

import com.milalia.eptt.android.fragment.MessagesListFragment;

/**
 * Stores the InjectorFactoryMap as the messages dependency and drops the AppComponent. Each
 * injection builds a new injector from it.
 */
public final class MessagesListFragmentInjector2 implements ChannelScope { public final InjectorFactoryMap messagesDependency; public MessagesListFragmentInjector2(AppComponent component, InjectorFactoryMap messagesDependency) { this.messagesDependency = messagesDependency; } @Override public final void inject(Object o) { MessagesListFragment instance = (MessagesListFragment) o; this.messagesDependency.buildInjector(); throw null;} }
