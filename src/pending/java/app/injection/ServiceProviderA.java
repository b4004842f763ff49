/*
 * javax.inject Provider whose get builds a new object on each call, chosen by an integer variant
 * fixed at construction. Every choice receives the same two values taken from the stored
 * MessageListPresenter, its component and self fields, so all the objects it creates share that
 * state. Variants 0 to 6 map to specific classes, and any other value falls back to
 * InCallScreenInjectorFactory.
 */
package app.injection;

import javax.inject.Provider;

public final class ServiceProviderA implements Provider {
    /**
     * Source of the component and self values passed to every object get creates.
     */
    public final MessageListPresenter module;
    /**
     * Final, so a given provider always builds the same class; values outside 0 to 6 select the
     * default.
     */
    public final int variant;

    public ServiceProviderA(final MessageListPresenter module, final int variant) {
        this.variant = variant;
        this.module = module;
    }

    @Override
    public Object get() {
        // Example: variant 4 returns a new RecentsListInjectorProvider and variant 0 a new
        // DialogFactory, while -1 or 7 return InCallScreenInjectorFactory. Nothing is cached, so
        // two get calls yield two distinct objects.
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
