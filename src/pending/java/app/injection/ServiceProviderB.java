/*
 * javax.inject Provider whose get builds a new object on each call, chosen by a final integer
 * variant. It makes the same choices as the provider above but takes component and self from a
 * ViewModelHolderFourth. Variants 0 to 6 select specific classes, and any other value falls back
 * to InCallScreenInjectorFactory.
 */
package app.injection;

import javax.inject.Provider;

public final class ServiceProviderB implements Provider {
    /**
     * Supplies the component and self fields handed to every object built by get.
     */
    public final ViewModelHolderFourth module;
    /**
     * Fixed at construction; any value outside 0 to 6 reaches the default branch.
     */
    public final int variant;

    public ServiceProviderB(final ViewModelHolderFourth module, final int variant) {
        this.variant = variant;
        this.module = module;
    }

    @Override
    public Object get() {
        // Example: variant 2 returns a new ChannelListInjector2, 6 a new FragmentInjectorSwitch,
        // and 9 an InCallScreenInjectorFactory. Each call constructs a fresh instance from the
        // same module values.
        switch (variant) {
        default: {
          return new InCallScreenInjectorFactory(module.component, module.self);
        }
        case 0: {
          return new DialogFactory(module.component, module.self);
        }
        case 1: {
          return new ContactListArgsFactory(module.component, module.self);
        }
        case 2: {
          return new ChannelListInjector2(module.component, module.self);
        }
        case 3: {
          return new FragmentFactory(module.component, module.self);
        }
        case 4: {
          return new RecentsListInjectorProvider(module.component, module.self);
        }
        case 5: {
          return new GroupMembersInjector4(module.component, module.self);
        }
        case 6: {
          return new FragmentInjectorSwitch(module.component, module.self);
        }
        }
    }
}
