/*
 * Factory that produces the members injector for a DpadAboutFragment, with the concrete injector
 * class chosen by the integer variant. create casts its argument and delegates to buildFor.
 * buildFor null-checks the fragment and returns a new injector; variants 11 and 0 pass the
 * AppComponent and the provider to it, and variant 10 passes only the AppComponent. The
 * two-argument constructor selects variant 11, so that path yields a DpadAboutInjector3 wired to
 * the given ActivityInjector.
 */
package app.injection;

import com.milalia.eptt.android.dpad.about.DpadAboutFragment;

import java.util.Objects;

import app.di.dpad.DpadAboutMembersInjection;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;

public final class DpadAboutInjector4 implements DpadPlayBackInjectorFactory {
    public final AppComponent component;
    /**
     * provider is declared as AndroidInjector, but variants 11 and 0 cast it back to
     * ActivityInjector, so for those variants it must be one or buildFor throws
     * ClassCastException.
     */
    public final AndroidInjector provider;
    // Selects which injector implementation buildFor creates.
    public int variant;

    /**
     * The ActivityInjector is widened to AndroidInjector here, and variant 11 casts it back when
     * buildFor runs.
     */
    public DpadAboutInjector4(AppComponent component, ActivityInjector provider) {
        this(component, provider, 11);
    }

    /**
     * variant is not range-checked here and stays public and mutable; any value outside 0 to 17
     * falls to buildFor's default branch.
     */
    public DpadAboutInjector4(AppComponent component, AndroidInjector provider, int variant) {
        this.variant = variant;
        this.component = component;
        this.provider = provider;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // Every case, including default, makes the same call, so variant only matters inside
        // buildFor. An argument that is not a DpadAboutFragment fails here with ClassCastException
        // whatever the variant.
        switch (variant) {
            case 17:
                return buildFor((DpadAboutFragment) instance);
            case 16:
                return buildFor((DpadAboutFragment) instance);
            case 15:
                return buildFor((DpadAboutFragment) instance);
            case 14:
                return buildFor((DpadAboutFragment) instance);
            case 13:
                return buildFor((DpadAboutFragment) instance);
            case 12:
                return buildFor((DpadAboutFragment) instance);
            case 11:
                return buildFor((DpadAboutFragment) instance);
            case 10:
                return buildFor((DpadAboutFragment) instance);
            case 9:
                return buildFor((DpadAboutFragment) instance);
            case 8:
                return buildFor((DpadAboutFragment) instance);
            case 7:
                return buildFor((DpadAboutFragment) instance);
            case 6:
                return buildFor((DpadAboutFragment) instance);
            case 5:
                return buildFor((DpadAboutFragment) instance);
            case 4:
                return buildFor((DpadAboutFragment) instance);
            case 3:
                return buildFor((DpadAboutFragment) instance);
            case 2:
                return buildFor((DpadAboutFragment) instance);
            case 1:
                return buildFor((DpadAboutFragment) instance);
            default:
                return buildFor((DpadAboutFragment) instance);
        }
    }

    /**
     * Returns a newly built injector for the current variant. The target is only null-checked and
     * is never handed to the injector that is returned. For example, variant 13 runs the null
     * check, calls requireNullObject on provider, then returns a new AboutDpadInjector.
     */
    public final DpadAboutMembersInjection buildFor(DpadAboutFragment target) {
        switch (variant) {
            case 17:
                // In every branch, a null target throws NullPointerException before any injector
                // is created.
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector();
            case 16:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector3();
            case 15:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutMembersInjector();
            case 14:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector2();
            case 13:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new AboutDpadInjector();
            case 12:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector5();
            case 11:
                Objects.requireNonNull(target);
                // Variant 11, the two-argument constructor's default, is the only branch that
                // skips requireNullObject. It builds DpadAboutInjector3 from the component and the
                // provider cast to ActivityInjector.
                return new DpadAboutInjector3(component, (ActivityInjector) provider);
            case 10:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                // Variant 10 passes the AppComponent alone to the injector it builds.
                return new DpadAboutFragmentInjector8(component);
            case 9:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutInjector();
            case 8:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutInjector6();
            case 7:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector12();
            case 6:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjectorStub();
            case 5:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector11();
            case 4:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector10();
            case 3:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector9();
            case 2:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentStubInjector();
            case 1:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                return new DpadAboutFragmentInjector6();
            case 0:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                // Variant 0 builds the same DpadAboutInjector3 as variant 11, but it calls
                // requireNullObject on provider first.
                return new DpadAboutInjector3(component, (ActivityInjector) provider);
            default:
                Objects.requireNonNull(target);
                LogHelper.requireNullObject(provider);
                // Any variant outside 0 to 17, such as 18 or -1, lands here and gets a
                // DpadAboutFragmentInjector4.
                return new DpadAboutFragmentInjector4();
        }
    }
}
