/*
 * Builds a per-fragment binding for a ContactListFragment and picks its type from the integer
 * switchIndex. The two short constructors fix the index: a CallComponent argument gives 5, and a
 * TabFragmentMembersInjector with a parent injector gives 10. The four-argument constructor takes
 * any index. create casts the fragment and hands it to createFragmentBinding. That method
 * null-checks the fragment, passes fragmentFactory to LogHelper.requireNullObject for every index
 * except 10, then casts argument to the type the index expects. Index 5 yields a
 * ContactListFragmentInjector2 over a CallComponent; every other index yields a
 * ContactListFragmentInjector3 over a TabFragmentMembersInjector.
 */
package app.injection;

import app.functions.Preconditions;
import app.voice.LogHelper;
import app.di.members.FragmentScope;
import app.di.members.ThreadScope;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import com.milalia.eptt.android.fragment.ContactListFragment;

public final class ContactListArgsFactory implements DpadPlayBackInjectorFactory {

    /**
     * Passed unchanged into every binding this factory creates; nothing else is read from it here.
     */
    public final AppComponent appComponent;
    /**
     * Selects the branch in createFragmentBinding. It is not final, so reassigning it after
     * construction changes which cast is applied to argument and whether the requireNullObject
     * call runs. Setting it to 5 while argument holds a TabFragmentMembersInjector, or to another
     * value while it holds a CallComponent, can make createFragmentBinding throw
     * ClassCastException.
     */
    public int switchIndex;
    /**
     * Stored as the shared FragmentScope type and cast down only inside createFragmentBinding. Its
     * real class must match switchIndex: CallComponent for 5, and TabFragmentMembersInjector for
     * every other value.
     */
    public final FragmentScope argument;
    /**
     * Only the TabFragmentMembersInjector constructor (index 10) supplies this; every other constructor
     * passes null.
     */
    public final AndroidInjector fragmentFactory;







    /**
     * Fixes the index at 5 and leaves fragmentFactory null. Unless switchIndex is changed later,
     * create builds a ContactListFragmentInjector2 over this CallComponent, and requireNullObject
     * receives the null fragmentFactory.
     */
    public ContactListArgsFactory(
            AppComponent appComponent,
            CallComponent argument
    ) {
        // Null fills the injector slot, because the general constructor's order is component,
        // injector, argument, index.
        this(appComponent, null, argument, 5);
    }





    /**
     * Fixes the index at 10, the only value for which createFragmentBinding skips the
     * requireNullObject call, and keeps parentInjector as fragmentFactory. create then returns a
     * ContactListFragmentInjector3 over this argument.
     */
    public ContactListArgsFactory(
            AppComponent appComponent,
            ActivityInjector parentInjector,
            TabFragmentMembersInjector argument
    ) {
        // parentInjector is passed where the general constructor expects an AndroidInjector, so
        // ActivityInjector has to be assignable to that type.
        this(appComponent, parentInjector, argument, 10);
    }




















    /**
     * Accepts any index without validation; values outside 0 to 28 reach the default branches,
     * which act like the TabFragmentMembersInjector cases. Example: index 3 with a
     * TabFragmentMembersInjector yields a ContactListFragmentInjector3, while index 3 with a
     * CallComponent throws ClassCastException on the first create.
     */
    public ContactListArgsFactory(
            AppComponent appComponent,
            AndroidInjector fragmentFactory,
            FragmentScope argument,
            int switchIndex
    ) {
        // No argument is null-checked here, so a null passes through unnoticed until create runs.
        this.switchIndex = switchIndex;
        this.appComponent = appComponent;
        this.fragmentFactory = fragmentFactory;
        this.argument = argument;
    }

