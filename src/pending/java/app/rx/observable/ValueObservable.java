package app.rx.observable;

import io.reactivex.p_2;

/**
 * Observable base that carries one fixed value set at construction.
 */
public abstract class ValueObservable extends p_2 {
   public final Object value;

   public ValueObservable(Object value) {
      this.value = value;
   }
}
