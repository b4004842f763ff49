/*
 * ChannelScope members injector for MessagesListFragment that wraps a TabFragmentMembersInjector2;
 * inject casts the target and then runs the dependency's buildFragmentMap step.
 */
package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

public final class MessagesListInjector5 implements ChannelScope {
    public final TabFragmentMembersInjector2 dependency;

    public MessagesListInjector5(AppComponent appComponent, TabFragmentMembersInjector2 dependency) {
        this.dependency = dependency;
    }

    @Override
    public final void inject(Object target) {
        MessagesListFragment obj = (MessagesListFragment) target;
        // Called on each inject, so the dependency's map-building work repeats per injected
        // fragment.
        dependency.buildFragmentMap();
        throw null;
    }
}
