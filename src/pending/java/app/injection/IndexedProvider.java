package app.injection;

import javax.inject.Provider;

/**
 * Provider that selects a factory by a fixed integer index, so a single class can serve several
 * bindings.
 */
public final class IndexedProvider implements Provider {
  /**
   * Chosen once at construction; get() maps 0 to 6 to specific factories, and any other value,
   * including a negative one, falls to FallbackFactory.
   */
  public final int index;

  public final FragmentInjectorMap module;

  /**
   * The same module can back many providers that differ only in index.
   */
  public IndexedProvider(FragmentInjectorMap module, int index) {
    this.index = index;
    this.module = module;
  }

  @Override
  public Object get() {
    switch (index) {
      case 0:
      // Every factory receives the module's appComponent and self, so all of them share the same
      // component graph.
      return new PttActivity_Factory(module.appComponent, module.self);

      case 1:
      return new DispatcherModule_ApplicationContext_FlutterBridgeActivityFactory(module.appComponent, module.self);

      case 2:
      return new FlutterBridgeActivityModule_ApplicationContext_FlutterBridgeActivityProvider_Injector_FlutterBridgeActivityProvider_Factory(module.appComponent, module.self);

      case 3:
      return new FlutterBridgeActivityModule_V16_ApplicationContext_Application_Provider_Factory(module.appComponent, module.self);

      case 4:
      return new EglManager_Factory(module.appComponent, module.self);

      case 5:
      return new FlutterBridge_Factory(module.appComponent, module.self);

      case 6:
      return new FlutterBridge_Config_Factory(module.appComponent, module.self);

      default:
      // Reached for every index outside 0 to 6, so a mistyped index never fails here; it silently
      // yields the fallback.
      return new FallbackFactory(module.appComponent, module.self);
    }
  }
}
