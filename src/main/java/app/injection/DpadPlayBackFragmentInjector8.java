/*
 * Members injector for DpadPlayBackFragment under DpadPlayBackMembersInjection; inject casts its
 * argument to that fragment type.
 */
package app.injection;

import app.di.dpad.DpadPlayBackMembersInjection;

import com.milalia.eptt.android.dpad.playback.DpadPlayBackFragment;

public final class DpadPlayBackFragmentInjector8 implements DpadPlayBackMembersInjection {
  @Override
  public void inject(Object obj) {
    DpadPlayBackFragment instance = (DpadPlayBackFragment) obj;
    throw null;
  }
}
