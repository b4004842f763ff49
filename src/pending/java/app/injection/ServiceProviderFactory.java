package app.injection;

import javax.inject.Provider;

/**
 * Indexed provider; the index chosen at construction fixes which injector type each get() call
 * builds.
 */
public final class ServiceProviderFactory implements Provider {
    public final int index;
    public final FragmentFactoryMap source;

    /**
     * The index is not range-checked here; any value outside 0 to 6 falls through to the default
     * branch.
     */
    public ServiceProviderFactory(FragmentFactoryMap factoryMap, int i) {
        index = i;
        source = factoryMap;
    }

    @Override
    public final Object get() {
        int i = index;
        FragmentFactoryMap factoryMapper = source;

        // Each call returns a new instance, so nothing is cached between calls. For example, index
        // 3 always yields a fresh MessagesListPresenterFactory.
        return switch (i) {
            case 0 -> new BaseDialogInjector2(factoryMapper.component, factoryMapper.self);
            case 1 -> new ContactListFragmentInjectorFactory(factoryMapper.component, factoryMapper.self);
            case 2 -> new ChannelListPresenterFactory(factoryMapper.component, factoryMapper.self);
            case 3 -> new MessagesListPresenterFactory(factoryMapper.component, factoryMapper.self);
            case 4 -> new RecentsListProviderSwitch(factoryMapper.component, factoryMapper.self);
            case 5 -> new GroupMembersInjectorProvider(factoryMapper.component, factoryMapper.self);
            case 6 -> new GroupListFragmentInjector2(factoryMapper.component, factoryMapper.self);
            // Index 7 and every other unmatched value, including negatives, build
            // InCallScreenFragmentFactory.
            default -> new InCallScreenFragmentFactory(factoryMapper.component, factoryMapper.self);
        };
    }
}
