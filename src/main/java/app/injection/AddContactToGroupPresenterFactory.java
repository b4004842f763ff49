/*
 * Builds the injector for an AddContactToGroupFragment in two steps: create casts its argument and
 * hands it to buildController, and buildController uses the stored stage number to pick a
 * different injector class per stage. The two-argument constructor fixes stage at 10, while the
 * three-argument one takes it from the caller. Because stage is a public, mutable field,
 * reassigning it changes what every later create call returns. Stage 10 alone builds its injector
 * from component and fragmentRef; the other stages build an injector that takes no arguments.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;

import app.di.members.EventScope;
import app.voice.LogHelper;
import dagger.android.AndroidInjector;

public final class AddContactToGroupPresenterFactory implements AndroidInjector.Factory {
    /**
     * Shared app-level component; it reaches the built injector only when stage is 10.
     */
    public final AppComponent component;
    /**
     * Selects the injector: 0 through 28 each map to their own class, and any other value,
     * negative or above 28, falls to the default branch. It is not final, so it can be reassigned
     * after construction.
     */
    public int stage;
    /**
     * Declared as a plain AndroidInjector, but stage 10 casts it to ActivityInjector, so a
     * three-argument factory set to stage 10 must hold a real ActivityInjector here or
     * buildController throws ClassCastException.
     */
    public final AndroidInjector fragmentRef;

    /**
     * The two-argument form fixes stage at 10 and accepts only an ActivityInjector, so the
     * stage-10 cast always succeeds here; for example, create(fragment) on such a factory returns
     * AddContactToGroupFragmentInjector6 built from component and fragmentRef.
     */
    public AddContactToGroupPresenterFactory(AppComponent component, ActivityInjector fragmentRef) {
        this.stage = 10;
        this.component = component;
        this.fragmentRef = fragmentRef;
    }

    /**
     * General form: the caller chooses stage and may pass any AndroidInjector, so keeping
     * fragmentRef's runtime type consistent with the stage-10 cast is the caller's job.
     */
    public AddContactToGroupPresenterFactory(AppComponent component, AndroidInjector fragmentRef, int stage) {
        this.stage = stage;
        this.component = component;
        this.fragmentRef = fragmentRef;
    }

    /**
     * Casts the argument to AddContactToGroupFragment, so an object of another type fails with
     * ClassCastException before any injector is built.
     */
    @Override
    public final AndroidInjector create(java.lang.Object fragment) {
        // Every branch, default included, makes the same call, so the result depends on stage only
        // through buildController.
        switch (stage) {
            case 0: return buildController((AddContactToGroupFragment) fragment);
            case 1: return buildController((AddContactToGroupFragment) fragment);
            case 2: return buildController((AddContactToGroupFragment) fragment);
            case 3: return buildController((AddContactToGroupFragment) fragment);
            case 4: return buildController((AddContactToGroupFragment) fragment);
            case 5: return buildController((AddContactToGroupFragment) fragment);
            case 6: return buildController((AddContactToGroupFragment) fragment);
            case 7: return buildController((AddContactToGroupFragment) fragment);
            case 8: return buildController((AddContactToGroupFragment) fragment);
            case 9: return buildController((AddContactToGroupFragment) fragment);
            case 10: return buildController((AddContactToGroupFragment) fragment);
            case 11: return buildController((AddContactToGroupFragment) fragment);
            case 12: return buildController((AddContactToGroupFragment) fragment);
            case 13: return buildController((AddContactToGroupFragment) fragment);
            case 14: return buildController((AddContactToGroupFragment) fragment);
            case 15: return buildController((AddContactToGroupFragment) fragment);
            case 16: return buildController((AddContactToGroupFragment) fragment);
            case 17: return buildController((AddContactToGroupFragment) fragment);
            case 18: return buildController((AddContactToGroupFragment) fragment);
            case 19: return buildController((AddContactToGroupFragment) fragment);
            case 20: return buildController((AddContactToGroupFragment) fragment);
            case 21: return buildController((AddContactToGroupFragment) fragment);
            case 22: return buildController((AddContactToGroupFragment) fragment);
            case 23: return buildController((AddContactToGroupFragment) fragment);
            case 24: return buildController((AddContactToGroupFragment) fragment);
            case 25: return buildController((AddContactToGroupFragment) fragment);
            case 26: return buildController((AddContactToGroupFragment) fragment);
            case 27: return buildController((AddContactToGroupFragment) fragment);
            case 28: return buildController((AddContactToGroupFragment) fragment);
            default: return buildController((AddContactToGroupFragment) fragment);
        }
    }

    /**
     * Returns a fresh injector on every call, chosen by stage, and each one is an EventScope, as
     * the return type requires. For example, stage 3 yields a new AddContactToGroupInjector9 and
     * stage 42 yields a new AddContactToGroupMembersInjectorImpl.
     */
    public final EventScope buildController(AddContactToGroupFragment fragment) {
        switch (stage) {
            case 0:
                // getClass() serves as a null check: a null fragment throws NullPointerException
                // before anything is built, and the same guard opens every branch.
                fragment.getClass();
                // Each argument-less branch passes fragmentRef to LogHelper.requireNullObject
                // before constructing its injector.
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector();
            case 1:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector7();
            case 2:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector8();
            case 3:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector9();
            case 4:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector10();
            case 5:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupAltInjector();
            case 6:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector2();
            case 7:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector3();
            case 8:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector4();
            case 9:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector5();
            case 10:
                fragment.getClass();
                // Builds AddContactToGroupFragmentInjector6 from component and the cast
                // fragmentRef, and skips the LogHelper call that every other branch makes.
                return new AddContactToGroupFragmentInjector6(component, (ActivityInjector) fragmentRef);
            case 11:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector7();
            case 12:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector8();
            case 13:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentAltInjector();
            case 14:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector9();
            case 15:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector10();
            case 16:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector11();
            case 17:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjectorB();
            case 18:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupMembersInjector3();
            case 19:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjectorStub();
            case 20:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector12();
            case 21:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupAltInjector2();
            case 22:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector11();
            case 23:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector12();
            case 24:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector13();
            case 25:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector13();
            case 26:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector14();
            case 27:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupFragmentInjector14();
            case 28:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupInjector();
            default:
                // Reached for any stage outside 0 to 28.
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new AddContactToGroupMembersInjectorImpl();
        }
    }
}
