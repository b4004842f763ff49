package app.injection;

import javax.inject.Provider;

/**
 * Provides the object selected by {@code index}.
 */
public final class ServiceProviderA2 implements Provider {

    /**
     * Chooses which object get creates; 0 to 6 pick their own class and any other value gives
     * ProvidedObject7.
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
                return new ProvidedObject0(module.component, module.parentScope,
                        module.scope);
            case 1:
                return new ProvidedObject1(module.component, module.parentScope,
                        module.scope);
            case 2:
                return new ProvidedObject2(module.component, module.parentScope,
                        module.scope);
            case 3:
                return new ProvidedObject3(module.component, module.parentScope,
                        module.scope);
            case 4:
                return new ProvidedObject4(module.component, module.parentScope,
                        module.scope);
            case 5:
                return new ProvidedObject5(module.component, module.parentScope,
                        module.scope);
            case 6:
                return new ProvidedObject6(module.component, module.parentScope,
                        module.scope);
            // Negative indexes and indexes above 6 fall back to ProvidedObject7.
            default:
                return new ProvidedObject7(module.component, module.parentScope,
                        module.scope);
        }
    }
}
