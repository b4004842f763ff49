/*
 * A raw javax.inject Provider whose single get method picks what to build from the index fixed at
 * construction, and passes component.self into every object it builds. Every branch uses new, so
 * each call returns a fresh object and two calls with the same index never share one. Indices 0 to
 * 4, 13 and 24 build BackPressListener. Index 23, indices 25 onward and every unlisted index build
 * ViewPresenterFactory. Each remaining index builds its own distinct factory or injector type.
 * Callers receive Object and must cast the result.
 */
package app.injection;

import javax.inject.Provider;

public final class ObjectProvider implements Provider {
    /**
     * Fixed at construction. Only values 0 to 28 have their own case; every other value, negative
     * ones included, falls to the ViewPresenterFactory default.
     */
    public final int index;

    /**
     * Holds the self reference handed to each constructed object. It is read on every get call,
     * not at construction.
     */
    public final AppComponent component;

    public ObjectProvider(AppComponent component, int index) {
      this.index = index;
      this.component = component;
    }

    // The null second argument only selects the constructor overload.
    @Override
    public final Object get() {
      // Example: an ObjectProvider built with index 13 returns a new BackPressListener on each
      // get, the same type that indices 0 to 4 and 24 return.
      switch (index) {
        case 0:
          return new BackPressListener(component.self, (Object) null);
        case 1:
          return new BackPressListener(component.self, (Object) null);
        case 2:
          return new BackPressListener(component.self, (Object) null);
        case 3:
          return new BackPressListener(component.self, (Object) null);
        case 4:
          return new BackPressListener(component.self, (Object) null);
        case 5:
          return new DpadContactFactory(component.self);
        case 6:
          return new DpadMessageListFragmentFactory(component.self, null);
        case 7:
          return new DpadComposeFragmentFactory2(component.self);
        case 8:
          return new DpadChannelsInjector8(component.self);
        case 9:
          return new DpadRecentFragmentProviderFactory(component.self);
        case 10:
          return new DpadPlayBackProviderFactory(component.self);
        case 11:
          return new DpadInCallScreenProviderSwitch(component.self, null);
        case 12:
          return new DpadImagePickerFragmentFactory(component.self);
        case 13:
          return new BackPressListener(component.self, (Object) null);
        case 14:
          return new DpadAudioPathFragmentInjectorFactory(component.self);
        case 15:
          return new DpadEmailSupportFactory(component.self);
        case 16:
          return new DpadAboutFragmentInjector7(component.self);
        case 17:
          return new DpadSettingsInjector(component.self, null);
        case 18:
          return new DpadActivationFactory(component.self);
        case 19:
          return new DpadPttButtonSettingProvider(component.self);
        case 20:
          return new DpadPermissionInjector8(component.self, null);
        case 21:
          return new DpadPermissionListFragmentInjectorFactory(component.self);
        case 22:
          return new DpadExportFragmentProvider(component.self);
        case 23:
          return new ViewPresenterFactory(component.self, (Object) null);
        case 24:
          return new BackPressListener(component.self, (Object) null);
        case 25:
          return new ViewPresenterFactory(component.self, (InjectorBaseOne) null);
        case 26:
          return new ViewPresenterFactory(component.self, (ComponentBase5) null);
        case 27:
          return new ViewPresenterFactory(component.self, (BaseViewModel) null);
        case 28:
          return new ViewPresenterFactory(component.self, (InjectorBaseLegacy) null);
        // Catches 29 and any index outside 0 to 28, returning a ViewPresenterFactory built with a
        // null BindingBase.
        default:
          return new ViewPresenterFactory(component.self, (BindingBase) null);
      }
    }
}
