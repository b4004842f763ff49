/*
 * Title and message text for an export notice; two instances are equal when both strings match.
 */
package app.messaging;

import app.text.Checks;

public final class UIExportState {
	public final String exportTitle;
	public final String exportMessage;


	public UIExportState( String title, String exportMessage ) {
		this.exportTitle = title;
		this.exportMessage = exportMessage;

	}

	@Override public boolean equals( Object o ) {
		if ( this == o ) {
			return true;
		}

		if ( !( o instanceof UIExportState ) ) {
			return false;
		}
		UIExportState other = ( UIExportState ) o;
		if ( !Checks.areEqual( exportTitle, other.exportTitle ) ) {
			return false;
		}

		if ( !Checks.areEqual( exportMessage, other.exportMessage ) ) {
			return false;
		}
		return true;
	} // equals

	@Override public int hashCode() {
		// hashCode dereferences both strings, so hashing needs a non-null title and message, and
		// the constructor does not check either one.
		int result = exportTitle.hashCode();
		result = result * 31 + exportMessage.hashCode();
		return result;
	}

	@Override public String toString() {
		return "UIExportState(exportTitle=" + exportTitle + ", exportMessage=" + exportMessage + ")";
	}
} // UIExportState
