/*
 * Builds members injectors for PermissionListFragment, picking the AppScope injector class by a
 * caseIndex fixed at construction. create casts the argument and delegates to provideFor, which
 * switches on caseIndex a second time. That switch covers 0 to 23 directly and reaches 24 to 28
 * through a nested switch in its default. Each branch rejects a null fragment through getClass().
 * Cases 10 and 15 are the only ones that pass component and module, cast to ActivityInjector, into
 * what they build. Every other branch constructs its injector with no arguments.
 */
package app.injection;

import app.di.members.AppScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.PermissionListFragment;

public final class PermissionListInjector14 implements dagger.android.AndroidInjector.Factory {
    /**
     * Read only in cases 10 and 15, where it becomes the first argument to
     * PermissionListInjector2.
     */
    public final AppComponent component;
    /**
     * Given to requireNullObject in every branch except case 10, and cast to ActivityInjector in
     * cases 10 and 15.
     */
    public final dagger.android.AndroidInjector module;
    // Selects which injector this factory builds.
    public int caseIndex;

    /**
     * The two-argument form fixes caseIndex at 10. That is the only branch that hands component
     * and module to the injector it builds. Because module here is always an ActivityInjector,
     * the cast in case 10 cannot fail.
     */
    public PermissionListInjector14(AppComponent component, ActivityInjector module) {
        this(component, module, 10);
    }

    /**
     * Takes caseIndex unchecked. Values 0 to 28 each have their own branch in provideFor, and any
     * other value builds PermissionListFragmentInjector8.
     */
    public PermissionListInjector14(AppComponent component, dagger.android.AndroidInjector module, int caseIndex) {
        this.caseIndex = caseIndex;
        this.component = component;
        this.module = module;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        // All 30 arms of this switch make the same call, so only provideFor's switch decides the
        // product. The cast throws ClassCastException for a non-PermissionListFragment. A null
        // instance passes the cast and fails at getClass() inside provideFor.
        switch (caseIndex) {
            case 0:
                return provideFor((PermissionListFragment) instance);
            case 1:
                return provideFor((PermissionListFragment) instance);
            case 2:
                return provideFor((PermissionListFragment) instance);
            case 3:
                return provideFor((PermissionListFragment) instance);
            case 4:
                return provideFor((PermissionListFragment) instance);
            case 5:
                return provideFor((PermissionListFragment) instance);
            case 6:
                return provideFor((PermissionListFragment) instance);
            case 7:
                return provideFor((PermissionListFragment) instance);
            case 8:
                return provideFor((PermissionListFragment) instance);
            case 9:
                return provideFor((PermissionListFragment) instance);
            case 10:
                return provideFor((PermissionListFragment) instance);
            case 11:
                return provideFor((PermissionListFragment) instance);
            case 12:
                return provideFor((PermissionListFragment) instance);
            case 13:
                return provideFor((PermissionListFragment) instance);
            case 14:
                return provideFor((PermissionListFragment) instance);
            case 15:
                return provideFor((PermissionListFragment) instance);
            case 16:
                return provideFor((PermissionListFragment) instance);
            case 17:
                return provideFor((PermissionListFragment) instance);
            case 18:
                return provideFor((PermissionListFragment) instance);
            case 19:
                return provideFor((PermissionListFragment) instance);
            case 20:
                return provideFor((PermissionListFragment) instance);
            case 21:
                return provideFor((PermissionListFragment) instance);
            case 22:
                return provideFor((PermissionListFragment) instance);
            case 23:
                return provideFor((PermissionListFragment) instance);
            case 24:
                return provideFor((PermissionListFragment) instance);
            case 25:
                return provideFor((PermissionListFragment) instance);
            case 26:
                return provideFor((PermissionListFragment) instance);
            case 27:
                return provideFor((PermissionListFragment) instance);
            case 28:
                return provideFor((PermissionListFragment) instance);
            default:
                return provideFor((PermissionListFragment) instance);
        }
    }

    /**
     * Each call constructs a new injector, so two calls with the same caseIndex yield two distinct
     * objects. For example, caseIndex 4 gives PermissionListInjector16, and caseIndex 10 gives
     * PermissionListInjector2 built from component and module. The method is public, so callers
     * can reach it without the cast in create.
     */
    public AppScope provideFor(PermissionListFragment instance) {
        // Reads both fields into locals once. The outer switch, the nested switch and the chosen
        // branch then all see the same caseIndex and module.
        int caseIndex = this.caseIndex;
        dagger.android.AndroidInjector module = this.module;
        switch (caseIndex) {
            case 0:
                // getClass() is the null check on the fragment. Every branch repeats it, so a null
                // instance throws NullPointerException before any injector is built.
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListInjector15();
            case 1:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjector15();
            case 2:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjectorAlt();
            case 3:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjector16();
            case 4:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListInjector16();
            case 5:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjector17();
            case 6:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListInjector17();
            case 7:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjector18();
            case 8:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListInjector();
            case 9:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListMembersInjectorImpl();
            // Only this branch skips the requireNullObject call. It casts module to
            // ActivityInjector, which throws ClassCastException if the three-argument
            // constructor supplied a different AndroidInjector.
            case 10:
                instance.getClass();
                return new PermissionListInjector2(component, (ActivityInjector) module);
            case 11:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjector();
            case 12:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListInjector3();
            case 13:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListInjector4();
            case 14:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentBinder();
            case 15:
                instance.getClass();
                LogHelper.requireNullObject(module);
                // Builds the same type as case 10. This branch also passes module to
                // requireNullObject before the ActivityInjector cast.
                return new PermissionListInjector2(component, (ActivityInjector) module);
            case 16:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjector2();
            case 17:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListMembersInjector();
            case 18:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListMembersInjector2();
            case 19:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentHandler();
            case 20:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListInjector5();
            case 21:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjector3();
            case 22:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListInjector6();
            case 23:
                instance.getClass();
                LogHelper.requireNullObject(module);
                return new PermissionListFragmentInjector4();
            // The outer switch ends at 23, so this default switches again on the same local
            // caseIndex. For example, caseIndex 26 misses every outer case, enters here and
            // returns PermissionListFragmentInjector6 from the inner switch.
            default:
                switch (caseIndex) {
                    case 24:
                        instance.getClass();
                        LogHelper.requireNullObject(module);
                        return new PermissionListInjector7();
                    case 25:
                        instance.getClass();
                        LogHelper.requireNullObject(module);
                        return new PermissionListFragmentInjector5();
                    case 26:
                        instance.getClass();
                        LogHelper.requireNullObject(module);
                        return new PermissionListFragmentInjector6();
                    case 27:
                        instance.getClass();
                        LogHelper.requireNullObject(module);
                        return new PermissionListInjector8();
                    case 28:
                        instance.getClass();
                        LogHelper.requireNullObject(module);
                        return new PermissionListFragmentInjector7();
                    // Reached only for caseIndex below 0 or above 28, for example -1 or 29.
                    default:
                        instance.getClass();
                        LogHelper.requireNullObject(module);
                        return new PermissionListFragmentInjector8();
                }
        }
    }
}
