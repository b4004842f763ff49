/*
 * Provider that picks one of eight factory classes by a fixed index and constructs it from the
 * component and self reference of a PttActivityInjector.
 */
package app.injection;

import javax.inject.Provider;

public final class IndexedProvider2 implements Provider {
    public final int index;
    public final PttActivityInjector dependencies;

    public IndexedProvider2(PttActivityInjector dependencies, int index) {
        this.index = index;
        this.dependencies = dependencies;
    }

    /**
     * Each call builds a new object and reads dependencies.component and dependencies.self at that
     * moment. Indices 0 to 6 each pick their own class, and every other index, negatives included,
     * falls to InCallScreenFragmentFactory. Example: index 4 yields RecentsListProviderSwitch, and
     * index 9 yields InCallScreenFragmentFactory.
     */
    @Override
    public final Object get() {
        switch (index) {
            case 0: {
                return new BaseDialogInjector2(dependencies.component, dependencies.self);
            }
            case 1: {
                return new ContactListFragmentInjectorFactory(dependencies.component, dependencies.self);
            }
            case 2: {
                return new ChannelListPresenterFactory(dependencies.component, dependencies.self);
            }
            case 3: {
                return new MessagesListPresenterFactory(dependencies.component, dependencies.self);
            }
            case 4: {
                return new RecentsListProviderSwitch(dependencies.component, dependencies.self);
            }
            case 5: {
                return new GroupMembersInjectorProvider(dependencies.component, dependencies.self);
            }
            case 6: {
                return new GroupListFragmentInjector2(dependencies.component, dependencies.self);
            }
            default: {
                return new InCallScreenFragmentFactory(dependencies.component, dependencies.self);
            }
        }

    }
}
