/*
 * A function type whose invoke takes three untyped arguments and returns an Object.
 */
package functional;

import kotlin.Function;

public interface MemberMenuBuilder extends Function {
    Object invoke(Object p0, Object p1, Object p2);
}
