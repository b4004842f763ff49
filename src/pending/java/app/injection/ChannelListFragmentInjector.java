package app.injection;

import app.subcomponents.ChannelListFragmentSubcomponent;
import com.milalia.eptt.android.fragment.ChannelListFragment;

/**
 * Casts the object to ChannelListFragment and then builds the injector from channelsDependency.
 * The AppComponent argument is not kept.
 */
public final class ChannelListFragmentInjector implements ChannelListFragmentSubcomponent { public final ChannelsDependency channelsDependency; public ChannelListFragmentInjector(AppComponent component, ChannelsDependency channelsDependency) { this.channelsDependency = channelsDependency; } @Override public final void a(Object o) { ChannelListFragment instance = (ChannelListFragment) o; this.channelsDependency.buildInjector(); throw null;} }
