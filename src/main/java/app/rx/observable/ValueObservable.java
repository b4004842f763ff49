/*
 * Abstract Observable base that keeps one fixed value given at construction.
 */
package app.rx.observable;

import io.reactivex.Observable;



public abstract class ValueObservable extends Observable {
   public final Object value;

   public ValueObservable(Object value) {
      this.value = value;
   }
}
