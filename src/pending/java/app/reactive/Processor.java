/*
 * Combines Subscriber and Publisher for a stage that both consumes and emits items.
 */
package app.reactive;

public interface Processor extends Subscriber, Publisher {

}
