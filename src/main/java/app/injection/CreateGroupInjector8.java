/*
 * Produces the members injector for CreateGroupFragment: create casts the incoming object and
 * hands it to createPresenter, which switches on kind and returns a new
 * CreateGroupFragmentInjector12 built from the shared component and arg. Every branch first
 * requires a non-null fragment, and all branches other than kind 10 also run Checks.check on arg
 * before narrowing it to ActivityInjector. The two-argument constructor fixes kind at 10, while
 * the three-argument one accepts any int, with values outside 0 to 28 taking the default branch.
 * Apart from kind, the factory holds only final references, so repeated create calls share the
 * same component and arg.
 */
package app.injection;

import app.text.Checks;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Factory for CreateGroupFragment injectors that merges many variants selected by kind. Only kind
 * 10 has an activity injector; every other kind builds the same injector.
 */
public final class CreateGroupInjector8 implements AndroidInjector.Factory {
    // Which of the combined factory variants this instance is; only variant 10 has a parent.
    public int kind;
    /**
     * Shared AppComponent passed unchanged into every CreateGroupFragmentInjector12 this factory
     * creates.
     */
    public final AppComponent component;
    /**
     * Held as the general AndroidInjector type but narrowed to ActivityInjector by a cast in every
     * branch, so any non-null value must be an ActivityInjector for create to succeed.
     */
    public final AndroidInjector arg;

    /**
     * Delegates with kind 10, so create builds each injector from activityInjector with only the
     * fragment null check in front of it.
     */
    public CreateGroupInjector8(AppComponent component, ActivityInjector activityInjector) {
        this(component, activityInjector, 10);
    }

    /**
     * Called through AndroidInjector.Factory; a non-CreateGroupFragment argument fails the cast
     * here, while null passes the cast and then fails Objects.requireNonNull in whichever branch
     * runs.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        return createPresenter((CreateGroupFragment) obj);
    }

    /**
     * The fragment is only null-checked, never stored; what differs between kinds is just whether
     * Checks.check runs on arg. Example: kind 3 runs requireNonNull, then Checks.check(arg), then
     * the constructor; kind 10 skips the middle step; kind 40 or -1 lands in default and behaves
     * like kind 3.
     */
    public final LoggerScope createPresenter(CreateGroupFragment fragment) {
        // kind is public and non-final, so reassigning it after construction changes which branch
        // later create calls take.
        int kind = this.kind;
        AndroidInjector arg = this.arg;
        switch (kind) {
            case 0:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 1:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 2:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 3:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 4:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 5:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 6:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 7:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 8:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 9:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            // The one branch that skips Checks.check, since arg here is the
            // ActivityInjector supplied with kind 10.
            case 10:
                {
                    Objects.requireNonNull(fragment);
                    AppComponent appComponent = component;
                    return new CreateGroupFragmentInjector12(appComponent, (ActivityInjector) arg);
                }
            case 11:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 12:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 13:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 14:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 15:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 16:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 17:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 18:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 19:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 20:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 21:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 22:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 23:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 24:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 25:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 26:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 27:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            case 28:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
            // Reached for any kind below 0 or above 28, and follows the same checked path as the
            // numbered cases other than 10.
            default:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new CreateGroupFragmentInjector12(component, (ActivityInjector) arg);
        }
    }

    /**
     * Stores all three values as given with no validation of kind or arg, so a problem with either
     * shows up only when create runs.
     */
    public CreateGroupInjector8(AppComponent component2, AndroidInjector arg, int kind) {
        this.kind = kind;
        component = component2;
        this.arg = arg;
    }
}
