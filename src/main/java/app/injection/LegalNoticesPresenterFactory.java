/*
 * Produces the injector for a LegalNoticesFragment in two steps: create casts the incoming object
 * and passes it to buildController, and buildController maps the stage number to a concrete
 * injector class. The two-argument constructor pins stage to 10, and the three-argument one lets
 * the caller choose it. Since stage stays a public, writable field, reassigning it changes the
 * class produced by later create calls. Stage 10 alone builds its injector from component and
 * fragmentRef, while all other stages build an injector with no arguments.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;

import app.di.members.BufferScope;
import app.voice.LogHelper;
import dagger.android.AndroidInjector;

public final class LegalNoticesPresenterFactory implements AndroidInjector.Factory {
    /**
     * App component held for the stage-10 branch, the only place it is passed on.
     */
    public final AppComponent component;
    /**
     * Values 0 to 28 pick individual injector classes; anything else, such as -1 or 29, takes the
     * default branch and yields LegalNoticesMembersInjectorImpl.
     */
    public int stage;
    /**
     * Stored as AndroidInjector but cast to ActivityInjector at stage 10, so a three-argument
     * factory set to stage 10 needs an ActivityInjector here or building fails with
     * ClassCastException.
     */
    public final AndroidInjector fragmentRef;

    /**
     * Convenience form: stage becomes 10 and fragmentRef is typed ActivityInjector, so the cast
     * cannot fail, and create(fragment) yields a LegalNoticesFragmentInjector8 wired with
     * component and that reference.
     */
    public LegalNoticesPresenterFactory(AppComponent component, ActivityInjector fragmentRef) {
        this.stage = 10;
        this.component = component;
        this.fragmentRef = fragmentRef;
    }

    /**
     * Caller-chosen stage; matching fragmentRef's runtime type to the stage-10 cast is left to the
     * caller.
     */
    public LegalNoticesPresenterFactory(AppComponent component, AndroidInjector fragmentRef, int stage) {
        this.stage = stage;
        this.component = component;
        this.fragmentRef = fragmentRef;
    }

    /**
     * A non-LegalNoticesFragment argument fails at the cast below with ClassCastException.
     */
    @Override
    public final AndroidInjector create(java.lang.Object fragment) {
        // The branches are identical, so whatever stage holds, control reaches buildController
        // with the same argument.
        switch (stage) {
            case 0: return buildController((LegalNoticesFragment) fragment);
            case 1: return buildController((LegalNoticesFragment) fragment);
            case 2: return buildController((LegalNoticesFragment) fragment);
            case 3: return buildController((LegalNoticesFragment) fragment);
            case 4: return buildController((LegalNoticesFragment) fragment);
            case 5: return buildController((LegalNoticesFragment) fragment);
            case 6: return buildController((LegalNoticesFragment) fragment);
            case 7: return buildController((LegalNoticesFragment) fragment);
            case 8: return buildController((LegalNoticesFragment) fragment);
            case 9: return buildController((LegalNoticesFragment) fragment);
            case 10: return buildController((LegalNoticesFragment) fragment);
            case 11: return buildController((LegalNoticesFragment) fragment);
            case 12: return buildController((LegalNoticesFragment) fragment);
            case 13: return buildController((LegalNoticesFragment) fragment);
            case 14: return buildController((LegalNoticesFragment) fragment);
            case 15: return buildController((LegalNoticesFragment) fragment);
            case 16: return buildController((LegalNoticesFragment) fragment);
            case 17: return buildController((LegalNoticesFragment) fragment);
            case 18: return buildController((LegalNoticesFragment) fragment);
            case 19: return buildController((LegalNoticesFragment) fragment);
            case 20: return buildController((LegalNoticesFragment) fragment);
            case 21: return buildController((LegalNoticesFragment) fragment);
            case 22: return buildController((LegalNoticesFragment) fragment);
            case 23: return buildController((LegalNoticesFragment) fragment);
            case 24: return buildController((LegalNoticesFragment) fragment);
            case 25: return buildController((LegalNoticesFragment) fragment);
            case 26: return buildController((LegalNoticesFragment) fragment);
            case 27: return buildController((LegalNoticesFragment) fragment);
            case 28: return buildController((LegalNoticesFragment) fragment);
            default: return buildController((LegalNoticesFragment) fragment);
        }
    }

    /**
     * Builds a new BufferScope injector on each call; for instance, stage 0 gives
     * LegalNoticesFragmentInjector3 and stage 28 gives LegalNoticesInjector.
     */
    public final BufferScope buildController(LegalNoticesFragment fragment) {
        switch (stage) {
            case 0:
                // Calling getClass() on the fragment acts as a null guard at the top of every
                // branch and throws NullPointerException for a null fragment.
                fragment.getClass();
                // All branches except stage 10 hand fragmentRef to LogHelper.requireNullObject
                // before creating their injector.
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector3();
            case 1:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector5();
            case 2:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector6();
            case 3:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector7();
            case 4:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector8();
            case 5:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector4();
            case 6:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjectorAlt();
            case 7:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector5();
            case 8:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector6();
            case 9:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector7();
            case 10:
                fragment.getClass();
                // The only branch whose injector takes constructor arguments: the component and
                // fragmentRef, cast to ActivityInjector.
                return new LegalNoticesFragmentInjector8(component, (ActivityInjector) fragmentRef);
            case 11:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector9();
            case 12:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector10();
            case 13:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector11();
            case 14:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector12();
            case 15:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector13();
            case 16:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector9();
            case 17:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjectorB();
            case 18:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesMembersInjector3();
            case 19:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector10();
            case 20:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector11();
            case 21:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector14();
            case 22:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjectorAlt();
            case 23:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector15();
            case 24:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector12();
            case 25:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector16();
            case 26:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector13();
            case 27:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesFragmentInjector17();
            case 28:
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesInjector();
            default:
                // Covers every stage value outside 0 through 28.
                fragment.getClass();
                LogHelper.requireNullObject(fragmentRef);
                return new LegalNoticesMembersInjectorImpl();
        }
    }
}
