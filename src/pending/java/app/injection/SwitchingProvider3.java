/*
 * Provider whose get() constructs one of eight injector factories, chosen by the fixed index, each
 * given the component and self fields read from the shared ActivityProviderMap2. Every call builds
 * a new object, so callers wanting one shared instance must keep the first result.
 */
package app.injection;

import javax.inject.Provider;

public final class SwitchingProvider3 implements Provider {
  public final ActivityProviderMap2 factories;

  // Selects which injector factory get() creates.
  public final int index;

  public SwitchingProvider3(ActivityProviderMap2 factories, int index) {
    this.index = index;
    this.factories = factories;
  }

  @Override
  public Object get() {
    switch (index) {
      case 0:
      // Names app.injection.DialogFactory explicitly, the class in this package.
      return new app.injection.DialogFactory(factories.component, factories.self);
      case 1:
      return new ContactListArgsFactory(factories.component, factories.self);
      case 2:
      return new ChannelListInjector2(factories.component, factories.self);
      case 3:
      return new FragmentFactory(factories.component, factories.self);
      case 4:
      return new RecentsListInjectorProvider(factories.component, factories.self);
      case 5:
      return new GroupMembersInjector4(factories.component, factories.self);
      case 6:
      return new FragmentInjectorSwitch(factories.component, factories.self);
      // Any index outside 0 to 6, such as 7 or -1, falls here and yields an
      // InCallScreenInjectorFactory.
      default:
      return new InCallScreenInjectorFactory(factories.component, factories.self);
    }
  }
}
