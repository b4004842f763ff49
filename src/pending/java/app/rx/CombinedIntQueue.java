/*
 * Joins IntQueue with w5.b_2 and declares nothing more.
 */
package app.rx;

public interface CombinedIntQueue extends IntQueue, w5.b_2 {
}
