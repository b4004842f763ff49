package functional;

import app.util3.FunctionBase;

/**
 * A zero-argument function whose result is untyped, so callers must cast it.
 */
public interface Callback extends FunctionBase {
    Object invoke();
}
