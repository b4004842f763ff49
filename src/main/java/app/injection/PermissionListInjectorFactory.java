/*
 * Maps a DpadPermissionListFragment to one of nineteen injector classes, one for each case 0 to 17
 * plus the default, chosen by an integer variant. create casts the instance and hands it to
 * createInjector, which switches on the same variant a second time to pick the class. Variant 11
 * is the only case that passes component and target to a constructor; the other cases build a
 * no-argument injector. The two-argument constructor fixes the variant at 11.
 */
package app.injection;

import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.settings.DpadPermissionListFragment;
import app.di.dpad.DpadPermissionListFragmentMembersInjector;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;

public final class PermissionListInjectorFactory implements DpadPlayBackInjectorFactory {
    /**
     * Selects the branch in both switches; it is public and not final, so a change between
     * construction and create alters which injector comes back.
     */
    public int variant;
    /**
     * Read only by variant 11, where it becomes the first constructor argument of
     * PermissionListInjector11.
     */
    public final AppComponent component;
    /**
     * In variant 11 it is cast to ActivityInjector; in every other variant it goes to
     * LogHelper.requireNullObject instead. A null target passes the cast, because casting null
     * always succeeds in Java.
     */
    public final AndroidInjector target;

    /**
     * Convenience constructor that pins the variant to 11, so its ActivityInjector parameter
     * matches the cast that case performs.
     */
    public PermissionListInjectorFactory(AppComponent component, ActivityInjector activityInjector) {
        this(component, activityInjector, 11);
    }

    /**
     * target is an AndroidInjector here, but variant 11 requires it to be an ActivityInjector. Any other
     * AndroidInjector causes a ClassCastException when create is called.
     */
    public PermissionListInjectorFactory(AppComponent component, AndroidInjector target, int variant) {
        // Stored without a range check: any value outside 0 to 17, negatives included, reaches the
        // default branch of both switches.
        this.variant = variant;
        this.component = component;
        this.target = target;
    }

    /**
     * Every case, including default, makes the same cast and the same createInjector call, so the
     * result depends only on what createInjector selects. An instance of another type fails here
     * with ClassCastException before any injector is built, while a null instance passes through
     * to createInjector.
     */
    @Override
    public final AndroidInjector create(Object instance) {
        switch (variant) {

            case 0:
                return createInjector((DpadPermissionListFragment) instance);
            case 1:
                return createInjector((DpadPermissionListFragment) instance);
                case 2:
                return createInjector((DpadPermissionListFragment) instance);
                case 3:
                return createInjector((DpadPermissionListFragment) instance);
                case 4:
                return createInjector((DpadPermissionListFragment) instance);
                case 5:
                return createInjector((DpadPermissionListFragment) instance);
                case 6:
                return createInjector((DpadPermissionListFragment) instance);
                case 7:
                return createInjector((DpadPermissionListFragment) instance);
                case 8:
                return createInjector((DpadPermissionListFragment) instance);
                case 9:
                return createInjector((DpadPermissionListFragment) instance);
                case 10:
                return createInjector((DpadPermissionListFragment) instance);
            case 11:
                return createInjector((DpadPermissionListFragment) instance);
                case 12:
                return createInjector((DpadPermissionListFragment) instance);
                case 13:
                return createInjector((DpadPermissionListFragment) instance);
                case 14:
                return createInjector((DpadPermissionListFragment) instance);
                case 15:
                return createInjector((DpadPermissionListFragment) instance);
                case 16:
                return createInjector((DpadPermissionListFragment) instance);
                case 17:
                return createInjector((DpadPermissionListFragment) instance);
                default:
                return createInjector((DpadPermissionListFragment) instance);
        }
    }

    /**
     * Builds a new injector on each call and caches nothing. Example: variant 11 from the
     * two-argument constructor returns PermissionListInjector11 built from component and target
     * cast to ActivityInjector; variant 25 or -1 falls to default and returns
     * DpadPermissionListFragmentInjector12, after target is passed to LogHelper.requireNullObject.
     */
    public final DpadPermissionListFragmentMembersInjector createInjector(DpadPermissionListFragment instance) {
        switch (variant) {
            case 0: {
                // Calling getClass on a null instance throws NullPointerException, so every branch
                // rejects a null fragment before touching target; the returned class is discarded.
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector();
            }
            case 1: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector2();
            }
            case 2: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector3();
            }
            case 3: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListMembersInjector();
            }
            case 4: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector4();
            }
            case 5: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListInjector();
            }
            case 6: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector5();
            }
            case 7: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListInjector2();
            }
            case 8: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector6();
            }
            case 9: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector7();
            }
            case 10: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjectorB();
            }
            case 11: {
                instance.getClass();
                // The only branch that skips requireNullObject and the only one that reads
                // component; the null check on instance above still runs first.
                ActivityInjector injector = (ActivityInjector) target;
                return new app.injection.PermissionListInjector11 (component, injector);
            }
            case 12: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.PermissionListInjector12();
            }
            case 13: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector8();
            }
            case 14: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListInjector3();
            }
            case 15: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector9();
            }
            case 16: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector10();
            }
            case 17: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector11();
            }
            default: {
                instance.getClass();
                LogHelper.requireNullObject(target);
                return new app.injection.DpadPermissionListFragmentInjector12();
            }
        }
    }

}
