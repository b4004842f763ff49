package app.injection;

import app.text.Checks;

import app.di.members.LoggerScope;
import com.milalia.eptt.android.fragment.CreateGroupFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Factory for CreateGroupFragment injectors that merges many variants selected by kind. Only kind
 * 10 builds a real fragment injector; every other kind returns a detached injector.
 */
public final class CreateGroupInjector8 implements AndroidInjector.Factory {
    // Which of the combined factory variants this instance is; only variant 10 has a parent.
    public int kind;
    public final AppComponent component;
    public final AndroidInjector arg;

    /**
     * The only public shortcut constructor. It fixes kind to 10 and keeps the ActivityInjector as
     * arg.
     */
    public CreateGroupInjector8(AppComponent component, ActivityInjector activityInjector) {
        this(component, activityInjector, 10);
    }

    @Override
    public final AndroidInjector create(Object obj) {
        return createPresenter((CreateGroupFragment) obj);
    }

    /**
     * Every branch rejects a null fragment with NullPointerException before creating anything. The
     * fragment itself is never passed on.
     */
    public final LoggerScope createPresenter(CreateGroupFragment fragment) {
        int kind = this.kind;
        AndroidInjector arg = this.arg;
        switch (kind) {
            case 0:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector0();
            case 1:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector1();
            case 2:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector2();
            case 3:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector3();
            case 4:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector4();
            case 5:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector5();
            case 6:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector6();
            case 7:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector7();
            case 8:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector8();
            case 9:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector9();
            // The one branch that skips Checks.check, since arg here is the
            // ActivityInjector supplied with kind 10.
            case 10:
                {
                    Objects.requireNonNull(fragment);
                    AppComponent appComponent = component;
                    // The cast is valid only for kind 10, which the ActivityInjector constructor
                    // guarantees.
                    return new CreateGroupFragmentInjector12(appComponent, (ActivityInjector) arg);
                }
            case 11:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector11();
            case 12:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector12();
            case 13:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector13();
            case 14:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector14();
            case 15:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector15();
            case 16:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector16();
            case 17:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector17();
            case 18:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector18();
            case 19:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector19();
            case 20:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector20();
            case 21:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector21();
            case 22:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector22();
            case 23:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector23();
            case 24:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector24();
            case 25:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector25();
            case 26:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector26();
            case 27:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector27();
            case 28:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector28();
            // Any kind outside 0 to 28 other than 10, negative values included, lands here.
            default:
                Objects.requireNonNull(fragment);
                Checks.check(arg);
                return new DetachedInjector29();
        }
    }

    /**
     * Shared constructor. kind must match the arg type expected by its branch in createPresenter.
     */
    public CreateGroupInjector8(AppComponent component2, AndroidInjector arg, int kind) {
        this.kind = kind;
        component = component2;
        this.arg = arg;
    }
}
