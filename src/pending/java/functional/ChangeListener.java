package functional;

import app.util3.FunctionBase;

/**
 * Declares no method; any abstract method comes only from FunctionBase.
 */
public interface ChangeListener extends FunctionBase {
}
