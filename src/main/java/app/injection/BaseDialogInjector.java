/*
 * Records in kind which constructor built the injector, then branches on kind in inject. Each
 * constructor delegates to the (kind, int) constructor with its own constant, so kinds 0 through
 * 29 each come from exactly one overload: 0 from the no-arg form, 1 from the int form, 2 from the
 * Object form and 3 to 29 from the DialogHost overloads. Only the static type of the argument
 * chooses the overload, and the argument itself is never stored. inject treats every kind alike,
 * casting the instance to BaseDialog and returning.
 */
package app.injection;

import com.milalia.eptt.android.dialog.BaseDialog;
import app.di.members.RequestScope;

public final class BaseDialogInjector implements RequestScope {

    /**
     * Set once by the constructor chain, but it is public and non-final, so other code can
     * overwrite it later; inject sends any value without a case, such as 29 or a negative number,
     * to the default branch.
     */
    public int kind;

    /**
     * Gives kind 0, the first case in inject.
     */
    public BaseDialogInjector() {
        this(0, 0);
    }

    /**
     * Any int gives kind 1 because the passed value never reaches kind, so new
     * BaseDialogInjector(5) still yields kind 1, not 5.
     */
    public BaseDialogInjector(int unused) {
        this(1, 0);
    }

    // The second argument only tells this overload apart from the others.
    public BaseDialogInjector(int kind, int unused) {
        // Every other constructor ends here, so this is the only place kind is written during
        // construction.
        this.kind = kind;
    }

    /**
     * Each DialogHost overload maps its parameter type to one fixed kind, here 3. Java picks the
     * overload from the compile-time type, so a DialogHostThree held in an Object variable goes to
     * the Object overload and gets kind 2.
     */
    public BaseDialogInjector(DialogHostThree host) {
        this(3, 0);
    }

    public BaseDialogInjector(DialogHostEighteen host) {
        this(18, 0);
    }

    public BaseDialogInjector(DialogHostSixteen host) {
        this(16, 0);
    }

    public BaseDialogInjector(DialogHostFifteen host) {
        this(15, 0);
    }

    public BaseDialogInjector(DialogHostNineteen host) {
        this(19, 0);
    }

    public BaseDialogInjector(DialogHostEight host) {
        this(8, 0);
    }

    public BaseDialogInjector(DialogHostTwentyEight host) {
        this(28, 0);
    }

    public BaseDialogInjector(DialogHostTwentySix host) {
        this(26, 0);
    }

    public BaseDialogInjector(DialogHostTwentyTwo host) {
        this(22, 0);
    }

    public BaseDialogInjector(DialogHostTwentySeven host) {
        this(27, 0);
    }

    public BaseDialogInjector(DialogHostThirteen host) {
        this(13, 0);
    }

    public BaseDialogInjector(DialogHostSeventeen host) {
        this(17, 0);
    }

    public BaseDialogInjector(DialogHostTen host) {
        this(10, 0);
    }

    public BaseDialogInjector(DialogHostFive host) {
        this(5, 0);
    }

    public BaseDialogInjector(DialogHostFourteen host) {
        this(14, 0);
    }

    public BaseDialogInjector(DialogHostTwentyFour host) {
        this(24, 0);
    }

    public BaseDialogInjector(DialogHostFour host) {
        this(4, 0);
    }

    public BaseDialogInjector(DialogHostTwentyFive host) {
        this(25, 0);
    }

    public BaseDialogInjector(DialogHostSix host) {
        this(6, 0);
    }

    public BaseDialogInjector(DialogHostEleven host) {
        this(11, 0);
    }

    public BaseDialogInjector(DialogHostTwentyOne host) {
        this(21, 0);
    }

    public BaseDialogInjector(DialogHostTwenty host) {
        this(20, 0);
    }

    public BaseDialogInjector(DialogHostTwentyNine host) {
        this(29, 0);
    }

    public BaseDialogInjector(DialogHostTwentyThree host) {
        this(23, 0);
    }

    public BaseDialogInjector(DialogHostNine host) {
        this(9, 0);
    }

    public BaseDialogInjector(DialogHostTwelve host) {
        this(12, 0);
    }

    public BaseDialogInjector(DialogHostSeven host) {
        this(7, 0);
    }

    /**
     * Taken by any reference argument whose static type fits no DialogHost overload, and gives
     * kind 2.
     */
    public BaseDialogInjector(Object host) {
        this(2, 0);
    }

    @Override
    public final void inject(Object instance) {
        // The explicit cases 0 to 28 and the default all run the same body, so the outcome does
        // not depend on kind. A non-BaseDialog instance throws ClassCastException whichever branch
        // runs, and null passes the cast and returns normally.
        switch (kind) {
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
            case 7:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 8:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 9:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 10:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 11:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 12:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 13:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 14:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 15:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 16:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 17:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 18:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 19:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 20:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 21:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 22:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 23:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 24:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 25:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 26:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 27:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            case 28:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
            // Reached by kind 29, which comes from the DialogHostTwentyNine overload, and by any
            // value written into kind outside 0 to 28.
            default:
            {
                BaseDialog dialog = (BaseDialog) instance;
                return;
            }
        }
    }
}
