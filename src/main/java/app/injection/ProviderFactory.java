package app.injection;

/**
 * Provider that builds a new injector factory for one PttActivity fragment on each get(), chosen
 * by id. Ids 0 to 20 each map to their own factory; any other id builds the create-group factory.
 * Every factory receives the activity component's AppComponent and the component itself. No
 * instance is cached, so each call returns a new object.
 */
public final class ProviderFactory implements javax.inject.Provider {
  public final int id;

  public final ActivityComponent module;

  public ProviderFactory(ActivityComponent module, int id) {
    this.id = id;
    this.module = module;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0:
        return new TabFragmentInjectorFactory(module.appComponent, module.self);
      case 1:
        return new ExpandedCallWidgetFragmentFactory(module.appComponent, module.self);
      case 2:
        return new AddContactToGroupInjector2(module.appComponent, module.self);
      case 3:
        return new ImagePickerFragmentInjector2(module.appComponent, module.self);
      case 4:
        return new AudioPathWidgetFragmentInjector4(module.appComponent, module.self);
      case 5:
        return new MessageComposeFragmentFactory(module.appComponent, module.self);
      case 6:
        return new ViewImageInjectorFactory(module.appComponent, module.self);
      case 7:
        return new SettingsFragmentFactory2(module.appComponent, module.self);
      case 8:
        return new MapSubcomponentFactory(module.appComponent, module.self);
      case 9:
        return new PttButtonSettingFactory(module.appComponent, module.self);
      case 10:
        return new ActivationProviderSwitch(module.appComponent, module.self);
      case 11:
        return new PermissionFragmentProvider(module.appComponent, module.self);
      case 12:
        return new PermissionListInjector9(module.appComponent, module.self);
      case 13:
        return new MessageExportInjectorFactory(module.appComponent, module.self);
      case 14:
        return new SplashInjectorSwitch(module.appComponent, module.self);
      case 15:
        return new OauthFragmentInjector2(module.appComponent, module.self);
      case 16:
        return new AboutFragmentFactory(module.appComponent, module.self);
      case 17:
        return new ActFragmentInjector5(module.appComponent, module.self);
      case 18:
        return new LegalNoticesInjector2(module.appComponent, module.self);
      case 19:
        return new EmailSupportFragmentFactory(module.appComponent, module.self);
      case 20:
        return new PlayBackFragmentFactory2(module.appComponent, module.self);
      default:
        return new CreateGroupFragmentInjector(module.appComponent, module.self);
    }
  }
}
