/*
 * javax.inject Provider that maps a fixed index to one of eight factory types, each constructed
 * from the component and self fields of the given TabFragmentInjector10.
 */
package app.injection;

import javax.inject.Provider;

public final class ServiceProvider4 implements Provider {
   public final int index;
   public final TabFragmentInjector10 module;

   public ServiceProvider4(TabFragmentInjector10 module, int index) {
      this.index = index;
      this.module = module;
   }

   @Override
   public final Object get() {
      TabFragmentInjector10 module = this.module;
      // Each get builds a new object. Indices 0 to 6 select a specific type, and any other value,
      // negative ones included, yields InCallScreenInjectorFactory. Example: index 3 returns new
      // FragmentFactory(component, self).
      switch(this.index) {
      case 0:
         return new app.injection.DialogFactory(module.component, module.self);
      case 1:
         return new ContactListArgsFactory(module.component, module.self);
      case 2:
         return new ChannelListInjector2(module.component, module.self);
      case 3:
         return new FragmentFactory(module.component, module.self);
      case 4:
         return new RecentsListInjectorProvider(module.component, module.self);
      case 5:
         return new GroupMembersInjector4(module.component, module.self);
      case 6:
         return new FragmentInjectorSwitch(module.component, module.self);
      default:
         return new InCallScreenInjectorFactory(module.component, module.self);
      }
   }
}
