/*
 * Creates the injector for a PTTButtonSettingFragment, choosing among eight injector types by the
 * mutable variant field. create casts the argument and passes it to createFor, which switches on
 * variant again. Variants 0 to 6 hand the parent component to LogHelper.requireNullObject and
 * return an injector built without arguments. Any other variant builds a
 * PTTButtonSettingFragmentInjector3 from the app component and the parent cast to
 * ActivityComponent. The two-argument constructor sets variant to 7, so by default the last path
 * is taken. variant is public and not final, so changing it between calls changes what later calls
 * return.
 */
package app.injection;

import com.milalia.eptt.android.fragment.PTTButtonSettingFragment;
import app.di.members.ViewModelScope;
import app.voice.LogHelper;

public final class PttButtonSettingFactory implements dagger.android.AndroidInjector.Factory {
    /**
     * Read on every create and createFor call; values below 0 or above 6 select the default path.
     */
    public int variant;
    public final AppComponent appComponent;
    /**
     * Typed as the general AndroidInjector so the three-argument constructor accepts any injector.
     * The default path casts it to ActivityComponent and throws ClassCastException if it is
     * another type.
     */
    public final dagger.android.AndroidInjector parentComponent;

    /**
     * Passes variant 7, which matches no case, so createFor reaches its default branch; the parent
     * given here is already an ActivityComponent, so that branch's cast succeeds.
     */
    public PttButtonSettingFactory(AppComponent appComponent, ActivityComponent parentComponent) {
        this(appComponent, parentComponent, 7);
    }

    @Override
    public final dagger.android.AndroidInjector create(Object obj) {
        // Every branch does the same cast and call; variant only matters inside createFor, which
        // tests it again.
        switch (this.variant) {
            case 0:
                // An argument that is not a PTTButtonSettingFragment fails this cast with
                // ClassCastException before any injector is created.
                PTTButtonSettingFragment f0 = (PTTButtonSettingFragment) obj;
                dagger.android.AndroidInjector component0 =
                this.createFor(
                    f0
                );

                return component0;

            case 1:
                PTTButtonSettingFragment f1 = (PTTButtonSettingFragment) obj;
                dagger.android.AndroidInjector component1 =
                this.createFor(
                    f1
                );

                return component1;

            case 2:
                PTTButtonSettingFragment f2 = (PTTButtonSettingFragment) obj;
                dagger.android.AndroidInjector component2 =
                this.createFor(
                    f2
                );

                return component2;

            case 3:
                PTTButtonSettingFragment f3 = (PTTButtonSettingFragment) obj;
                dagger.android.AndroidInjector component3 =
                this.createFor(
                    f3
                );

                return component3;

            case 4:
                PTTButtonSettingFragment f4 = (PTTButtonSettingFragment) obj;
                dagger.android.AndroidInjector component4 =
                this.createFor(
                    f4
                );

                return component4;

            case 5:
                PTTButtonSettingFragment f5 = (PTTButtonSettingFragment) obj;
                dagger.android.AndroidInjector component5 =
                this.createFor(
                    f5
                );

                return component5;

            case 6:
                PTTButtonSettingFragment f6 = (PTTButtonSettingFragment) obj;
                dagger.android.AndroidInjector component6 =
                this.createFor(
                    f6
                );

                return component6;

            default:
                PTTButtonSettingFragment f7 = (PTTButtonSettingFragment) obj;
                dagger.android.AndroidInjector component7 =
                this.createFor(
                    f7
                );

                return component7;
        }
    }

    // The variant chooses which injector is created for the fragment.
    public final ViewModelScope createFor(PTTButtonSettingFragment fragment) {
        switch (this.variant) {
            case 0:
                // getClass throws NullPointerException on a null fragment, so a null argument
                // fails here before any injector is built. The fragment is not otherwise used.
                fragment.getClass();

                LogHelper.requireNullObject(
                    this.parentComponent
                );

                // Variants 0 to 6 each return a new injector built without arguments, so these
                // injectors receive neither stored component.
                return new PttButtonSettingFragmentHandler();

            case 1:
                fragment.getClass();

                LogHelper.requireNullObject(
                    this.parentComponent
                );

                return new PttButtonSettingInjector5();

            case 2:
                fragment.getClass();

                LogHelper.requireNullObject(
                    this.parentComponent
                );

                return new PTTButtonSettingFragmentInjector();

            case 3:
                fragment.getClass();

                LogHelper.requireNullObject(
                    this.parentComponent
                );

                return new PttButtonSettingInjector6();

            case 4:
                fragment.getClass();

                LogHelper.requireNullObject(
                    this.parentComponent
                );

                return new PttButtonSettingFragmentInjector4();

            case 5:
                fragment.getClass();

                LogHelper.requireNullObject(
                    this.parentComponent
                );

                return new PttButtonSettingInjector7();

            case 6:
                fragment.getClass();

                LogHelper.requireNullObject(
                    this.parentComponent
                );

                return new PTTButtonSettingFragmentInjector2();

            default:
                fragment.getClass();

                // Only this branch uses parentComponent as a component. The cast requires that the
                // object stored at construction be an ActivityComponent.
                ActivityComponent provider =
                (ActivityComponent)
                this.parentComponent;

                PTTButtonSettingFragmentInjector3 component =
                new PTTButtonSettingFragmentInjector3(
                    this.appComponent, provider
                );

                return component;
        }
    }

    /**
     * Stores all three values as given, with no check on the variant range or on null components.
     */
    public PttButtonSettingFactory(AppComponent appComponent, dagger.android.AndroidInjector parentComponent, int variant) {
        this.variant = variant;
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
