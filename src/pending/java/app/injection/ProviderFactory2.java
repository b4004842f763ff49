/*
 * Supplies a new fragment injector factory on each get call, chosen by the fixed switchingProvider
 * index. Every branch builds its object from the same two values of the stored
 * TabFragmentInjector8, its appComponent and its holder, so the factories made by one instance
 * share them. Indices 0 to 6 each map to one class, and any other index gives
 * InCallScreenInjectorFactory.
 */
package app.injection;

import javax.inject.Provider;

// Creates the fragment injector factory selected by switchingProvider.
public final class ProviderFactory2 implements javax.inject.Provider {
    public final int switchingProvider;
    public final TabFragmentInjector8 module;

    public ProviderFactory2(TabFragmentInjector8 viewModelHolderThird, int n) {
        this.switchingProvider = n;
        this.module = viewModelHolderThird;
    }

    @Override
    public final Object get() {
        int n = this.switchingProvider;
        TabFragmentInjector8 viewModelHolderThird = this.module;
        // Example: index 6 builds FragmentInjectorSwitch through its CallComponent constructor,
        // which sets that switch's own index to 5, so its createInjector later returns a
        // GroupListFragmentAltInjector.
        switch (n) {
            case 0: {
                return new app.injection.DialogFactory(viewModelHolderThird.appComponent, viewModelHolderThird.holder);
            }
            case 1: {

                return new ContactListArgsFactory(viewModelHolderThird.appComponent, viewModelHolderThird.holder);
            }
            case 2: {

                return new ChannelListInjector2(viewModelHolderThird.appComponent, viewModelHolderThird.holder);
            }
            case 3: {

                return new FragmentFactory(viewModelHolderThird.appComponent, viewModelHolderThird.holder);
            }
            case 4: {

                return new RecentsListInjectorProvider(viewModelHolderThird.appComponent, viewModelHolderThird.holder);
            }
            case 5: {
                return new GroupMembersInjector4(viewModelHolderThird.appComponent, viewModelHolderThird.holder);
            }
            case 6: {
                return new FragmentInjectorSwitch(viewModelHolderThird.appComponent, viewModelHolderThird.holder);
            }
        }
        // Reached for index 7 and for every index outside 0 to 6, negatives included.
        return new InCallScreenInjectorFactory(viewModelHolderThird.appComponent, viewModelHolderThird.holder);
    }
}
