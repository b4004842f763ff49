/*
 * Implements DpadChannelsFragmentInjectorBase's inject by casting its argument to
 * DpadChannelsFragment, so other non-null types raise ClassCastException.
 */
package app.injection;

import com.milalia.eptt.android.dpad.channels.DpadChannelsFragment;

import app.di.dpad.DpadChannelsFragmentInjectorBase;

public final class DpadChannelsInjector7 implements DpadChannelsFragmentInjectorBase {
  @Override
  public void inject(Object instance) {
    DpadChannelsFragment fragment = (DpadChannelsFragment) instance;
    throw null;
  }
}
