/*
 * Builds the injector for a LegalNoticesFragment. create casts its argument and passes it to
 * buildLegalNoticesHandler, where the variant field chooses which BufferScope to return. Variants
 * 0 to 6 each return a new instance of a different no-argument class, and any other value returns
 * a LegalNoticesMembersInjector2 built from component and dependency. The two-argument constructor
 * sets variant to 7, so an object made with it reaches that last branch unless variant is changed
 * later.
 */
package app.injection;

import com.milalia.eptt.android.fragment.LegalNoticesFragment;
import app.di.members.BufferScope;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import java.util.Objects;
import app.text.Checks;

public final class LegalNoticesInjector2 implements DpadPlayBackInjectorFactory {

    /**
     * Read only by the default branch, which casts it to ActivityComponent; branches 0 to 6 just
     * pass it to Checks.notNull.
     */
    public final AndroidInjector dependency;

    public final AppComponent component;

    /**
     * The AppComponent argument is stored in component and the ActivityComponent argument in
     * dependency, the reverse of the parameter names.
     */
    public LegalNoticesInjector2(AppComponent dependency, ActivityComponent component) {
        this(dependency, component, 7);
    }

    @Override
    public final AndroidInjector create(Object obj) {
        switch(variant) {
            case 0: return buildLegalNoticesHandler((LegalNoticesFragment) obj);
            case 1: return buildLegalNoticesHandler((LegalNoticesFragment) obj);
            case 2: return buildLegalNoticesHandler((LegalNoticesFragment) obj);
            case 3: return buildLegalNoticesHandler((LegalNoticesFragment) obj);
            case 4: return buildLegalNoticesHandler((LegalNoticesFragment) obj);
            case 5: return buildLegalNoticesHandler((LegalNoticesFragment) obj);
            case 6: return buildLegalNoticesHandler((LegalNoticesFragment) obj);
            default: return buildLegalNoticesHandler((LegalNoticesFragment) obj);
        }
    }

    /**
     * Example: variant 2 returns a new LegalNoticesFragmentInjector10, and variant 7 returns a new
     * LegalNoticesMembersInjector2; a null fragment fails requireNonNull on every branch.
     */
    public final BufferScope buildLegalNoticesHandler(LegalNoticesFragment instance) {
        switch(variant) {
            case 0:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new LegalNoticesFragmentBinder();
                }
            case 1:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new LegalNoticesFragmentInjector();
                }
            case 2:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new LegalNoticesFragmentInjector10();
                }
            case 3:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new LegalNoticesFragmentInjector11();
                }
            case 4:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new LegalNoticesFragmentInjector12();
                }
            case 5:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new LegalNoticesFragmentInjector13();
                }
            case 6:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new LegalNoticesFragmentInjector14();
                }
            default:
                {
                    Objects.requireNonNull(instance);
                    // This branch skips Checks.notNull, so a null dependency passes the cast and
                    // reaches the new injector.
                    ActivityComponent details = (ActivityComponent) dependency;
                    return new LegalNoticesMembersInjector2(component, details);
                }
        }
    }

    /**
     * Any int is accepted; values above 6 or below 0, such as 7 or -3, take the default branch.
     */
    public int variant;

    public LegalNoticesInjector2(AppComponent component, AndroidInjector dependency, int variant) {
        this.variant = variant;
        this.component = component;
        this.dependency = dependency;
    }
}
