/*
 * Serves as the ChannelScope injector for MessagesListFragment. inject casts its argument first,
 * so a wrong type throws ClassCastException before anything else runs, and then calls
 * bindActivityClasses on the stored TabFragmentInjector12.
 */
package app.injection;

import com.milalia.eptt.android.fragment.MessagesListFragment;

import app.di.members.ChannelScope;

public final class MessagesListInjector7 implements ChannelScope {
public final TabFragmentInjector12 component;

public MessagesListInjector7(AppComponent appComponent, TabFragmentInjector12 component) {
this.component = component;
}

@Override
public final void inject(Object object) {
MessagesListFragment fragment = (MessagesListFragment) object;
component.bindActivityClasses();
throw null;
}
}
