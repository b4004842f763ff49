/*
 * A provider whose get() builds a new injector factory on every call. The fixed selector chooses
 * the factory, which is constructed from the component and self fields of the InjectorMapFactory.
 */
package app.injection;

import javax.inject.Provider;

/**
 * Creates the injector factory picked by the selector.
 */
public final class ServiceFactory implements javax.inject.Provider {
    /**
     * Final, so each instance yields the same kind of factory on every get().
     */
    public final int selector;
    public final InjectorMapFactory dependencies;

    public ServiceFactory(InjectorMapFactory dependencies, int selector) {
        this.selector = selector;
        this.dependencies = dependencies;
    }

    @Override
    public Object get() {
        // Values 0 to 6 map to one class each. Any other value, such as 7 or -1, yields
        // InCallScreenInjectorFactory.
        switch (selector) {
            case 0:
                // The fields of dependencies are read at call time, not at construction, so each
                // get() sees their current values.
                return new app.injection.DialogFactory(dependencies.component, dependencies.self);
            case 1:
                return new ContactListArgsFactory(dependencies.component, dependencies.self);
            case 2:
                return new ChannelListInjector2(dependencies.component, dependencies.self);
            case 3:
                return new FragmentFactory(dependencies.component, dependencies.self);
            case 4:
                return new RecentsListInjectorProvider(dependencies.component, dependencies.self);
            case 5:
                return new GroupMembersInjector4(dependencies.component, dependencies.self);
            case 6:
                return new FragmentInjectorSwitch(dependencies.component, dependencies.self);
            default:
                return new InCallScreenInjectorFactory(dependencies.component, dependencies.self);
        }
    }
}
