/*
 * Provider backed by a TabFragmentInjector5. get builds a new object from module.component and
 * module.selfRef, with ids 0 to 6 each picking their own class.
 */
package app.injection;

import javax.inject.Provider;

public final class ComponentProvider implements javax.inject.Provider {
  public final int id;

  public final TabFragmentInjector5 module;

  public ComponentProvider(TabFragmentInjector5 module, int id) {
    this.id = id;
    this.module = module;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0:
        return new ContactsInjectorFactory(module.component, module.selfRef);
      case 1:
        return new ContactListArgsFactory(module.component, module.selfRef);
      case 2:
        return new ChannelListInjector2(module.component, module.selfRef);
      case 3:
        return new FragmentFactory(module.component, module.selfRef);
      case 4:
        return new RecentsListInjectorProvider(module.component, module.selfRef);
      case 5:
        return new GroupMembersInjector4(module.component, module.selfRef);
      case 6:
        return new FragmentInjectorSwitch(module.component, module.selfRef);
      // Catches every id outside 0 to 6; id 7 and id -1 both build InCallScreenInjectorFactory.
      default:
        return new InCallScreenInjectorFactory(module.component, module.selfRef);
    }
  }
}
