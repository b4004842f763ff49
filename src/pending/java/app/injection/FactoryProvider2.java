/*
 * Provider that creates a new factory object on each get, choosing the class by a fixed index and
 * building it from the owner ActivityProviderMap's graph and self fields.
 */
package app.injection;

import javax.inject.Provider;

public final class FactoryProvider2 implements Provider {

    public final int index;

    public final ActivityProviderMap owner;

    public FactoryProvider2(final ActivityProviderMap owner, final int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Indices 0–6 each pick one class; any other value, for example 7 or -1, builds an
        // InCallScreenFragmentFactory. owner's fields are read at call time, so they must be set
        // before get runs.
        return switch (this.index) {
            case 0 -> new BaseDialogInjector2(owner.graph, owner.self);
            case 1 -> new ContactListFragmentInjectorFactory(owner.graph, owner.self);
            case 2 -> new ChannelListPresenterFactory(owner.graph, owner.self);
            case 3 -> new MessagesListPresenterFactory(owner.graph, owner.self);
            case 4 -> new RecentsListProviderSwitch(owner.graph, owner.self);
            case 5 -> new GroupMembersInjectorProvider(owner.graph, owner.self);
            case 6 -> new GroupListFragmentInjector2(owner.graph, owner.self);
            default -> new InCallScreenFragmentFactory(owner.graph, owner.self);
        };
    }
}
