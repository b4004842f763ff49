package app.injection;

import javax.inject.Provider;

/**
 * Supplies one factory per index, each built from the holder's component and self reference.
 */
public final class ListProviderFactory implements Provider {
    public final int index;
    public final ComponentBindingMapProvider holder;

    public ListProviderFactory(ComponentBindingMapProvider holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public Object get() {
        int index = this.index;
        ComponentBindingMapProvider componentBindingMapProvider = holder;
        // Indexes 0 to 6 pick a specific factory; any other index, including negatives, yields
        // InCallScreenInjectorFactory.
        switch (index) {
            case 0:
                return new DialogFactory(componentBindingMapProvider.component, componentBindingMapProvider.self);
            case 1:
                return new ContactListArgsFactory(componentBindingMapProvider.component, componentBindingMapProvider.self);
            case 2:
                return new ChannelListInjector2(componentBindingMapProvider.component, componentBindingMapProvider.self);
            case 3:
                return new FragmentFactory(componentBindingMapProvider.component, componentBindingMapProvider.self);
            case 4:
                return new RecentsListInjectorProvider(componentBindingMapProvider.component, componentBindingMapProvider.self);
            case 5:
                return new GroupMembersInjector4(componentBindingMapProvider.component, componentBindingMapProvider.self);
            case 6:
                return new FragmentInjectorSwitch(componentBindingMapProvider.component, componentBindingMapProvider.self);
            default:
                return new InCallScreenInjectorFactory(componentBindingMapProvider.component, componentBindingMapProvider.self);
        }
    }
}
