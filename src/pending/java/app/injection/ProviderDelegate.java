/*
 * Serves as a javax.inject Provider that builds a new object on every get(), choosing the class by
 * kind. Each case passes the component and dependency fields of the TabFragmentInjector13 to the
 * chosen constructor.
 */
package app.injection;

import javax.inject.Provider;

public final class ProviderDelegate
    implements javax.inject.Provider
{
    public final int kind;
    public final TabFragmentInjector13 module;

    @Override
    public final Object get()
    {
        // Kinds 0 to 6 map to one class each; 7 and every other value, negatives included, fall to
        // the default InCallScreenInjectorFactory. For example, kind 3 returns new
        // FragmentFactory(component, dependency), whose two-argument constructor sets that
        // factory's kind to 5.
        switch (kind)
        {
            case 0:
                return new app.injection.DialogFactory(module.component, module.dependency);
            case 1:
                return new ContactListArgsFactory(module.component, module.dependency);
            case 2:
                return new ChannelListInjector2(module.component, module.dependency);
            case 3:
                return new FragmentFactory(module.component, module.dependency);
            case 4:
                return new RecentsListInjectorProvider(module.component, module.dependency);
            case 5:
                return new GroupMembersInjector4(module.component, module.dependency);
            case 6:
                return new FragmentInjectorSwitch(module.component, module.dependency);
            default:
                return new InCallScreenInjectorFactory(module.component, module.dependency);
        }
    }

    /**
     * Both values are fixed for the provider's lifetime; a null subcomponent makes every get()
     * throw NullPointerException.
     */
    public ProviderDelegate(TabFragmentInjector13 subcomponent, int modulee)
    {
        kind = modulee;
        module = subcomponent;
    }
}
