/*
 * Dagger AndroidInjector.Factory for DpadImagePickerFragment that builds an ImagePickerInjector2,
 * with the int field any choosing which constructor call is made. create sends every value of any
 * to buildPicker, which reads any again together with the stored AppComponent and injector. The
 * two-argument constructor fixes any at 11, the only variant that hands the stored injector to
 * ImagePickerInjector2, cast to ActivityInjector. Every other variant passes the injector to
 * LogHelper.requireNullObject and supplies a null second argument instead. any is public and not
 * final, so assigning it after construction changes which variant later create calls build.
 */
package app.injection;

import app.di.dpad.DpadImagePickerMembersInjection;
import app.voice.LogHelper;
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment;
import app.util.HashUtil;

public final class DpadImagePickerInjector implements dagger.android.AndroidInjector.Factory {
    /**
     * Passed as the first argument to ImagePickerInjector2 in every variant, whatever the value of
     * any.
     */
    public final AppComponent appComponent;
    /**
     * Only variant 11 forwards this to ImagePickerInjector2, cast to ActivityInjector. The other
     * variants only pass it to LogHelper.requireNullObject and never hand it on.
     */
    public final dagger.android.AndroidInjector injector;
    // Selects which injector variant this factory builds.
    public int any;

    /**
     * Stores activityComponent as the generic injector and fixes the variant at 11. Because the
     * value stored here is statically an ActivityInjector, the cast back in variant 11 succeeds
     * unless any is later reassigned.
     */
    public DpadImagePickerInjector(AppComponent appComponent, ActivityInjector activityComponent) {
        this(appComponent, activityComponent, 11);
    }

    @Override
    public dagger.android.AndroidInjector create(Object obj) {
        // Every case, default included, makes the same call, so the value of any only matters
        // inside buildPicker. The cast throws ClassCastException when obj is not a
        // DpadImagePickerFragment. A null obj passes the cast but then fails in buildPicker at
        // getClass() with NullPointerException.
        switch (any) {
            case 0:
                return buildPicker((DpadImagePickerFragment) obj);
            case 1:
                return buildPicker((DpadImagePickerFragment) obj);
            case 2:
                return buildPicker((DpadImagePickerFragment) obj);
            case 3:
                return buildPicker((DpadImagePickerFragment) obj);
            case 4:
                return buildPicker((DpadImagePickerFragment) obj);
            case 5:
                return buildPicker((DpadImagePickerFragment) obj);
            case 6:
                return buildPicker((DpadImagePickerFragment) obj);
            case 7:
                return buildPicker((DpadImagePickerFragment) obj);
            case 8:
                return buildPicker((DpadImagePickerFragment) obj);
            case 9:
                return buildPicker((DpadImagePickerFragment) obj);
            case 10:
                return buildPicker((DpadImagePickerFragment) obj);
            case 11:
                return buildPicker((DpadImagePickerFragment) obj);
            case 12:
                return buildPicker((DpadImagePickerFragment) obj);
            case 13:
                return buildPicker((DpadImagePickerFragment) obj);
            case 14:
                return buildPicker((DpadImagePickerFragment) obj);
            case 15:
                return buildPicker((DpadImagePickerFragment) obj);
            case 16:
                return buildPicker((DpadImagePickerFragment) obj);
            case 17:
                return buildPicker((DpadImagePickerFragment) obj);
            default:
                return buildPicker((DpadImagePickerFragment) obj);
        }
    }

    public DpadImagePickerMembersInjection buildPicker(DpadImagePickerFragment dpadImagePickerFragment) {
        // any, appComponent and injector are copied into locals before the switch. In each case
        // the static type of the argument after appComponent decides at compile time which
        // ImagePickerInjector2 constructor the call binds to.
        int index = any;
        AppComponent appComponent = this.appComponent;
        dagger.android.AndroidInjector injector = this.injector;
        switch (index) {
            case 0:
                // The result is discarded. The call only forces a NullPointerException when the
                // fragment is null, and every case, default included, does this first.
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                // Variant 0 calls the one-argument constructor, which takes only the component.
                return new ImagePickerInjector2(appComponent);
            case 1:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                // Variant 1 passes the int literal 0 as the second argument.
                return new ImagePickerInjector2(appComponent, 0);
            case 2:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                // Variant 2 casts the null to Object, so the call binds to an Object-typed second
                // parameter.
                return new ImagePickerInjector2(appComponent, (Object) null);
            case 3:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                // From variant 3 onward, apart from 11, each case differs only in the declared
                // type of its null second argument.
                return new ImagePickerInjector2(appComponent, (HashUtil) null);
            case 4:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (StubInjectorB) null);
            case 5:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (InjectorBase8) null);
            case 6:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (BaseComponent) null);
            case 7:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (AbstractInjectorThree) null);
            case 8:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (BaseDialogFactory) null);
            case 9:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (InjectorModuleBase) null);
            case 10:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (StubInjectorD) null);
            case 11:
                dpadImagePickerFragment.getClass();
                // Variant 11 requires the injector to be an ActivityInjector, otherwise
                // ClassCastException.
                return new ImagePickerInjector2(appComponent, (ActivityInjector) injector);
            case 12:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (StubInjectorE) null);
            case 13:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (InjectorBaseD) null);
            case 14:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (ModuleBase6) null);
            case 15:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (FragmentInjectorBase2) null);
            case 16:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (InjectorBaseTwo) null);
            case 17:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (StubInjectorA) null);
            // Any value of any outside 0 to 17, for example 18 or -1, lands here and builds the
            // AbstractDpadInjector-typed variant without an error.
            default:
                dpadImagePickerFragment.getClass();
                LogHelper.requireNullObject(injector);
                return new ImagePickerInjector2(appComponent, (AbstractDpadInjector) null);
        }
    }

    /**
     * index is stored unchecked, so out-of-range values are accepted and later select the default
     * branch. All three fields are assigned once here, and any is the only one that can change
     * afterwards.
     */
    public DpadImagePickerInjector(AppComponent appComponent, dagger.android.AndroidInjector injector, int index) {
        this.any = index;
        this.appComponent = appComponent;
        this.injector = injector;
    }
}
