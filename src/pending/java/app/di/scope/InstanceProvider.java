package app.di.scope;

import app.di.Provider2;

/**
 * Always returns the same object it was given, including null.
 */
public final class InstanceProvider implements Provider2 {
  public final Object instance;

  public InstanceProvider(final Object instance) {
    this.instance = instance;
  }

  @Override
  public Object get() {
    return instance;
  }
}
