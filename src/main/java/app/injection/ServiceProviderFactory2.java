/*
 * javax.inject.Provider that creates a new object on each get() call, with the type chosen by the
 * index fixed at construction. Indexes 5, 14 and 15, and any value outside 0 to 15, yield a
 * BackPressListener. Every other index yields a ViewPresenterFactory. Each branch passes
 * appComponent.self plus a null whose cast type selects the constructor.
 */
package app.injection;

import javax.inject.Provider;

public final class ServiceProviderFactory2 implements javax.inject.Provider {
    public final AppComponent appComponent;
    /**
     * Fixed for the life of the instance. Out-of-range values, negatives included, are not
     * rejected and fall to the default branch.
     */
    public final int index;

    public ServiceProviderFactory2(AppComponent appComponent, int index) {
        this.index = index;
        this.appComponent = appComponent;
    }

    @Override
    public Object get() {
        int index = this.index;
        AppComponent appComponent = this.appComponent;
        switch (index) {
            case 0:
                // Index 0 binds the HolderBase-typed ViewPresenterFactory constructor. Indexes 3,
                // 9 and 12 all pass an Object-typed null, so they bind the same constructor and
                // produce equivalent objects.
                return new ViewPresenterFactory(appComponent.self, (HolderBase) null);
            case 1:
                return new ViewPresenterFactory(appComponent.self, (ModuleBase7) null);
            case 2:
                return new ViewPresenterFactory(appComponent.self, (AbstractProvider) null);
            case 3:
                return new ViewPresenterFactory(appComponent.self, (Object) null);
            case 4:
                return new ViewPresenterFactory(appComponent.self, (ModuleBase2) null);
            case 5:
                return new BackPressListener(appComponent.self, (Object) null);
            case 6:
                return new ViewPresenterFactory(appComponent.self, (BaseFragmentModule) null);
            case 7:
                return new ViewPresenterFactory(appComponent.self, (ProviderBase) null);
            case 8:
                return new ViewPresenterFactory(appComponent.self, (ComponentBaseExt) null);
            case 9:
                return new ViewPresenterFactory(appComponent.self, (Object) null);
            case 10:
                return new ViewPresenterFactory(appComponent.self, (InjectorBase14) null);
            case 11:
                return new ViewPresenterFactory(appComponent.self, (InjectorBaseAlt2) null);
            case 12:
                return new ViewPresenterFactory(appComponent.self, (Object) null);
            case 13:
                return new ViewPresenterFactory(appComponent.self, (BaseFactory) null);
            case 14:
                return new BackPressListener(appComponent.self, (Object) null);
            case 15:
                return new BackPressListener(appComponent.self, (Object) null);
            default:
                return new BackPressListener(appComponent.self, (Object) null);
        }
    }
}
