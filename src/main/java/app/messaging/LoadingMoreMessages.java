/*
 * Immutable flag saying whether more messages are being loaded; instances are compared and hashed
 * by that flag alone.
 */
package app.messaging;

public final class LoadingMoreMessages {
	public final boolean loading;


	public LoadingMoreMessages( boolean loading ) {
		this.loading = loading;
		return;
	}

	@Override public boolean equals( Object o ) {
		if ( this == o ) {
			return true;
		}
		if ( !( o instanceof LoadingMoreMessages ) ) {
			return false;
		}
		LoadingMoreMessages other = ( LoadingMoreMessages ) o;
		if ( loading != other.loading ) {
			return false;
		}
		return true;
	}

	@Override public int hashCode() {
		// true hashes to 1231 and false to 1237.
		return Boolean.hashCode( loading );
	}

	@Override public String toString() {
		boolean isLoading = loading;
		return "LoadingMoreMessages(loading=" + isLoading + ")";
	}
} // LoadingMoreMessages
