/*
 * Injects an AudioPathWidgetFragment through StateScope: inject casts the object to that fragment
 * type and passes it to a private method.
 */
package app.injection;

import app.di.members.StateScope;
import com.milalia.eptt.android.eschatwidget.AudioPathWidgetFragment;

public final class AudioPathWidgetInjector9 implements StateScope {
  @Override
  public final void inject(Object fragment) {
    this.injectAudioPathWidget((AudioPathWidgetFragment) fragment);
  }

  private void injectAudioPathWidget(AudioPathWidgetFragment fragment) {
    throw null;
  }
}
