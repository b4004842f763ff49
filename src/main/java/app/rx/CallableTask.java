/*
 * Marker interface narrowing Callable, with no added methods.
 */
package app.rx;

import java.util.concurrent.Callable;

public interface CallableTask extends Callable {
}
