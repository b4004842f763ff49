/*
 * Fills a MessageExportFragment's view model factory, dispatching injector and dialog factory from
 * the AppComponent given at construction.
 */
package app.injection;

import app.di.members.TokenScope;
import com.milalia.eptt.android.fragment.MessageExportFragment;

public final class MessageExportInjector10 implements TokenScope {
  public final AppComponent component;

  public MessageExportInjector10(AppComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    MessageExportFragment fragment = (MessageExportFragment) instance;
    fragment.viewModelFactory = component.viewModelFactoryProvider.get();
    // Unlike the other two values, the dispatching injector comes from a component method, not a
    // provider field.
    fragment.dispatchingAndroidInjector = component.createInjectorFactory();
    fragment.dialogFactory = component.dialogFactoryProvider.get();
  }
}
