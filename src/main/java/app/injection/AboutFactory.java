/*
 * Picks and builds the members injector for an AboutFragment, with the choice made by the integer
 * variant. create casts its argument to AboutFragment and hands it to buildFor, which switches on
 * variant a second time. Variant 10 is the value the two-argument constructor sets, and it returns
 * an AboutFragmentMembersInjector built from owner and arg. Every other listed variant first
 * passes arg to LogHelper.requireNullObject and then returns a no-argument injector. Values
 * outside 0 to 28 fall to the default branch.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AboutFragment;

import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.di.members.GroupScope;
import app.voice.LogHelper;

public final class AboutFactory
        implements
            DpadPlayBackInjectorFactory {
    /**
     * Component handed to the injector built for variant 10; no other branch reads it.
     */
    public final AppComponent owner;
    /**
     * Every branch reads this injector. Variant 10 casts it to ActivityInjector and passes it on;
     * the others pass it to LogHelper.requireNullObject before building their injector.
     */
    public final AndroidInjector arg;
    /**
     * Public and non-final: create and buildFor read it on each call, so reassigning it changes
     * which injector the next call returns. Example: 3 yields AboutInjector2, 10 yields
     * AboutFragmentMembersInjector, and 40 or -1 hit the default and yield
     * AboutFragmentInjector11.
     */
    public int variant;

    /**
     * Two-argument form: fixes variant at 10 and requires an ActivityInjector, so the
     * ActivityInjector cast in the variant 10 branch succeeds for objects built this way.
     */
    public AboutFactory(AppComponent owner, ActivityInjector arg) {
        this(owner, arg, 10);
    }

    /**
     * Lets callers choose any variant, but arg is typed only as AndroidInjector here. Pairing
     * variant 10 with an arg that is not an ActivityInjector fails with ClassCastException inside
     * buildFor.
     */
    public AboutFactory(AppComponent owner, AndroidInjector arg, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.arg = arg;
    }

    /**
     * Every case, including default, performs the same cast and call, so this switch does not
     * change the result; the real selection happens in buildFor. A fragment that is not an
     * AboutFragment fails here with ClassCastException, while null passes the cast.
     */
    @Override
    public final AndroidInjector create(Object fragment) {
        switch (variant) {
            case 0: return buildFor((AboutFragment) fragment);
            case 1: return buildFor((AboutFragment) fragment);
            case 2: return buildFor((AboutFragment) fragment);
            case 3: return buildFor((AboutFragment) fragment);
            case 4: return buildFor((AboutFragment) fragment);
            case 5: return buildFor((AboutFragment) fragment);
            case 6: return buildFor((AboutFragment) fragment);
            case 7: return buildFor((AboutFragment) fragment);
            case 8: return buildFor((AboutFragment) fragment);
            case 9: return buildFor((AboutFragment) fragment);
            case 10: return buildFor((AboutFragment) fragment);
            case 11: return buildFor((AboutFragment) fragment);
            case 12: return buildFor((AboutFragment) fragment);
            case 13: return buildFor((AboutFragment) fragment);
            case 14: return buildFor((AboutFragment) fragment);
            case 15: return buildFor((AboutFragment) fragment);
            case 16: return buildFor((AboutFragment) fragment);
            case 17: return buildFor((AboutFragment) fragment);
            case 18: return buildFor((AboutFragment) fragment);
            case 19: return buildFor((AboutFragment) fragment);
            case 20: return buildFor((AboutFragment) fragment);
            case 21: return buildFor((AboutFragment) fragment);
            case 22: return buildFor((AboutFragment) fragment);
            case 23: return buildFor((AboutFragment) fragment);
            case 24: return buildFor((AboutFragment) fragment);
            case 25: return buildFor((AboutFragment) fragment);
            case 26: return buildFor((AboutFragment) fragment);
            case 27: return buildFor((AboutFragment) fragment);
            case 28: return buildFor((AboutFragment) fragment);
            default: return buildFor((AboutFragment) fragment);
        }
    }

    /**
     * Returns a GroupScope, which create widens to AndroidInjector. Each branch copies arg into
     * helper, null-checks the fragment and builds one injector; the fragment itself is not passed
     * to any of them.
     */
    public final GroupScope buildFor(AboutFragment fragment) {
        switch (variant) {
            case 0: {
                AndroidInjector helper = arg;
                {
                    // getClass throws NullPointerException for a null fragment, so in every branch
                    // a null never reaches injector construction.
                    fragment.getClass();
                    // This call appears in every branch except variant 10; its effect on arg is
                    // defined in LogHelper.
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector19();
                }
            }
            case 1: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector();
                }
            }

            case 2: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutMembersInjectorImpl();
                }
            }

            case 3: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector2();
                }
            }

            case 4: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector3();
                }
            }

            case 5: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector();
                }
            }

            case 6: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector2();
                }
            }

            case 7: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentStubInjector();
                }
            }

            case 8: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector12();
                }
            }

            case 9: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector3();
                }
            }

            // Only branch that skips LogHelper.requireNullObject, and the only one that passes
            // owner and helper on. helper must be an ActivityInjector at runtime or the cast
            // throws ClassCastException.
            case 10: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    return new AboutFragmentMembersInjector(owner, (ActivityInjector) helper);
                }
            }

            case 11: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutMembersInjector();
                }
            }

            case 12: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentHandler();
                }
            }

            case 13: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector4();
                }
            }

            case 14: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector4();
                }
            }

            case 15: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector5();
                }
            }

            case 16: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector5();
                }
            }

            case 17: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector6();
                }
            }

            case 18: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector6();
                }
            }

            case 19: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector7();
                }
            }

            case 20: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjectorA();
                }
            }

            case 21: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjectorB();
                }
            }

            case 22: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector8();
                }
            }

            case 23: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector7();
                }
            }

            case 24: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector9();
                }
            }

            case 25: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector10();
                }
            }

            case 26: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector8();
                }
            }

            case 27: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector9();
                }
            }

            case 28: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutInjector10();
                }
            }
            // Catches any variant not in 0 to 28, including negative values, and builds
            // AboutFragmentInjector11.
            default: {
                AndroidInjector helper = arg;
                {
                    fragment.getClass();
                    LogHelper.requireNullObject(helper);
                    return new AboutFragmentInjector11();
                }
            }
        }
    }
}
