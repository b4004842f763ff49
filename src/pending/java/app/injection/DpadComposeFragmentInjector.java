package app.injection;

import app.di.dpad.DpadComposeScope;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

/**
 * Injector for DpadComposeFragment.
 */
public final class DpadComposeFragmentInjector implements DpadComposeScope {

  @Override
  public void inject(Object object) {
    // The cast rejects other types with ClassCastException.
    DpadComposeFragment instance = ((DpadComposeFragment) object);
    throw null;
  }
}
