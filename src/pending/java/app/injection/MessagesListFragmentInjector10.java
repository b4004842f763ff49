package app.injection;

import app.di.members.ChannelScope;
import com.milalia.eptt.android.fragment.MessagesListFragment;

/**
 * Members injector for MessagesListFragment. It delegates setup to the MessageListPresenter it
 * is given.
 */
public final class MessagesListFragmentInjector10 implements ChannelScope {
	public final MessageListPresenter presenter;

	public MessagesListFragmentInjector10(AppComponent component, MessageListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override // app.di.members.ChannelScope
	public void inject(Object raw) {
		MessagesListFragment target = (MessagesListFragment) raw;
		// buildInjectorMap runs before the throw below, so any side effects it has still take
		// place.
		presenter.buildInjectorMap();
		// Throwing null raises a NullPointerException, so inject never returns normally.
		throw null;
	}
}
