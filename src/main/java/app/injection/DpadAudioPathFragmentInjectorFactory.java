/*
 * Factory that, for a DpadAudioPathFragment, returns a new DpadAudioPathFragmentInjector7 sharing
 * this factory's AppComponent.
 */
package app.injection;

import com.milalia.eptt.android.dpad.audiopath.DpadAudioPathFragment;

public final class DpadAudioPathFragmentInjectorFactory implements dagger.android.AndroidInjector.Factory {
  public final AppComponent component;

  public DpadAudioPathFragmentInjectorFactory(AppComponent appComponent) {
    component = appComponent;
  }

  @Override
  public dagger.android.AndroidInjector create(Object obj) {
    DpadAudioPathFragment injectable = (DpadAudioPathFragment) obj;
    // getClass throws NullPointerException for a null fragment; the fragment itself is not passed
    // on.
    injectable.getClass();
    return new DpadAudioPathFragmentInjector7(component);
  }
}
