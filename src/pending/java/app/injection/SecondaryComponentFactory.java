/*
 * Provider that chooses what to build by its fixed id, reading component and self from a
 * TabFragmentPartialInjector. Ids 0 through 6 each create a different injector or factory, and
 * every other id, negative ones included, yields an InCallScreenInjectorFactory.
 */
package app.injection;


public final class SecondaryComponentFactory implements javax.inject.Provider {
   public final int id;
   public final TabFragmentPartialInjector source;

   public SecondaryComponentFactory(final TabFragmentPartialInjector source, final int id) {
      this.id = id;
      this.source = source;
   }

   @Override
   public final Object get() {
      // Builds a new object on every get call and caches nothing; id 0 builds the DialogFactory of
      // this package, not a dialog class from another package.
      switch (this.id) {
         case 0:
            return new app.injection.DialogFactory(this.source.component, this.source.self);
         case 1:
            return new ContactListArgsFactory(this.source.component, this.source.self);
         case 2:
            return new ChannelListInjector2(this.source.component, this.source.self);
         case 3:
            return new FragmentFactory(this.source.component, this.source.self);
         case 4:
            return new RecentsListInjectorProvider(this.source.component, this.source.self);
         case 5:
            return new GroupMembersInjector4(this.source.component, this.source.self);
         case 6:
            return new FragmentInjectorSwitch(this.source.component, this.source.self);
         default:
            return new InCallScreenInjectorFactory(this.source.component, this.source.self);
      }
   }
}
