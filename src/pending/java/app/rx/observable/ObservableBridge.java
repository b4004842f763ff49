/*
 * Abstract Observable whose asObservable wraps itself in E_2, except that an RxSource has its
 * source field wrapped in A_2 first; subclasses supply connect.
 */
package app.rx.observable;

import io.reactivex.Observable;

import app.rx.source.RxSource;

import io.reactivex.internal.operators.observable.A_2;
import io.reactivex.internal.operators.observable.E_2;

import app.callbacks.ValueConsumer;

public abstract class ObservableBridge extends Observable {
   public final E_2 asObservable() {
      return new E_2(this instanceof RxSource ? new A_2(((RxSource)this).source) : this);
   }

   public abstract void connect(ValueConsumer consumer);

}
