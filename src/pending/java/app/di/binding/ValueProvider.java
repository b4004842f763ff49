/*
 * Interface joining ProviderBase and Callback, with a single no-argument get() that returns an
 * Object.
 */
package app.di.binding;

import functional.Callback;

public interface ValueProvider extends ProviderBase, Callback {
  Object get();
}
