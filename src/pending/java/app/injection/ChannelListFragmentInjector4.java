/*
 * Casts the argument to ChannelListFragment, then calls registerFragments on the FragmentRegistry
 * stored at construction; the cast runs first, so a wrong type never reaches the helper.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;

import app.di.members.ProcessScope;

public final class ChannelListFragmentInjector4 implements ProcessScope {
    public final FragmentRegistry helper;

    public ChannelListFragmentInjector4(AppComponent component, FragmentRegistry helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(java.lang.Object instance) {
        final ChannelListFragment self = (ChannelListFragment) instance;
        helper.registerFragments();
        throw null;
    }
}
