/*
 * Builds a new object on every get call, choosing its type by the selector fixed at construction
 * and passing each one the owner's component and self.
 */
package app.injection;

public final class SwitchProvider implements javax.inject.Provider {

    public final int selector;
    public final TabFragmentInjector7 owner;

    public SwitchProvider(TabFragmentInjector7 owner, int sw) {
        this.selector = sw;
        this.owner = owner;
    }

    @Override
    public final java.lang.Object get() {
        // Selectors 0 to 6 each pick their own type; any other value, such as 7 or -1, builds an
        // InCallScreenInjectorFactory.
        switch (selector) {
            case 0: return new DialogFactory(owner.component, owner.self);
            case 1: return new ContactListArgsFactory(owner.component, owner.self);
            case 2: return new ChannelListInjector2(owner.component, owner.self);
            case 3: return new FragmentFactory(owner.component, owner.self);
            case 4: return new RecentsListInjectorProvider(owner.component, owner.self);
            case 5: return new GroupMembersInjector4(owner.component, owner.self);
            case 6: return new FragmentInjectorSwitch(owner.component, owner.self);
            default: return new InCallScreenInjectorFactory(owner.component, owner.self);
        }
    }
}
