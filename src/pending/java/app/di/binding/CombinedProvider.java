package app.di.binding;

import app.util3.FunctionBase;

/**
 * Adds no members of its own; it only joins the two interfaces.
 */
public interface CombinedProvider extends CallableBase, FunctionBase {}
