/*
 * ChannelListFragment injector in ProcessScope that keeps only the TabFragmentInjector14 given to
 * its constructor and ignores the AppComponent. inject casts the argument and calls buildInjector
 * on that dependency on every call.
 */
package app.injection;

import app.di.members.ProcessScope;

import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListFragmentInjector implements ProcessScope { public final TabFragmentInjector14 channelsDependency; public ChannelListFragmentInjector(AppComponent component, TabFragmentInjector14 channelsDependency) { this.channelsDependency = channelsDependency; } @Override public final void inject(Object o) { ChannelListFragment instance = (ChannelListFragment) o; this.channelsDependency.buildInjector(); throw null;} }
