/*
 * Provider whose get builds a new object on every call, chosen by kind and constructed from the
 * call component's a and b fields.
 */
package app.injection;

import javax.inject.Provider;

/** Provides the instance selected by {@code kind}, built from the call component's dependencies. */
public final class ServiceProvider implements Provider {
    public final CallComponent dependencies;
    /**
     * Fixed at construction; values 0 to 6 pick a matching case, and any other value, such as 7 or
     * -3, builds an InCallScreenInjectorFactory.
     */
    public final int kind;

    public ServiceProvider(CallComponent dependencies, int kind) {
        this.kind = kind;
        this.dependencies = dependencies;
    }

    /**
     * dependencies.a and b are read at each call, not captured in the constructor.
     */
    @Override public Object get() {
        switch (this.kind) {
            case 0: return new DialogFactory(this.dependencies.a, this.dependencies.b);
            case 1: return new ContactListArgsFactory(this.dependencies.a, this.dependencies.b);
            case 2: return new ChannelListInjector2(this.dependencies.a, this.dependencies.b);
            case 3: return new FragmentFactory(this.dependencies.a, this.dependencies.b);
            case 4: return new RecentsListInjectorProvider(this.dependencies.a, this.dependencies.b);
            case 5: return new GroupMembersInjector4(this.dependencies.a, this.dependencies.b);
            case 6: return new FragmentInjectorSwitch(this.dependencies.a, this.dependencies.b);
            default: return new InCallScreenInjectorFactory(this.dependencies.a, this.dependencies.b);
        }
    }
}
