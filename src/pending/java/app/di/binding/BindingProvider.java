/*
 * Interface joining ProviderBase and Function1, declaring no members of its own.
 */
package app.di.binding;

import functional.Function1;

public interface BindingProvider extends ProviderBase, Function1 {}
