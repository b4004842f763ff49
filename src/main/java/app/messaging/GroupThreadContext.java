/*
 * Holds a group's name and its blocked flag for a conversation, with equality and hashing over
 * both fields.
 */
package app.messaging;

import app.text.Checks;

public final class GroupThreadContext {
	public final String groupName;
	/**
	 * Unlike the name, this flag can change after construction, and it feeds equals and hashCode.
	 */
	public boolean blocked;


	public GroupThreadContext( String grpName, boolean blockedGroup ) {
		Checks.checkNotNullParameter( "grpName", grpName );
		groupName = grpName;
		blocked = blockedGroup;
		return;
	}

	@Override public boolean equals( Object o ) {
		if ( this == o ) {
			return true;
		}

		if ( !( o instanceof GroupThreadContext ) ) {
			return false;
		}
		GroupThreadContext other = ( GroupThreadContext ) o;
		if ( !Checks.areEqual( groupName, other.groupName ) ) {
			return false;
		}

		if ( blocked != other.blocked ) {
			return false;
		}
		return true;
	} // equals

	@Override public int hashCode() {
		int result = groupName.hashCode();
		// Boolean.hashCode gives 1231 for true and 1237 for false, and that is added to the name's
		// hash times 31.
		result = result * 31 + Boolean.hashCode( blocked );
		return result;
	}

	@Override public String toString() {
		return "GroupThreadContext(grpName=" + groupName + ", blocked=" + blocked + ")";
	}
} // GroupThreadContext
