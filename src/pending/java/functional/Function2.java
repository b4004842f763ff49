package functional;

import app.util3.FunctionBase;

/**
 * A two-argument function with untyped arguments and result, so callers cast them.
 */
public interface Function2 extends FunctionBase {
    Object invoke(Object p0, Object p1);
}
