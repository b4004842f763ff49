/*
 * Builds the injector for an AddContactToGroupFragment. create casts its argument and passes it to
 * buildAddContactHandler, which checks that it is non-null and returns a new
 * AddContactToGroupMembersInjector2 made from the two stored components. The variant field picks a
 * branch in both switches, but every branch builds the same kind of object from the same
 * arguments, and only the default branch skips the Checks.notNull call on dependency. The
 * two-argument constructor sets variant to 7, which lands on that default branch.
 */
package app.injection;

import com.milalia.eptt.android.fragment.AddContactToGroupFragment;
import app.di.members.EventScope;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import java.util.Objects;
import app.text.Checks;

public final class AddContactToGroupInjector2 implements DpadPlayBackInjectorFactory {

    /**
     * Typed as AndroidInjector but cast to ActivityComponent whenever an injector is built, so it
     * must hold an ActivityComponent or null.
     */
    public final AndroidInjector dependency;

    public final AppComponent component;

    /**
     * The AppComponent argument becomes component and the ActivityComponent argument becomes
     * dependency, the reverse of the parameter names; variant 7 matches no case label, so both
     * switches take default.
     */
    public AddContactToGroupInjector2(AppComponent dependency, ActivityComponent component) {
        this(dependency, component, 7);
    }

    @Override
    public final AndroidInjector create(Object obj) {
        switch(variant) {
            case 0: return buildAddContactHandler((AddContactToGroupFragment) obj);
            case 1: return buildAddContactHandler((AddContactToGroupFragment) obj);
            case 2: return buildAddContactHandler((AddContactToGroupFragment) obj);
            case 3: return buildAddContactHandler((AddContactToGroupFragment) obj);
            case 4: return buildAddContactHandler((AddContactToGroupFragment) obj);
            case 5: return buildAddContactHandler((AddContactToGroupFragment) obj);
            case 6: return buildAddContactHandler((AddContactToGroupFragment) obj);
            default: return buildAddContactHandler((AddContactToGroupFragment) obj);
        }
    }

    /**
     * A null fragment fails Objects.requireNonNull on every branch, so no injector is returned for
     * it.
     */
    public final EventScope buildAddContactHandler(AddContactToGroupFragment instance) {
        switch(variant) {
            case 0:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new AddContactToGroupMembersInjector2(component, (ActivityComponent) dependency);
                }
            case 1:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new AddContactToGroupMembersInjector2(component, (ActivityComponent) dependency);
                }
            case 2:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new AddContactToGroupMembersInjector2(component, (ActivityComponent) dependency);
                }
            case 3:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new AddContactToGroupMembersInjector2(component, (ActivityComponent) dependency);
                }
            case 4:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new AddContactToGroupMembersInjector2(component, (ActivityComponent) dependency);
                }
            case 5:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new AddContactToGroupMembersInjector2(component, (ActivityComponent) dependency);
                }
            case 6:
                {
                    Objects.requireNonNull(instance);
                    Checks.notNull(dependency);
                    return new AddContactToGroupMembersInjector2(component, (ActivityComponent) dependency);
                }
            default:
                {
                    Objects.requireNonNull(instance);
                    // Casting null succeeds in Java, so on this branch a null dependency reaches
                    // the new injector without a notNull check.
                    ActivityComponent details = (ActivityComponent) dependency;
                    return new AddContactToGroupMembersInjector2(component, details);
                }
        }
    }

    /**
     * Not final and not range-checked: any int is accepted, and values outside 0 to 6, such as 7
     * or -1, select the default branches.
     */
    public int variant;

    public AddContactToGroupInjector2(AppComponent component, AndroidInjector dependency, int variant) {
        this.variant = variant;
        this.component = component;
        this.dependency = dependency;
    }
}
