/*
 * Builds a dialog injector for a BaseDialog, picking the BaseDialogInjector constructor from an
 * integer variant set when the factory is made. Callers enter through create, which casts its
 * argument and hands it to createDialogPresenter. Both methods switch on the same variant field,
 * so the labels in create make no difference to the result. The provider field is read again on
 * each call, and every variant except 10 passes it to LogHelper.requireNullObject before building
 * the result. The shorter constructors fix the variant at 4, 5 or 10 and delegate to the
 * four-argument one.
 */
package app.injection;

import app.common.DialogInjector3;
import app.di.members.FragmentScope;
import app.di.members.RequestScope;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;
import com.milalia.eptt.android.dialog.BaseDialog;

public final class DialogFactory
        implements DpadPlayBackInjectorFactory {
    /**
     * Chooses the branch in both switches. Values 0 to 28 have their own case, and any other
     * value, negatives included, takes the default. The field is public and mutable, so writing to
     * it changes what the next create call returns.
     */
    public int variant;
    /**
     * Holds the injector passed to the four-argument constructor. It is null for the variant 4 and
     * 5 constructors and is the ActivityInjector for the variant 10 constructor.
     */
    public final AndroidInjector provider;
























    /**
     * Fixes the variant at 4 with a null provider; the TabFragmentMembersInjector fills the
     * FragmentScope parameter.
     */
    public DialogFactory(AppComponent appComponent, TabFragmentMembersInjector tabFragmentMembersInjector) {
        this(appComponent, null, tabFragmentMembersInjector, 4);
    }

    /**
     * Fixes the variant at 5 with a null provider; the CallComponent fills the FragmentScope
     * parameter.
     */
    public DialogFactory(AppComponent appComponent, CallComponent callComponent) {
        this(appComponent, null, callComponent, 5);
    }

    /**
     * Fixes the variant at 10 and stores the ActivityInjector as the provider. Variant 10 is the
     * only branch that builds its result without calling requireNullObject.
     */
    public DialogFactory(AppComponent appComponent, ActivityInjector activityInjector, TabFragmentMembersInjector tabFragmentInjector19) {
        this(appComponent, activityInjector, tabFragmentInjector19, 10);
    }





    /**
     * Only the variant and the injector are stored in fields. All other constructors end here, so
     * any new field has to be assigned in this body.
     */
    public DialogFactory(AppComponent appComponent, AndroidInjector injector, FragmentScope fragmentScope, int variant) {
        this.variant = variant;
        this.provider = injector;
    }

    /**
     * Every case makes the same call, so the result depends only on what createDialogPresenter
     * does for the current variant. The cast throws ClassCastException when obj is not a
     * BaseDialog. A null obj passes the cast and fails later at getClass.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        switch (this.variant) {
            case 0:
                return createDialogPresenter((BaseDialog) obj);
            case 1:
                return createDialogPresenter((BaseDialog) obj);
            case 2:
                return createDialogPresenter((BaseDialog) obj);
            case 3:
                return createDialogPresenter((BaseDialog) obj);
            case 4:
                return createDialogPresenter((BaseDialog) obj);
            case 5:
                return createDialogPresenter((BaseDialog) obj);
            case 6:
                return createDialogPresenter((BaseDialog) obj);
            case 7:
                return createDialogPresenter((BaseDialog) obj);
            case 8:
                return createDialogPresenter((BaseDialog) obj);
            case 9:
                return createDialogPresenter((BaseDialog) obj);
            case 10:
                return createDialogPresenter((BaseDialog) obj);
            case 11:
                return createDialogPresenter((BaseDialog) obj);
            case 12:
                return createDialogPresenter((BaseDialog) obj);
            case 13:
                return createDialogPresenter((BaseDialog) obj);
            case 14:
                return createDialogPresenter((BaseDialog) obj);
            case 15:
                return createDialogPresenter((BaseDialog) obj);
            case 16:
                return createDialogPresenter((BaseDialog) obj);
            case 17:
                return createDialogPresenter((BaseDialog) obj);
            case 18:
                return createDialogPresenter((BaseDialog) obj);
            case 19:
                return createDialogPresenter((BaseDialog) obj);
            case 20:
                return createDialogPresenter((BaseDialog) obj);
            case 21:
                return createDialogPresenter((BaseDialog) obj);
            case 22:
                return createDialogPresenter((BaseDialog) obj);
            case 23:
                return createDialogPresenter((BaseDialog) obj);
            case 24:
                return createDialogPresenter((BaseDialog) obj);
            case 25:
                return createDialogPresenter((BaseDialog) obj);
            case 26:
                return createDialogPresenter((BaseDialog) obj);
            case 27:
                return createDialogPresenter((BaseDialog) obj);
            case 28:
                return createDialogPresenter((BaseDialog) obj);
            default:
                return createDialogPresenter((BaseDialog) obj);
        }
    }

    /**
     * The RequestScope it returns is what create passes back as an AndroidInjector. Example: a
     * factory built with the three-argument constructor has variant 10, so a call runs getClass on
     * the dialog and returns new BaseDialogInjector((DialogInjector10) null).
     */
    public final RequestScope createDialogPresenter(BaseDialog baseDialog) {
        // Both fields are copied into locals once, so every branch works from the same two values.
        int variant = this.variant;
        AndroidInjector provider = this.provider;
        switch (variant) {
            case 0:
                // The getClass call is the null check: a null dialog throws NullPointerException
                // here, before any injector is built.
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector();
            case 1:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                // Case 0 uses the no-argument constructor and case 1 the int overload with 0,
                // unlike the typed-null cases that follow.
                return new BaseDialogInjector(0);
            case 2:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                // The cast on each null chooses which one-argument BaseDialogInjector overload is
                // compiled. With many reference-typed overloads, a bare null would not resolve, so
                // the cast is the only thing that separates these variants.
                return new BaseDialogInjector((Object) null);
            case 3:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector3) null);
            case 4:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector4) null);
            case 5:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector5) null);
            case 6:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector6) null);
            case 7:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector7) null);
            case 8:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector8) null);
            case 9:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector9) null);
            // Unlike every other case, variant 10 does not pass the provider to
            // LogHelper.requireNullObject. This is the variant whose constructor stores an
            // ActivityInjector as the provider.
            case 10:
                baseDialog.getClass();
                return new BaseDialogInjector((DialogInjector10) null);
            case 11:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector11) null);
            case 12:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector12) null);
            case 13:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector13) null);
            case 14:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector14) null);
            case 15:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector15) null);
            case 16:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector16) null);
            case 17:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector17) null);
            case 18:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector18) null);
            case 19:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector19) null);
            case 20:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector20) null);
            case 21:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector21) null);
            case 22:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector22) null);
            case 23:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector23) null);
            case 24:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector24) null);
            case 25:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector25) null);
            case 26:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector26) null);
            case 27:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector27) null);
            case 28:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector28) null);
            // Values above 28 or below 0 arrive here and get the DialogInjector29 overload.
            default:
                baseDialog.getClass();
                LogHelper.requireNullObject(provider);
                return new BaseDialogInjector((DialogInjector29) null);
        }
    }
}
