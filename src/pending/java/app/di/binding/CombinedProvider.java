/*
 * Interface joining CallableBase and Kotlin's Function, adding no members of its own.
 */
package app.di.binding;

import kotlin.Function;

public interface CombinedProvider extends CallableBase, Function {}
