/*
 * Pairs the details of a message being sent with its temporary id and its real mid, with equality
 * over all three fields.
 */
package app.messaging;

import app.text.Checks;

import com.milalia.eptt.android.common.MessageDetails;

public final class SendingMessage {
	public final long tempId;
	public final long realMid;
	public final MessageDetails message;


	public SendingMessage( long tempId, long realMid, MessageDetails message ) {
		this.tempId = tempId;
		this.realMid = realMid;
		this.message = message;
		return;
	}

	@Override public boolean equals( Object o ) {
		if ( this == o ) {
			return true;
		}

		if ( !( o instanceof SendingMessage ) ) {
			return false;
		}
		SendingMessage other = ( SendingMessage ) o;
		if ( tempId != other.tempId ) {
			return false;
		}

		if ( realMid != other.realMid ) {
			return false;
		}

		if ( !Checks.areEqual( message, other.message ) ) {
			return false;
		}
		return true;
	} // equals

	@Override public int hashCode() {
		int result = Long.hashCode( tempId );
		result = result * 31 + Long.hashCode( realMid );
		// hashCode calls message.hashCode, so hashing needs a non-null message, while equals
		// compares messages through Checks.areEqual.
		result = result * 31 + message.hashCode();
		return result;
	}

	@Override public String toString() {
		long temp = tempId;
		long real = realMid;
		return "SendingMessage(tempId=" + temp +
			", realMid=" + real +
			", message=" + message +
			")";
	}
} // SendingMessage
