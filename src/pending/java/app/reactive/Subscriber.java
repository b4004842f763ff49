/*
 * Callbacks for a subscription handle, each item, completion and errors.
 */
package app.reactive;

public interface Subscriber {

	void onSubscribe(Subscription subscription);
	void onComplete();
	void onError(Throwable error);
	void onNext(Object data);
}
