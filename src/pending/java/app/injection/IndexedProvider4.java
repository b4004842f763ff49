/*
 * Maps an integer fixed at construction to one of eight factory types. A new one is built on each
 * get() from the owner's appComponent and self fields.
 */
package app.injection;

import javax.inject.Provider;

/** Creates the child injector factory selected by {@link #index}, built from the owner's state. */
public final class IndexedProvider4 implements Provider {

    /**
     * Read inside get(), so the owner's appComponent and self are taken at call time, not when
     * this provider is built.
     */
    public final TabFragmentMembersInjector2 factoryOwner;

    /**
     * Values 0 to 6 pick a specific factory. Any other value, including negatives or anything
     * above 7, falls through to InCallScreenInjectorFactory.
     */
    public final int index;

    public IndexedProvider4(TabFragmentMembersInjector2 factoryOwner, int index) {
        this.index = index;
        this.factoryOwner = factoryOwner;
    }

    /**
     * Nothing is cached. For example, index 2 yields a new ChannelListInjector2 on every call.
     */
    @Override
    public final Object get() {
        int index = this.index;
        return switch (index) {
            case 0 -> new app.injection.DialogFactory(factoryOwner.appComponent, factoryOwner.self);
            case 1 -> new ContactListArgsFactory(factoryOwner.appComponent, factoryOwner.self);
            case 2 -> new ChannelListInjector2(factoryOwner.appComponent, factoryOwner.self);
            case 3 -> new MessagesListInjectorFactory(factoryOwner.appComponent, factoryOwner.self);
            case 4 -> new RecentsListInjectorProvider(factoryOwner.appComponent, factoryOwner.self);
            case 5 -> new GroupMembersInjector4(factoryOwner.appComponent, factoryOwner.self);
            case 6 -> new FragmentInjectorSwitch(factoryOwner.appComponent, factoryOwner.self);
            default -> new InCallScreenInjectorFactory(factoryOwner.appComponent, factoryOwner.self);
        };
    }
}
