/*
 * A function type whose invoke takes no arguments and returns an Object.
 */
package functional;

import kotlin.Function;

public interface Callback extends Function {
    Object invoke();
}
