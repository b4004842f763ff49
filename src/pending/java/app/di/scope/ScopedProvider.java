/*
 * Wraps a provider so that its value is created at most once and then shared. It uses
 * double-checked locking over a volatile instance field that starts as the UNINITIALIZED sentinel.
 * scope() returns an existing ScopedProvider unchanged, so a provider is never wrapped twice.
 */
package app.di.scope;

import javax.inject.Provider;

// Caches the first value returned by the wrapped provider and returns it on every later call
public final class ScopedProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();
  public volatile Provider delegate;
  public volatile Object instance;

  public static Provider scope(final Provider delegate) {
    // Calling getClass() works as a null check: a null delegate throws NullPointerException here.
    delegate.getClass();

    if (delegate instanceof ScopedProvider) {
      return delegate;
    }

    final ScopedProvider scopedDelegate = new ScopedProvider();
    scopedDelegate.instance = UNINITIALIZED;
    scopedDelegate.delegate = delegate;

    return scopedDelegate;
  }

  @Override
  public Object get() {
    Object value = this.instance;

    if (value == UNINITIALIZED) {
      synchronized (this) {
        if (this.instance == UNINITIALIZED) {
          final Object delegateValue = this.delegate.get();
          // Re-reading instance catches a recursive get() on this same provider made from inside
          // the delegate, because the lock is reentrant. If that inner call stored a different
          // object, this throws instead of keeping two values.
          final Object currentValue = this.instance;

          if (currentValue != UNINITIALIZED && currentValue != delegateValue) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentValue
                    + " & "
                    + delegateValue
                    + ". "
                    + "This is likely due to a circular dependency."
            );
          }

          // A null result is cached as well, because null is not the UNINITIALIZED sentinel.
          value = this.instance = delegateValue;

          // Clearing delegate lets it be garbage collected; it is never read again once instance
          // has left UNINITIALIZED.
          delegate = null;
        } else {
          value = this.instance;
        }
      }
    }

    return value;
  }
}
