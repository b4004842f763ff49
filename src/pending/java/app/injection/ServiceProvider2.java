/*
 * Provider whose get builds a new object chosen by a fixed index, always passing the
 * FragmentRegistry's appComponent and self fields. Indexes 0 to 6 build, in order, this package's
 * DialogFactory, ContactListArgsFactory, NetworkUseCase, FragmentFactory,
 * RecentsListInjectorProvider, GroupMembersInjector4 and FragmentInjectorSwitch. Any other index
 * builds an InCallScreenInjectorFactory. The component must be non-null, as each branch reads two
 * of its fields.
 */
package app.injection;

import javax.inject.Provider;

public final class ServiceProvider2 implements javax.inject.Provider {
    /**
     * Final, so one instance always returns objects of the same class.
     */
    public final int index;
    public final FragmentRegistry component;

    public ServiceProvider2(FragmentRegistry component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                // Fully qualified so that it names the DialogFactory in this package, not the one
                // with the same simple name that other injectors here import.
                app.injection.DialogFactory factory0 = new app.injection.DialogFactory(
                    this.component.appComponent,
                    this.component.self
                );

                return factory0;

            case 1:
                ContactListArgsFactory factory1 = new ContactListArgsFactory(
                    this.component.appComponent,
                    this.component.self
                );

                return factory1;

            case 2:
                NetworkUseCase useCase2 = new NetworkUseCase(
                    this.component.appComponent,
                    this.component.self
                );

                return useCase2;

            case 3:
                FragmentFactory factory3 = new FragmentFactory(
                    this.component.appComponent,
                    this.component.self
                );

                return factory3;

            case 4:
                RecentsListInjectorProvider provider4 = new RecentsListInjectorProvider(
                    this.component.appComponent,
                    this.component.self
                );

                return provider4;

            case 5:
                GroupMembersInjector4 injector5 = new GroupMembersInjector4(
                    this.component.appComponent,
                    this.component.self
                );

                return injector5;

            case 6:
                FragmentInjectorSwitch switch6 = new FragmentInjectorSwitch(
                    this.component.appComponent,
                    this.component.self
                );

                return switch6;

            // Any index other than 0 to 6, negative values included, builds an
            // InCallScreenInjectorFactory.
            default:
                InCallScreenInjectorFactory factory7 = new InCallScreenInjectorFactory(
                    this.component.appComponent,
                    this.component.self
                );

                return factory7;
        }
    }
}
