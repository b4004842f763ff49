/*
 * Holds two final values, compared field by field with null-tolerant equality. hashCode XORs the
 * member hashes, with null counting as 0, so (a, b) and (b, a) hash alike.
 */
package app.pool;

public final class Pair2 {
	
	public final Object first, second;

	public Pair2(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object obj) {
		if(obj instanceof Pair2) {
			Pair2 p = (Pair2) obj;
			return ObjectUtil.equal(p.first, first) && ObjectUtil.equal(p.second, second);
		}
		
		return false;
	}

	@Override
	public final int hashCode() {
		return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
	}
	
	@Override
	public final String toString() {
		return "Pair{" + first + " " + second + "}";
	}
}
