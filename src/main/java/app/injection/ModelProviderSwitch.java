/*
 * Provides objects by index: get builds a new instance on each call, and the index fixed at
 * construction decides which class and which constructor are used. Indexes 11 to 14, 16 to 20, 22
 * and 23 give a ViewPresenterFactory. Every other index, including any below 0 or above 28 through
 * the default branch, gives a BackPressListener. Each object is built from the app component's
 * self field. The overload is chosen at compile time by the number of arguments and by the static
 * type of the null second argument, so each class is built through three different constructors.
 */
package app.injection;

import javax.inject.Provider;

import app.util.HashUtil;

public final class ModelProviderSwitch implements javax.inject.Provider {
    /**
     * Final, so a given instance always takes the same branch of get and always yields objects of
     * one class.
     */
    public final int index;
    /**
     * Only its self field is read, on each get call, and it is passed as the first constructor
     * argument.
     */
    public final AppComponent appComponent;

    public ModelProviderSwitch(AppComponent appComponent, int index) {
        this.index = index;
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        // The type of the null argument selects the constructor overload.
        BackPressListener listener0;
        // Example: index 18 builds a ViewPresenterFactory through the overload whose second
        // parameter takes a HashUtil, while index 17 passes null typed as Object and so binds to a
        // different overload.
        switch (this.index) {
            // Indexes 0 and 16 are the only ones that use the one-argument constructors, of
            // BackPressListener and ViewPresenterFactory respectively.
            case 0:
                listener0 = new BackPressListener(
                        this.appComponent.self);
                return listener0;
            // Indexes 1 and 3 to 10 make the identical call, so they differ only in the number
            // used to reach them.
            case 1:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            // Index 2 is the only BackPressListener branch whose null is typed HashUtil; index 18
            // is its ViewPresenterFactory counterpart.
            case 2:
                listener0 = new BackPressListener(
                        this.appComponent.self, (HashUtil) null);
                return listener0;
            case 3:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 4:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 5:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 6:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 7:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 8:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 9:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 10:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            // Indexes 11 to 14 start the first ViewPresenterFactory run. Each branch declares its
            // own local because listener0 is typed BackPressListener.
            case 11:
                ViewPresenterFactory factory1 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory1;
            case 12:
                ViewPresenterFactory factory2 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory2;
            case 13:
                ViewPresenterFactory factory3 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory3;
            case 14:
                ViewPresenterFactory factory4 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory4;
            // Index 15 returns to BackPressListener between the two ViewPresenterFactory runs.
            case 15:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 16:
                ViewPresenterFactory factory5 = new ViewPresenterFactory(
                        this.appComponent.self);
                return factory5;
            case 17:
                ViewPresenterFactory factory6 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory6;
            case 18:
                ViewPresenterFactory factory7 = new ViewPresenterFactory(
                        this.appComponent.self, (HashUtil) null);
                return factory7;
            case 19:
                ViewPresenterFactory factory8 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory8;
            case 20:
                ViewPresenterFactory factory9 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory9;
            // Index 21 is a BackPressListener placed between the runs 16 to 20 and 22 to 23.
            case 21:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 22:
                ViewPresenterFactory factory10 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory10;
            case 23:
                ViewPresenterFactory factory11 = new ViewPresenterFactory(
                        this.appComponent.self, (Object) null);
                return factory11;
            // Indexes 24 to 28 repeat the default branch's call, so each gives the same kind of
            // object as an unknown index would.
            case 24:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 25:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 26:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 27:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            case 28:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
            default:
                listener0 = new BackPressListener(
                        this.appComponent.self, (Object) null);
                return listener0;
        }
    }
}
