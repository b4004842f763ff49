/*
 * Holds the page size and the maximum page size for message paging, with equality over both. The
 * constructor does not check that pageSize stays within maxPageSize.
 */
package app.messaging;

public final class MessagePagingConfig {
	public final int pageSize;
	public final int maxPageSize;


	public MessagePagingConfig( int pageSize, int maxPageSize ) {
		this.pageSize = pageSize;
		this.maxPageSize = maxPageSize;
		return;
	}

	@Override public boolean equals(Object o) {
		if ( this == o ) {
			return true;
		}
		if ( !(o instanceof MessagePagingConfig) ) {
			return false;
		}

		MessagePagingConfig other = (MessagePagingConfig)o;
		if ( this.pageSize != other.pageSize ) {
			return false;
		}

		if ( this.maxPageSize != other.maxPageSize ) {
			return false;
		}
		return true;
	} // equals

	@Override public int hashCode() {
		int result = Integer.hashCode( pageSize );
		// For example, pageSize 20 and maxPageSize 100 hash to 20 * 31 + 100 = 720.
		result = result * 31 + Integer.hashCode( maxPageSize );
		return result;
	}

	@Override public String toString() {
		return "MessPagingConfig(pageSize=" + pageSize + ", maxPageSize=" + maxPageSize + ")";
	}
} // MessagePagingConfig
