package app.injection;

import javax.inject.Provider;

/**
 * Supplies one factory per id, each built over the registry's app component and the registry
 * itself.
 */
public final class FactoryProvider implements Provider {
    public final int id;
    public final FragmentInjectorRegistry registry;

    public FactoryProvider(FragmentInjectorRegistry fragmentInjectorRegistry, int id) {
        this.id = id;
        this.registry = fragmentInjectorRegistry;
    }

    @Override
    public Object get() {
        int id = this.id;
        FragmentInjectorRegistry fragmentInjectorRegistry = registry;
        // Ids 0 to 6 pick a specific factory; any other id, including negatives, yields
        // InCallScreenFragmentFactory.
        switch (id) {
            case 0:
                return new BaseDialogInjector2(fragmentInjectorRegistry.appComponent, fragmentInjectorRegistry.self);
            case 1:
                return new ContactListFragmentInjectorFactory(fragmentInjectorRegistry.appComponent, fragmentInjectorRegistry.self);
            case 2:
                return new ChannelListPresenterFactory(fragmentInjectorRegistry.appComponent, fragmentInjectorRegistry.self);
            case 3:
                return new MessagesListPresenterFactory(fragmentInjectorRegistry.appComponent, fragmentInjectorRegistry.self);
            case 4:
                return new RecentsListProviderSwitch(fragmentInjectorRegistry.appComponent, fragmentInjectorRegistry.self);
            case 5:
                return new GroupMembersInjectorProvider(fragmentInjectorRegistry.appComponent, fragmentInjectorRegistry.self);
            case 6:
                return new GroupListFragmentInjector2(fragmentInjectorRegistry.appComponent, fragmentInjectorRegistry.self);
            default:
                return new InCallScreenFragmentFactory(fragmentInjectorRegistry.appComponent, fragmentInjectorRegistry.self);
        }
    }
}
