package functional;

import app.util3.FunctionBase;

/**
 * Adds no method of its own; its contract is whatever FunctionBase declares.
 */
public interface Emitter extends FunctionBase {
}
