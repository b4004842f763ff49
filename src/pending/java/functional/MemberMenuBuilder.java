package functional;

import app.util3.FunctionBase;

/**
 * Takes three untyped arguments; callers must cast the returned Object.
 */
public interface MemberMenuBuilder extends FunctionBase {
    Object invoke(Object p0, Object p1, Object p2);
}
