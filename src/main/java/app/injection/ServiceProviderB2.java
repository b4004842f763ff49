/*
 * Acts as a javax.inject.Provider whose get builds one of nine injector factories, chosen by the
 * index fixed at construction. Each call passes the ActivityInjector's component and selfRef to
 * the chosen constructor, so every get returns a new object.
 */
package app.injection;

import javax.inject.Provider;

/**
 * Provides the object selected by {@code index}.
 */
public final class ServiceProviderB2 implements javax.inject.Provider {

    /**
     * Values 0 to 7 each pick their own factory. Any other value, including a negative one, picks
     * AudioPathInjectorFactory.
     */
    public final int index;
    public final ActivityInjector module;

    public ServiceProviderB2(ActivityInjector module, int index) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        // Example: index 3 yields a DpadChannelsFragmentInjector6, and index 8 or -1 falls through
        // to the default.
        switch (index) {
            case 0:
                return new PermissionListInjector14(module.component, module.selfRef);
            case 1:
                return new MessageExportFragmentFactory(module.component, module.selfRef);
            case 2:
                return new DpadComposeFragmentFactory(module.component, module.selfRef);
            case 3:
                return new DpadChannelsFragmentInjector6(module.component, module.selfRef);
            case 4:
                return new DpadRecentFragmentInjectorFactory(module.component, module.selfRef);
            case 5:
                return new DpadPlayBackInjector(module.component, module.selfRef);
            case 6:
                return new DpadInCallScreenProviderSwitch(module.component, module.selfRef);
            case 7:
                return new DpadImagePickerInjector(module.component, module.selfRef);
            default:
                return new AudioPathInjectorFactory(module.component, module.selfRef);
        }
    }
}
