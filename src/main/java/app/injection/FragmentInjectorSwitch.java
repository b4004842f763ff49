/*
 * Chooses and builds the injector for a GroupListFragment, steered by the integer
 * switchingProvider set at construction. create accepts any object, casts it to GroupListFragment
 * and passes it to createInjector. createInjector reads all four fields and returns a
 * GroupListFragmentAltInjector for index 5, and a GroupListFragmentInjector13 for every other
 * index. Each constructor chains to the four-argument one, so the index and the boundInjector type
 * are fixed together. The three-argument form gives index 10 with a TabFragmentMembersInjector,
 * and the CallComponent form gives index 5 with a null injectorProvider; ProviderFactory2 index 6
 * uses the CallComponent form.
 */
package app.injection;

import app.di.members.DeviceScope;
import app.di.members.FragmentScope;
import app.voice.LogHelper;

import com.milalia.eptt.android.fragment.GroupListFragment;

// Builds the GroupListFragment injector for the component chosen by switchingProvider.
public final class FragmentInjectorSwitch implements dagger.android.AndroidInjector.Factory {
    /**
     * Not final, so it can be reassigned after construction; createInjector reads it on every
     * call, and a new value must still fit the type of boundInjector or the cast there fails.
     */
    public int switchingProvider;
    public final AppComponent appComponent;
    /**
     * Null when built through the CallComponent constructor; the three-argument constructor stores
     * its ActivityInjector here.
     */
    public final dagger.android.AndroidInjector injectorProvider;
    /**
     * Declared as FragmentScope but cast in createInjector to CallComponent at index 5 and to
     * TabFragmentMembersInjector at every other index.
     */
    public final FragmentScope boundInjector;

    /**
     * Fixes the index at 10, the one case in createInjector that does not pass injectorProvider to
     * LogHelper.requireNullObject.
     */
    public FragmentInjectorSwitch(AppComponent appComponent, ActivityInjector injectorProvider, TabFragmentMembersInjector boundInjector) {
        this(appComponent, injectorProvider, boundInjector, 10);
    }

    /**
     * Returns whatever createInjector builds; an object that is not a GroupListFragment throws
     * ClassCastException at the cast, before createInjector runs.
     */
    @Override
    public final dagger.android.AndroidInjector create(Object object) {
        // Every case makes the same call, and so does the code after the switch, so the index
        // changes nothing here; the real branching happens in createInjector. Example: index 5
        // takes case 5 here and is resolved to GroupListFragmentAltInjector only inside
        // createInjector.
        switch (switchingProvider) {
            case 0:
                return this.createInjector((GroupListFragment) object);
            case 1:
                return this.createInjector((GroupListFragment) object);
            case 2:
                return this.createInjector((GroupListFragment) object);
            case 3:
                return this.createInjector((GroupListFragment) object);
            case 4:
                return this.createInjector((GroupListFragment) object);
            case 5:
                return this.createInjector((GroupListFragment) object);
            case 6:
                return this.createInjector((GroupListFragment) object);
            case 7:
                return this.createInjector((GroupListFragment) object);
            case 8:
                return this.createInjector((GroupListFragment) object);
            case 9:
                return this.createInjector((GroupListFragment) object);
            case 10:
                return this.createInjector((GroupListFragment) object);
            case 11:
                return this.createInjector((GroupListFragment) object);
            case 12:
                return this.createInjector((GroupListFragment) object);
            case 13:
                return this.createInjector((GroupListFragment) object);
            case 14:
                return this.createInjector((GroupListFragment) object);
            case 15:
                return this.createInjector((GroupListFragment) object);
            case 16:
                return this.createInjector((GroupListFragment) object);
            case 17:
                return this.createInjector((GroupListFragment) object);
            case 18:
                return this.createInjector((GroupListFragment) object);
            case 19:
                return this.createInjector((GroupListFragment) object);
            case 20:
                return this.createInjector((GroupListFragment) object);
            case 21:
                return this.createInjector((GroupListFragment) object);
            case 22:
                return this.createInjector((GroupListFragment) object);
            case 23:
                return this.createInjector((GroupListFragment) object);
            case 24:
                return this.createInjector((GroupListFragment) object);
            case 25:
                return this.createInjector((GroupListFragment) object);
            case 26:
                return this.createInjector((GroupListFragment) object);
            case 27:
                return this.createInjector((GroupListFragment) object);
            case 28:
                return this.createInjector((GroupListFragment) object);
        }
        // Indices outside 0 to 28, negatives included, land here and still go to createInjector,
        // where they reach the code after its switch.
        return this.createInjector((GroupListFragment) object);
    }

