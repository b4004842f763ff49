/*
 * A Task that dispatches one of two callbacks on the event queue: kind 0 calls expired() on a
 * NamedTimer, and kind 1 calls onStoreComplete() on a ListCache's state. The constructor used
 * fixes the kind.
 */
package app.queue;

import app.listcache.ListCache;

import com.milalia.eptt.core.platform.NamedTimer;

public final class CallbackEvent extends Task {

	public final int kind;
	public final Object target;

	public CallbackEvent(ListCache notify) {
		this.kind = 1;
		this.target = notify;
	}

	@Override
	public final void process() {
		int i = this.kind;
		Object obj = this.target;
		switch (i) {
			case 0:
				((NamedTimer) obj).expired();
				return;
			default:
				ListCache home = (ListCache) obj;
				home.state.onStoreComplete();
				return;
		}
	}

	public CallbackEvent(NamedTimer namedTimer) {
		this.kind = 0;
		this.target = namedTimer;
	}
}
