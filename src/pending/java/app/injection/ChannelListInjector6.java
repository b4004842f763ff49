/*
 * Keeps just the TabFragmentInjector4 passed to the constructor, not the AppComponent. inject
 * casts the argument to ChannelListFragment, throwing ClassCastException on a mismatch, before
 * calling helper.androidInjector().
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;
import app.di.members.ProcessScope;

/**
 * Members injector for ChannelListFragment under ProcessScope, with a TabFragmentInjector4 as its
 * helper.
 */
public final class ChannelListInjector6 implements ProcessScope {

    public final TabFragmentInjector4 helper;

    public ChannelListInjector6(AppComponent appComponent, TabFragmentInjector4 helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        ChannelListFragment fragment = (ChannelListFragment) instance;
        helper.androidInjector();
        throw null;
    }
}
