/*
 * Provider whose get() builds a new object on every call, picking the class by the kind fixed at
 * construction; every branch passes the source map's component and parent to that class's
 * constructor.
 */
package app.injection;

import javax.inject.Provider;

public final class ServiceFactory2 implements Provider {
  public final InjectorFactoryMap source;

  public final int kind;

  public ServiceFactory2(InjectorFactoryMap source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public Object get() {
    // Kinds 0 to 6 select specific classes; any other value, negatives included, falls to the
    // default. Example: kind 9 yields a new InCallScreenInjectorFactory, as does kind -1.
    switch (kind) {
      case 0:
      return new app.injection.DialogFactory(source.component, source.parent);

      case 1:
      return new ContactListArgsFactory(source.component, source.parent);

      case 2:
      return new ChannelListInjector2(source.component, source.parent);

      case 3:
      return new FragmentFactory(source.component, source.parent);

      case 4:
      return new RecentsListInjectorProvider(source.component, source.parent);

      case 5:
      return new GroupMembersInjector4(source.component, source.parent);

      case 6:
      return new FragmentInjectorSwitch(source.component, source.parent);

      default:
      return new InCallScreenInjectorFactory(source.component, source.parent);
    }
  }
}
