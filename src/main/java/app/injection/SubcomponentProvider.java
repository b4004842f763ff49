/*
 * A javax.inject.Provider whose get builds a new object on each call, chosen by a fixed id. Ids 0
 * to 28 each name a different class, and any other id yields PermissionBinderFactory. Every class
 * built receives the same two values, module.component and module.selfRef, so one ActivityInjector
 * backs all ids. With the raw Provider type, get returns Object, and callers must cast.
 */
package app.injection;

import javax.inject.Provider;

public final class SubcomponentProvider implements javax.inject.Provider {
  /**
   * Fixed at construction, so a given provider always builds the one class its id selects.
   */
  public final int id;

  /**
   * Dereferenced on every get rather than in the constructor, so a null module surfaces only when
   * get runs.
   */
  public final ActivityInjector module;

  public SubcomponentProvider(ActivityInjector module, int id) {
    this.id = id;
    this.module = module;
  }

  @Override
  public Object get() {
    // Nothing is cached: two get calls return two distinct instances.
    switch (id) {
      case 0:
        // Example: id 0 builds EmailSupportFactory; renumbering a case changes what every provider
        // created with that id returns.
        return new EmailSupportFactory(module.component, module.selfRef);
      case 1:
        return new DpadAboutInjector4(module.component, module.selfRef);
      case 2:
        return new DpadSettingsInjector(module.component, module.selfRef);
      case 3:
        return new DpadActivationPresenterFactory(module.component, module.selfRef);
      case 4:
        return new DpadPttButtonSettingInjector(module.component, module.selfRef);
      case 5:
        return new DpadPermissionInjector8(module.component, module.selfRef);
      case 6:
        return new PermissionListInjectorFactory(module.component, module.selfRef);
      case 7:
        return new DpadExportInjector(module.component, module.selfRef);
      case 8:
        return new ActivationFragmentFactory(module.component, module.selfRef);
      case 9:
        return new SplashSubcomponentFactory(module.component, module.selfRef);
      case 10:
        return new DpadContactFragmentProvider(module.component, module.selfRef);
      case 11:
        return new OauthFragmentInjector5(module.component, module.selfRef);
      case 12:
        return new AboutFactory(module.component, module.selfRef);
      case 13:
        return new FragmentInjectorFactory0(module.component, module.selfRef);
      case 14:
        return new LegalNoticesPresenterFactory(module.component, module.selfRef);
      case 15:
        return new FragmentBinderFactory(module.component, module.selfRef);
      case 16:
        return new PlayBackFragmentFactory(module.component, module.selfRef);
      case 17:
        return new CreateGroupInjector8(module.component, module.selfRef);
      case 18:
        return new TabFragmentInjectorProvider(module.component, module.selfRef);
      case 19:
        return new ExpandedCallWidgetFragmentInjector(module.component, module.selfRef);
      case 20:
        return new AddContactToGroupPresenterFactory(module.component, module.selfRef);
      case 21:
        return new DpadMessageListFragmentFactory(module.component, module.selfRef);
      case 22:
        return new ImagePickerFragmentInjectorFactory(module.component, module.selfRef);
      case 23:
        return new AudioPathWidgetProvider(module.component, module.selfRef);
      case 24:
        return new MessageComposeInjectorFactory(module.component, module.selfRef);
      case 25:
        return new ViewImageSubcomponentFactory(module.component, module.selfRef);
      case 26:
        return new SettingsFragmentFactory(module.component, module.selfRef);
      case 27:
        return new MapFragmentFactory(module.component, module.selfRef);
      case 28:
        return new PttButtonSettingFragmentInjector5(module.component, module.selfRef);
      // Reached by any id outside 0 to 28, including negatives; id 29 and id -1 both build
      // PermissionBinderFactory.
      default:
        return new PermissionBinderFactory(module.component, module.selfRef);
    }
  }
}
