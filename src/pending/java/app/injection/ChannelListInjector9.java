/*
 * Members injector for ChannelListFragment. It keeps only the ViewModelHolderFourth it is given
 * and ignores the AppComponent argument. inject casts the target, then calls buildInjectorMap on
 * that holder.
 */
package app.injection;

import app.di.members.ProcessScope;
import com.milalia.eptt.android.fragment.ChannelListFragment;

public final class ChannelListInjector9 implements ProcessScope {
    public final ViewModelHolderFourth presenter;

    public ChannelListInjector9(AppComponent injectorMapFactory, ViewModelHolderFourth presenter) {
        this.presenter = presenter;
    }

    @Override
    public void inject(Object instance) {
        ChannelListFragment target = (ChannelListFragment) instance;
        presenter.buildInjectorMap();
        throw null;
    }
}
