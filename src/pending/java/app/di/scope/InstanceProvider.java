/*
 * Provider that returns the object given to its constructor on every get() call, creating and
 * looking up nothing.
 */
package app.di.scope;

import javax.inject.Provider;

public final class InstanceProvider implements Provider {
  public final Object instance;

  public InstanceProvider(final Object instance) {
    this.instance = instance;
  }

  @Override
  public Object get() {
    return instance;
  }
}
