package app.injection;

import javax.inject.Provider;

/**
 * Each instance is bound to one index and builds a new object of the matching type on every get()
 * call.
 */
public final class SwitchingProvider4 implements Provider {
    public final ComponentFactoryMap container;
    public final int index;

    public SwitchingProvider4(ComponentFactoryMap componentFactoryMap, int i) {
        this.index = i;
        this.container = componentFactoryMap;
    }

    /**
     * Nothing is cached; each get() returns a fresh instance wired to the same component and
     * container.
     */
    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                return new DialogFactory(this.container.component, this.container.self);
            }
            case 1: {
                return new ContactListArgsFactory(this.container.component, this.container.self);
            }
            case 2: {
                return new ChannelListInjector2(this.container.component, this.container.self);
            }
            case 3: {
                return new FragmentFactory(this.container.component, this.container.self);
            }
            case 4: {
                return new RecentsListInjectorProvider(this.container.component, this.container.self);
            }
            case 5: {
                return new GroupMembersInjector4(this.container.component, this.container.self);
            }
            case 6: {
                return new FragmentInjectorSwitch(this.container.component, this.container.self);
            }
        }
        // Any index other than 0 to 6, including negative ones, yields an
        // InCallScreenInjectorFactory.
        return new InCallScreenInjectorFactory(this.container.component, this.container.self);
    }
}
