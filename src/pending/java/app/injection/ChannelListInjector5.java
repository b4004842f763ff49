/*
 * Members injector for ChannelListFragment that keeps the given FragmentInjectorMap as helper.
 * inject casts its argument, calls buildInjectorMap on the helper without storing the result, and
 * assigns no fields.
 */
package app.injection;

import com.milalia.eptt.android.fragment.ChannelListFragment;

import app.di.members.ProcessScope;

public final class ChannelListInjector5 implements ProcessScope {
    public final FragmentInjectorMap helper;

    public ChannelListInjector5(AppComponent component, FragmentInjectorMap helper) {
        this.helper = helper;
    }

    @Override
    public final void inject(Object instance) {
        ChannelListFragment target = (ChannelListFragment) instance;
        helper.buildInjectorMap();
        throw null;
    }
}
