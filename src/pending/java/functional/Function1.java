package functional;

import app.util3.FunctionBase;

/**
 * A one-argument function with an untyped argument and result, so callers cast both.
 */
public interface Function1 extends FunctionBase {
    Object invoke(Object p0);
}