    /**
     * Returns whatever createFragmentBinding builds. A non-ContactListFragment fails the cast with
     * ClassCastException, while null passes the cast and then fails on the getClass check inside
     * createFragmentBinding.
     */
    @Override
    public AndroidInjector create(Object fragment) {
        // Every case, including default, runs the same cast and call, so the index changes nothing
        // here; the real branching on switchIndex happens in createFragmentBinding.
        switch (switchIndex) {

            case 0:
                return createFragmentBinding((ContactListFragment) fragment);

            case 1:
                return createFragmentBinding((ContactListFragment) fragment);

            case 2:
                return createFragmentBinding((ContactListFragment) fragment);

            case 3:
                return createFragmentBinding((ContactListFragment) fragment);

            case 4:
                return createFragmentBinding((ContactListFragment) fragment);

            case 5:
                return createFragmentBinding((ContactListFragment) fragment);

            case 6:
                return createFragmentBinding((ContactListFragment) fragment);

            case 7:
                return createFragmentBinding((ContactListFragment) fragment);

            case 8:
                return createFragmentBinding((ContactListFragment) fragment);

            case 9:
                return createFragmentBinding((ContactListFragment) fragment);

            case 10:
                return createFragmentBinding((ContactListFragment) fragment);

            case 11:
                return createFragmentBinding((ContactListFragment) fragment);

            case 12:
                return createFragmentBinding((ContactListFragment) fragment);

            case 13:
                return createFragmentBinding((ContactListFragment) fragment);

            case 14:
                return createFragmentBinding((ContactListFragment) fragment);

            case 15:
                return createFragmentBinding((ContactListFragment) fragment);

            case 16:
                return createFragmentBinding((ContactListFragment) fragment);

            case 17:
                return createFragmentBinding((ContactListFragment) fragment);

            case 18:
                return createFragmentBinding((ContactListFragment) fragment);

            case 19:
                return createFragmentBinding((ContactListFragment) fragment);

            case 20:
                return createFragmentBinding((ContactListFragment) fragment);

            case 21:
                return createFragmentBinding((ContactListFragment) fragment);

            case 22:
                return createFragmentBinding((ContactListFragment) fragment);

            case 23:
                return createFragmentBinding((ContactListFragment) fragment);

            case 24:
                return createFragmentBinding((ContactListFragment) fragment);

            case 25:
                return createFragmentBinding((ContactListFragment) fragment);

            case 26:
                return createFragmentBinding((ContactListFragment) fragment);

            case 27:
                return createFragmentBinding((ContactListFragment) fragment);

            case 28:
                return createFragmentBinding((ContactListFragment) fragment);

            default:
                return createFragmentBinding((ContactListFragment) fragment);
        }
    }

    /**
     * Works in three steps: null-check the fragment, run the requireNullObject check unless the
     * index is 10, then choose the dependency type by index. Example: the CallComponent
     * constructor gives index 5 and a null fragmentFactory, so the check receives null and case 5
     * returns new ContactListFragmentInjector2(appComponent, callComponent). The fragment is only
     * checked and is never passed to the binding.
     */
    public ThreadScope createFragmentBinding(ContactListFragment fragment) {
        // null check on the fragment
        fragment.getClass();
        // every binding except index 10 checks the parent injector
        if (switchIndex != 10) {
            // For a factory built by the two-argument constructor this receives null; for one
            // built by the four-argument constructor it receives whatever injector was passed.
            LogHelper.requireNullObject(fragmentFactory);
        }

        // create the binding
        switch (switchIndex) {
            // Cases 0 to 4 and 6 to 28 are identical. Each casts argument to
            // TabFragmentMembersInjector and wraps it with appComponent in a new
            // ContactListFragmentInjector3, so every call creates a new binding object.
            case 0: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 1: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 2: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 3: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 4: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            // The only branch with a different type. argument must be the CallComponent set by the
            // two-argument constructor, and the result is a ContactListFragmentInjector2.
            case 5: {
                CallComponent dependency = (CallComponent) argument;

                return new ContactListFragmentInjector2(
                        this.appComponent,
                        dependency);
            }

            case 6: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 7: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 8: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 9: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            // Index 10 comes from the three-argument constructor. It builds the same
            // ContactListFragmentInjector3 as its neighbours and differs only in having skipped
            // the requireNullObject call.
            case 10: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 11: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 12: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 13: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 14: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 15: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 16: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 17: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 18: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 19: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 20: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 21: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 22: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 23: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 24: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 25: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 26: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 27: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            case 28: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }

            // Any index not listed above, including 29, treats argument as TabFragmentMembersInjector. A
            // mismatched type throws ClassCastException.
            default: {
                TabFragmentMembersInjector dependency = (TabFragmentMembersInjector) argument;

                return new ContactListFragmentInjector3(
                        this.appComponent,
                        dependency);
            }
        }
    }
}
