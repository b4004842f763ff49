/*
 * Picks and builds the members injector for a DpadEmailSupport fragment from the integer variant.
 * create casts the argument and forwards it to buildFor, which switches on variant again and
 * returns a DpadEmailSupportMembersInjector. Variant 11, set by the two-argument constructor,
 * builds DpadEmailSupportInjector8 from owner and arg without calling LogHelper.requireNullObject.
 * Variants 4 and 5 also use owner, and every other branch builds a no-argument injector after that
 * call. Any value outside 0 to 17 reaches the default branch.
 */
package app.injection;

import com.milalia.eptt.android.dpad.emailsupport.DpadEmailSupport;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.dpad.DpadEmailSupportMembersInjector;
import app.voice.LogHelper;

public final class EmailSupportFactory
        implements
            DpadPlayBackInjectorFactory {
    /**
     * Component passed on only by variants 4, 5 and 11.
     */
    public final AppComponent owner;
    public final AndroidInjector arg;
    /**
     * Mutable and read on every call. For example, 5 or 11 both give DpadEmailSupportInjector8, 0
     * gives DpadEmailSupportInjector17, and 18 or -1 give DpadEmailSupportInjector15.
     */
    public int variant;

    /**
     * Fixes variant at 11 and takes an ActivityInjector, so the ActivityInjector cast in the
     * variant 11 branch cannot fail for objects built this way.
     */
    public EmailSupportFactory(AppComponent owner, ActivityInjector arg) {
        this(owner, arg, 11);
    }

    /**
     * With this form arg is only an AndroidInjector; variants 5 and 11 cast it to ActivityInjector
     * and throw ClassCastException if it is some other type.
     */
    public EmailSupportFactory(AppComponent owner, AndroidInjector arg, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * All branches do the same cast and call, so only the cast matters here. A
     * non-DpadEmailSupport argument throws ClassCastException, while null passes through to
     * buildFor.
     */
    @Override
    public final AndroidInjector create(Object fragment) {
        switch (variant) {
            case 0: return buildFor((DpadEmailSupport) fragment);
            case 1: return buildFor((DpadEmailSupport) fragment);
            case 2: return buildFor((DpadEmailSupport) fragment);
            case 3: return buildFor((DpadEmailSupport) fragment);
            case 4: return buildFor((DpadEmailSupport) fragment);
            case 5: return buildFor((DpadEmailSupport) fragment);
            case 6: return buildFor((DpadEmailSupport) fragment);
            case 7: return buildFor((DpadEmailSupport) fragment);
            case 8: return buildFor((DpadEmailSupport) fragment);
            case 9: return buildFor((DpadEmailSupport) fragment);
            case 10: return buildFor((DpadEmailSupport) fragment);
            case 11: return buildFor((DpadEmailSupport) fragment);
            case 12: return buildFor((DpadEmailSupport) fragment);
            case 13: return buildFor((DpadEmailSupport) fragment);
            case 14: return buildFor((DpadEmailSupport) fragment);
            case 15: return buildFor((DpadEmailSupport) fragment);
            case 16: return buildFor((DpadEmailSupport) fragment);
            case 17: return buildFor((DpadEmailSupport) fragment);
            default: return buildFor((DpadEmailSupport) fragment);
        }
    }

    /**
     * Every branch reads arg into helper and runs getClass on the fragment, which throws
     * NullPointerException for null; the fragment is never handed to the built injector.
     */
    public final DpadEmailSupportMembersInjector buildFor(DpadEmailSupport fragment) {
        switch (variant) {
            case 0: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector17();
                }
            }
            case 1: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector();
                }
            }

            case 2: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector2();
                }
            }

            case 3: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector3();
                }
            }

            // Passes owner but not helper; this is the only branch that builds its injector from
            // owner alone.
            case 4: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector16(owner);
                }
            }

            // Builds the same class as variant 11 but calls LogHelper.requireNullObject on helper
            // first.
            case 5: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector8(owner, (ActivityInjector) helper);
                }
            }

            case 6: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector4();
                }
            }

            case 7: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector5();
                }
            }

            case 8: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector6();
                }
            }

            case 9: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportMembersInjector2();
                }
            }

            case 10: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector7();
                }
            }

            // Default variant and the only branch that skips LogHelper.requireNullObject; helper
            // must be an ActivityInjector at runtime.
            case 11: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    return new DpadEmailSupportInjector8(owner, (ActivityInjector) helper);
                }
            }

            case 12: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector9();
                }
            }

            case 13: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector10();
                }
            }

            case 14: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector11();
                }
            }

            case 15: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector12();
                }
            }

            case 16: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector13();
                }
            }

            case 17: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector14();
                }
            }
            // Reached by any variant outside 0 to 17, negative values included.
            default: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new DpadEmailSupportInjector15();
                }
            }
        }
    }
}
