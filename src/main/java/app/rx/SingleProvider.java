/*
 * Declares one method that returns an RxJava Observable.
 */
package app.rx;

import io.reactivex.Observable;



public interface SingleProvider {
	Observable getSingle();
}
