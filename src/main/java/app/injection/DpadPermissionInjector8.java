/*
 * Builds members injectors for DpadPermissionFragment, choosing the injector class by an integer
 * caseIndex set at construction. create casts the instance and passes it to provideFor, which
 * switches again on the same caseIndex and builds the product. Every branch null-checks the
 * fragment through getClass(). Every branch except case 11 also passes module to
 * LogHelper.requireNullObject. Cases 11 and 15 are the only ones that give component and module,
 * cast to ActivityInjector, to what they build. caseIndex is public and not final, so reassigning
 * it later changes what create returns.
 */
package app.injection;

import app.di.dpad.DpadPermissionMembersInjection;
import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.settings.DpadPermissionFragment;

public final class DpadPermissionInjector8 implements dagger.android.AndroidInjector.Factory {
    /**
     * Read only by cases 11 and 15 of provideFor, as the first argument to
     * DpadPermissionFragmentInjector.
     */
    public final AppComponent component;
    /**
     * Goes to requireNullObject in every branch except 11, and is cast to ActivityInjector in
     * cases 11 and 15.
     */
    public final dagger.android.AndroidInjector module;
    // Selects which injector this factory builds.
    public int caseIndex;

    /**
     * The two-argument form fixes caseIndex at 0xb, which is 11. Case 11 is the only branch that
     * uses component and module, and its ActivityInjector cast always holds for this
     * constructor.
     */
    public DpadPermissionInjector8(AppComponent module, ActivityInjector injector) {
        this(module, injector, 0xb);
    }

    /**
     * Stores the three values without checking them. Any caseIndex outside 0 to 17 is still
     * accepted and falls to provideFor's default branch.
     */
    public DpadPermissionInjector8(final AppComponent component, final dagger.android.AndroidInjector module, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
        this.module = module;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        // All 19 arms, the default included, make the identical call, so the outcome depends only
        // on the switch inside provideFor. The cast throws ClassCastException for a
        // non-DpadPermissionFragment. A null instance passes the cast and fails later at
        // getClass().
        switch (caseIndex) {
            case 0:
                return provideFor((DpadPermissionFragment) instance);
            case 1:
                return provideFor((DpadPermissionFragment) instance);
            case 2:
                return provideFor((DpadPermissionFragment) instance);
            case 3:
                return provideFor((DpadPermissionFragment) instance);
            case 4:
                return provideFor((DpadPermissionFragment) instance);
            case 5:
                return provideFor((DpadPermissionFragment) instance);
            case 6:
                return provideFor((DpadPermissionFragment) instance);
            case 7:
                return provideFor((DpadPermissionFragment) instance);
            case 8:
                return provideFor((DpadPermissionFragment) instance);
            case 9:
                return provideFor((DpadPermissionFragment) instance);
            case 10:
                return provideFor((DpadPermissionFragment) instance);
            case 11:
                return provideFor((DpadPermissionFragment) instance);
            case 12:
                return provideFor((DpadPermissionFragment) instance);
            case 13:
                return provideFor((DpadPermissionFragment) instance);
            case 14:
                return provideFor((DpadPermissionFragment) instance);
            case 15:
                return provideFor((DpadPermissionFragment) instance);
            case 16:
                return provideFor((DpadPermissionFragment) instance);
            case 17:
                return provideFor((DpadPermissionFragment) instance);
            default:
                return provideFor((DpadPermissionFragment) instance);
        }
    }

    /**
     * Returns a fresh injector on each call and caches nothing. For example, caseIndex 3 gives a
     * new DpadPermissionInjector10, and 11 gives DpadPermissionFragmentInjector(component,
     * module). Values such as -1 or 18 reach the default branch and give DpadPermissionInjector6.
     * Because the method is public, callers can reach it without the cast in create.
     */
    public DpadPermissionMembersInjection provideFor(final DpadPermissionFragment instance) {
        // Copies the fields into locals once, so the switch and the chosen branch work from a
        // single snapshot of caseIndex and module.
        int caseIndex = this.caseIndex;
        dagger.android.AndroidInjector injector = this.module;
        switch (caseIndex) {
            case 0:
                // Repeated in every branch: a null fragment throws NullPointerException here,
                // before any injector is constructed.
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionInjector9();
            case 1:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionFragmentInjector4();
            case 2:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionFragmentInjector5();
            case 3:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionInjector10();
            case 4:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionFragmentInjector6();
            case 5:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new PermissionInjector7();
            case 6:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionFragmentInjector7();
            case 7:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionInjector();
            case 8:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionAltInjector();
            case 9:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionInjector2();
            case 10:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionInjector3();
            // This is the only branch without requireNullObject. Its cast throws
            // ClassCastException if a non-ActivityInjector module came through the
            // three-argument constructor.
            case 11:
                instance.getClass();
                return new DpadPermissionFragmentInjector(component, (ActivityInjector) injector);
            case 12:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionInjector4();
            case 13:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionInjector5();
            case 14:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionFragmentBinder();
            case 15:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                // Builds the same injector type as case 11. The difference is that this branch
                // first passes module to requireNullObject and then casts it.
                return new DpadPermissionFragmentInjector(component, (ActivityInjector) injector);
            case 16:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionFragmentInjector2();
            case 17:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionMembersInjector();
            // Reached for any caseIndex below 0 or above 17.
            default:
                instance.getClass();
                LogHelper.requireNullObject(injector);
                return new DpadPermissionInjector6();
        }
    }
}
