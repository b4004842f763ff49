package app.injection;

import javax.inject.Provider;

/**
 * Provides the object selected by {@code index}.
 */
public final class ServiceProviderA2 implements javax.inject.Provider {

    /**
     * Chooses which object get creates; 0 to 6 pick their own child factory and any other value gives
     * the InCallScreenFragment one.
     */
    public final int index;
    public final TabFragmentInjector6 module;

    /**
     * The module's fields are read at each get call, not at construction.
     */
    public ServiceProviderA2(TabFragmentInjector6 module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call creates a new object, so nothing is shared between calls.
        switch (index) {
            case 0:
                return new BaseDialogInjector2(module.component, module.module, module.self);
            case 1:
                return new ContactListFragmentInjectorFactory(module.component, module.module, module.self);
            case 2:
                return new ChannelListPresenterFactory(module.component, module.module, module.self);
            case 3:
                return new MessagesListPresenterFactory(module.component, module.module, module.self);
            case 4:
                return new RecentsListProviderSwitch(module.component, module.module, module.self);
            case 5:
                return new GroupMembersInjectorProvider(module.component, module.module, module.self);
            case 6:
                return new GroupListFragmentInjector2(module.component, module.module, module.self);
            // Negative indexes and indexes above 6 fall back to the InCallScreenFragment factory.
            default:
                return new InCallScreenFragmentFactory(module.component, module.module, module.self);
        }
    }
}