    /**
     * Pairs switchingProvider with the type given to the matching constructor: index 5 must hold
     * a CallComponent, any other a TabFragmentMembersInjector, or the cast below throws ClassCastException.
     */
    public final DeviceScope createInjector(GroupListFragment groupListFragment) {
        // The fields are copied into locals once, so every case works from one reading of
        // switchingProvider and the other fields for this call.
        AppComponent appComponent = this.appComponent;
        int n = this.switchingProvider;
        FragmentScope fragmentInjector = this.boundInjector;
        dagger.android.AndroidInjector injectorProvider = this.injectorProvider;
        switch (n) {
            case 0: {
                // Calling getClass on a null fragment throws NullPointerException, so a null
                // argument fails before any injector is built; the fragment is not used otherwise.
                groupListFragment.getClass();


                // The CallComponent constructor stores null here together with index 5; the
                // three-argument constructor stores its injector together with index 10, and that
                // case skips this call.
                LogHelper.requireNullObject(injectorProvider);
                // The new injector gets the same appComponent and boundInjector cast to
                // TabFragmentMembersInjector; a CallComponent at this index throws
                // ClassCastException unless it also implements that type.
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 1: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 2: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 3: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 4: {
                groupListFragment.getClass();


                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 5: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                // This is the only case that returns GroupListFragmentAltInjector. It matches the
                // CallComponent constructor, which sets index 5, so the cast of boundInjector to
                // CallComponent succeeds here.
                return new GroupListFragmentAltInjector(appComponent, (CallComponent) fragmentInjector);
            }
            case 6: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 7: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 8: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 9: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            // Index 10 comes from the three-argument constructor, which stores a real
            // injectorProvider. It skips the check and casts boundInjector to TabFragmentMembersInjector.
            case 10: {
                groupListFragment.getClass();

                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 11: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 12: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 13: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 14: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 15: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 16: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 17: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 18: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 19: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 20: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 21: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 22: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 23: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 24: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 25: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 26: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 27: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
            case 28: {
                groupListFragment.getClass();

                LogHelper.requireNullObject(injectorProvider);
                return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
            }
        }
        // Reached for index 29 and for any index with no case. boundInjector must then be a
        // TabFragmentMembersInjector.
        groupListFragment.getClass();

        // These are the same steps as cases 0 to 4 and 6 to 28, so any index that needs other
        // behaviour needs its own case above.
        LogHelper.requireNullObject(injectorProvider);
        return new GroupListFragmentInjector13(appComponent, (TabFragmentMembersInjector) fragmentInjector);
    }






    /**
     * ProviderFactory2 index 6 calls this constructor. It fixes the index at 5 and stores null for
     * injectorProvider, so createInjector returns a GroupListFragmentAltInjector built from this
     * CallComponent.
     */
    public FragmentInjectorSwitch(AppComponent appComponent, CallComponent boundInjector) {
        this(appComponent, null, boundInjector, 5);
    }
























    /**
     * Stores its arguments without checks, so a direct caller must pair n with a boundInjector of
     * the matching type, as the two shorter constructors do for 5 and 10. Example: n of 3 with a
     * CallComponent fails at the TabFragmentMembersInjector cast on the first createInjector call.
     */
    public FragmentInjectorSwitch(AppComponent appComponent, dagger.android.AndroidInjector androidInjector, FragmentScope object, int n) {
        this.switchingProvider = n;
        this.appComponent = appComponent;
        this.injectorProvider = androidInjector;
        this.boundInjector = object;
    }
}
