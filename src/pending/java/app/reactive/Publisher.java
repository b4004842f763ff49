/*
 * Source that accepts a subscriber to receive its items.
 */
package app.reactive;

public interface Publisher {

	void subscribe(Subscriber subscriber);
}
