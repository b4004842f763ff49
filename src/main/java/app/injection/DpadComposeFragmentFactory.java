/*
 * Creates the members injector for a DpadComposeFragment, choosing one of nineteen injector
 * classes by the variant number given at construction. create casts its argument and hands it to
 * createSubfactory in every case, and the switch there decides what is built. Variant 11, the
 * value the two-argument constructor sets, is the only branch that uses the stored component and
 * module; each other branch only passes module to LogHelper.requireNullObject and returns an
 * injector built with no arguments. Because variant is a public mutable field, the value it holds
 * when create is called is the one that counts.
 */
package app.injection;

import injector.DpadPlayBackInjectorFactory;
import dagger.android.AndroidInjector;
import app.di.dpad.DpadComposeFragmentMembersInjector;
import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.messaging.DpadComposeFragment;

public final class DpadComposeFragmentFactory implements DpadPlayBackInjectorFactory {
    /**
     * Read only by the variant 11 branch, which passes it to DpadComposeFragmentInjector3.
     */
    public final AppComponent component;

    /**
     * Stores the values as given: a variant outside 0 to 17 is accepted and later selects the
     * default branch, and module is checked as an ActivityInjector only when variant 11 reaches
     * its cast.
     */
    public DpadComposeFragmentFactory(AppComponent dependency, AndroidInjector module, int variant) {
        this.variant = variant;
        this.component = dependency;
        this.module = module;
    }

    /**
     * Fixes variant at 11, the branch that casts module back to ActivityInjector, so an injector
     * built this way gets its ActivityInjector through that cast unless variant is changed later.
     */
    public DpadComposeFragmentFactory(AppComponent dependency, ActivityInjector activityInjector) {
        this(dependency, activityInjector, 11);
    }

    /**
     * Used as an ActivityInjector only by variant 11; the other branches only pass it to
     * LogHelper.requireNullObject.
     */
    public final AndroidInjector module;
    /**
     * Public and not final, so outside code can change which branch later create calls take.
     */
    public int variant;

    @Override
    public final AndroidInjector create(Object fragment) {
        // Every case, default included, makes the same call, so the choice of injector is made in
        // createSubfactory; the cast throws ClassCastException for an argument that is not a
        // DpadComposeFragment, while null passes the cast and reaches createSubfactory.
        switch (variant) {
            case 0: return createSubfactory((DpadComposeFragment) fragment);
            case 1: return createSubfactory((DpadComposeFragment) fragment);
            case 2: return createSubfactory((DpadComposeFragment) fragment);
            case 3: return createSubfactory((DpadComposeFragment) fragment);
            case 4: return createSubfactory((DpadComposeFragment) fragment);
            case 5: return createSubfactory((DpadComposeFragment) fragment);
            case 6: return createSubfactory((DpadComposeFragment) fragment);
            case 7: return createSubfactory((DpadComposeFragment) fragment);
            case 8: return createSubfactory((DpadComposeFragment) fragment);
            case 9: return createSubfactory((DpadComposeFragment) fragment);
            case 10: return createSubfactory((DpadComposeFragment) fragment);
            case 11: return createSubfactory((DpadComposeFragment) fragment);
            case 12: return createSubfactory((DpadComposeFragment) fragment);
            case 13: return createSubfactory((DpadComposeFragment) fragment);
            case 14: return createSubfactory((DpadComposeFragment) fragment);
            case 15: return createSubfactory((DpadComposeFragment) fragment);
            case 16: return createSubfactory((DpadComposeFragment) fragment);
            case 17: return createSubfactory((DpadComposeFragment) fragment);
            default: return createSubfactory((DpadComposeFragment) fragment);
        }
    }

    /**
     * Switches on variant again and builds a new injector on each call; for example variant 3
     * returns a DpadComposeInjector6, and variant 18 or -1 falls to the default and returns a
     * DpadComposeMembersInjector2.
     */
    public final DpadComposeFragmentMembersInjector createSubfactory(DpadComposeFragment dpadComposeFragment) {
        AndroidInjector injector;
        switch (variant) {
            case 0:
                // Calling getClass on a null fragment throws NullPointerException, here and in
                // every other branch, before any injector is made; the fragment is not used
                // otherwise.
                dpadComposeFragment.getClass();
                injector = module;
                // Each branch except 11 hands module to this helper and then leaves it out of the
                // injector it returns.
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjector8();
            case 1:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjectorStub();
            case 2:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjector9();
            case 3:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeInjector6();
            case 4:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeInjector();
            case 5:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeInjector2();
            case 6:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeInjector3();
            case 7:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjector();
            case 8:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeInjector4();
            case 9:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjector2();
            case 10:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeMembersInjector();
            case 11:
                dpadComposeFragment.getClass();
                // Only here is the module cast to ActivityInjector. With variant 11, a module of
                // another AndroidInjector type throws ClassCastException.
                ActivityInjector activityInjector = (ActivityInjector) module;
                // The only injector built with arguments: the shared component and module as an
                // ActivityInjector.
                return new DpadComposeFragmentInjector3(component, activityInjector);
            case 12:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjector4();
            case 13:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeInjector5();
            case 14:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjector5();
            case 15:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjector6();
            case 16:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentInjector7();
            case 17:
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeFragmentAltInjector();
            default:
                // Reached for any variant outside 0 to 17.
                dpadComposeFragment.getClass();
                injector = module;
                LogHelper.requireNullObject(injector);
                return new DpadComposeMembersInjector2();
        }
    }
}
