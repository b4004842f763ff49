/*
 * Narrows j_2 by declaring test over an Object argument.
 */
package app.rx;

import io.reactivex.j_2;

public interface ObjectPredicate extends j_2 {
	boolean test(Object t) ;
}
