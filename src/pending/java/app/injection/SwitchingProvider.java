/*
 * Provider whose get constructs a new object of the class chosen by the index fixed at
 * construction, passing the factory's component and self fields to it. Indexes 0 to 6 each map to
 * one class. Any other value, negative ones included, builds an InCallScreenInjectorFactory.
 * Repeated get calls never return the same instance.
 */
package app.injection;

import javax.inject.Provider;

public final class SwitchingProvider implements Provider {
    public final int index;
    public final TabFragmentInjector2 factory;

    public SwitchingProvider(final TabFragmentInjector2 factory, final int index) {
        this.index = index;
        this.factory = factory;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0: return new app.injection.DialogFactory(factory.component, factory.self);
            case 1: return new ContactListArgsFactory(factory.component, factory.self);
            case 2: return new ChannelListInjector2(factory.component, factory.self);
            case 3: return new FragmentFactory(factory.component, factory.self);
            case 4: return new RecentsListInjectorProvider(factory.component, factory.self);
            case 5: return new GroupMembersInjector4(factory.component, factory.self);
            case 6: return new FragmentInjectorSwitch(factory.component, factory.self);
            default: return new InCallScreenInjectorFactory(factory.component, factory.self);
        }
    }
}
