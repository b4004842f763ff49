/*
 * Provider whose get() builds a new object on every call, choosing its class by an index fixed at
 * construction. It passes both components of the FragmentInjectorMap2 it was given into that
 * object.
 */
package app.injection;

import javax.inject.Provider;

public final class ProvidedObject6 implements Provider {
    /**
     * Cases 0 to 6 give ProvidedObject1, 4, 8, 5, 7, 2 and 3 in that order; any other value,
     * negative ones included, gives ProvidedObject9.
     */
    public final int index;

    public final FragmentInjectorMap2 module;

    public ProvidedObject6(FragmentInjectorMap2 module, int index) {
        this.index = index;
        this.module = module;
    }

    // The index selects which object is created.
    @Override
    public Object get() {
        switch (index) {
            case 0:
                // The two components are read from module at each get() call, not copied at
                // construction.
                return new ProvidedObject1(module.appComponent, module.parentComponent);
            case 1:
                return new ProvidedObject4(module.appComponent, module.parentComponent);
            case 2:
                return new ProvidedObject8(module.appComponent, module.parentComponent);
            case 3:
                return new ProvidedObject5(module.appComponent, module.parentComponent);
            case 4:
                return new ProvidedObject7(module.appComponent, module.parentComponent);
            case 5:
                return new ProvidedObject2(module.appComponent, module.parentComponent);
            case 6:
                return new ProvidedObject3(module.appComponent, module.parentComponent);
            default:
                return new ProvidedObject9(module.appComponent, module.parentComponent);
        }
    }
}
