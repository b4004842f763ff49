/*
 * Wraps a MessageReceiver with a flag saying whether it is remote; two instances are equal when
 * both the flag and the receiver match.
 */
package app.messaging;

import app.text.Checks;

import com.milalia.eptt.core.common.MessageReceiver;

public final class UiMessageReceiver {
	public final boolean isRemote;
	public final MessageReceiver messageReceiver;


	public UiMessageReceiver( boolean isRemote, MessageReceiver messgRx ) {
		this.isRemote = isRemote;
		this.messageReceiver = messgRx;
		return;
	}

	@Override public boolean equals( Object o ) {
		if ( this == o ) {
			return true;
		}
		if ( !( o instanceof UiMessageReceiver ) ) {
			return false;
		}
		UiMessageReceiver other = ( UiMessageReceiver ) o;
		if ( isRemote != other.isRemote ) {
			return false;
		}
		if ( !Checks.areEqual( messageReceiver, other.messageReceiver ) ) {
			return false;
		}
		return true;
	} // equals

	@Override public int hashCode() {
		int result = Boolean.hashCode( isRemote );
		// hashCode calls messageReceiver.hashCode, so hashing needs a non-null receiver, and the
		// constructor accepts null without a check.
		result = result * 31 + messageReceiver.hashCode();
		return result;
	}

	@Override public String toString() {
		return "UiMessageReceiver(isRemote=" + isRemote + ", messRx=" + messageReceiver + ")";
	}
} // UiMessageReceiver
