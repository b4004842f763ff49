/*
 * Members injector for BaseDialog whose public variant field picks one branch of inject, and each
 * constructor overload fixes variant by the type of its single argument. Every branch casts the
 * instance to BaseDialog and returns, so whatever the variant, a non-null object of another type
 * throws ClassCastException and nothing is assigned on the dialog.
 */
package app.injection;

import app.di.members.RequestScope;
import com.milalia.eptt.android.dialog.BaseDialog;
import app.util.HashUtil;

public final class BaseDialogInjector3 implements RequestScope {
    /**
     * Set once through the two-int constructor but public and mutable; inject reads it on every
     * call, and values outside 0 to 6 take the default branch.
     */
    public int variant;

    public BaseDialogInjector3() {
        // The no-argument form selects variant 0.
        this(0, 0);
    }

    @Override
    public final void inject(Object instance) {
        switch (variant) {
            case 0:
                {
                    BaseDialog dialog = (BaseDialog) instance;
                    return;
                }
            case 1:
                {
                    BaseDialog dialog = (BaseDialog) instance;
                    return;
                }
            case 2:
                {
                    BaseDialog dialog = (BaseDialog) instance;
                    return;
                }
            case 3:
                {
                    BaseDialog dialog = (BaseDialog) instance;
                    return;
                }
            case 4:
                {
                    BaseDialog dialog = (BaseDialog) instance;
                    return;
                }
            case 5:
                {
                    BaseDialog dialog = (BaseDialog) instance;
                    return;
                }
            case 6:
                {
                    BaseDialog dialog = (BaseDialog) instance;
                    return;
                }
            default:
                {
                    BaseDialog dialog = (BaseDialog) instance;
                    return;
                }
        }
    }

    public BaseDialogInjector3(int marker) {
        // marker plays no part; this overload always selects variant 1.
        this(1, 0);
    }

    /**
     * Every other constructor delegates here with a fixed variant, for example the HashUtil
     * overload passes 3, so inject then takes case 3.
     */
    public BaseDialogInjector3(int variant, int marker) {
        this.variant = variant;
    }

    public BaseDialogInjector3(HashUtil host) {
        this(3, 0);
    }

    public BaseDialogInjector3(BaseInjectorModule host) {
        this(6, 0);
    }

    public BaseDialogInjector3(InjectorBase10 owner) {
        this(4, 0);
    }

    public BaseDialogInjector3(AbstractInjectorBase2 parent) {
        this(5, 0);
    }

    public BaseDialogInjector3(FragmentInjectorBase3 root) {
        // Selects 7, which has no case label of its own and so runs the default branch of inject.
        this(7, 0);
    }

    public BaseDialogInjector3(Object owner) {
        // Java picks the most specific overload, so a HashUtil or one of the injector-base types
        // goes to its own constructor and only other argument types land here with variant 2.
        this(2, 0);
    }
}
