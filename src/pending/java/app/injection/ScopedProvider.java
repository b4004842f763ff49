package app.injection;

import javax.inject.Provider;

/**
 * Provider that picks which object to create from a fixed index. A new instance is created on
 * every get() call, so nothing is cached here.
 */
public final class ScopedProvider implements Provider {
    public final int index;
    public final GroupListComponent component;

    public ScopedProvider(GroupListComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    @Override
    public final Object get() {
        // Indexes 0 to 6 select their own type. Any other value, including negatives and values
        // above 7, falls to the default branch.
        switch (this.index) {
            case 0:
                // Every created object receives the app component and the group component itself.
                ProvidedObject0 provided0 = new ProvidedObject0(
                    this.component.appComponent,
                    this.component.self
                );
                return provided0;

            case 1:
                ProvidedObject1 provided1 = new ProvidedObject1(
                    this.component.appComponent,
                    this.component.self
                );
                return provided1;

            case 2:
                ProvidedObject2 provided2 = new ProvidedObject2(
                    this.component.appComponent,
                    this.component.self
                );
                return provided2;

            case 3:
                ProvidedObject3 provided3 = new ProvidedObject3(
                    this.component.appComponent,
                    this.component.self
                );
                return provided3;

            case 4:
                ProvidedObject4 provided4 = new ProvidedObject4(
                    this.component.appComponent,
                    this.component.self
                );
                return provided4;

            case 5:
                ProvidedObject5 provided5 = new ProvidedObject5(
                    this.component.appComponent,
                    this.component.self
                );
                return provided5;

            case 6:
                ProvidedObject6 provided6 = new ProvidedObject6(
                    this.component.appComponent,
                    this.component.self
                );
                return provided6;

            // The default branch also serves index 7. An out-of-range index therefore quietly
            // yields ProvidedObject7 rather than failing.
            default:
                ProvidedObject7 provided7 = new ProvidedObject7(
                    this.component.appComponent,
                    this.component.self
                );
                return provided7;
        }
    }
}
