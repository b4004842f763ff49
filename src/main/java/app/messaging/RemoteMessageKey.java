/*
 * Identifies a message by its mid together with its context's thread id. Two keys are equal only
 * when both ids match, so the same mid in two threads gives two different keys.
 */
package app.messaging;

public final class RemoteMessageKey {

	public RemoteMessageKey( long mid, long threadId ) {
		messageMid = mid;
		contextThreadId = threadId;
		return;
	} // RemoteMessageKey


	public final long messageMid;
	public final long contextThreadId;

	@Override public boolean equals( Object o ) {
		if ( this == o ) {
			return true;
		}
		if ( !( o instanceof RemoteMessageKey ) ) {
			return false;
		}
		RemoteMessageKey other = ( RemoteMessageKey ) o;
		if ( messageMid != other.messageMid ) {
			return false;
		}
		if ( contextThreadId != other.contextThreadId ) {
			return false;
		}
		return true;
	} // equals

	@Override public int hashCode() {
		// Long.hashCode folds the upper and lower 32 bits together; for small values such as mid 5
		// and thread 7 the result is 5 * 31 + 7 = 162.
		int result = Long.hashCode( messageMid );
		result = result * 31 + Long.hashCode( contextThreadId );
		return result;
	}

	@Override public String toString() {
		long mid = messageMid;
		long cxt = contextThreadId;
		return "RemoteMessage(messageMid=" + mid + ", cxtThreadId=" + cxt + ")";
	}
} // RemoteMessageKey
