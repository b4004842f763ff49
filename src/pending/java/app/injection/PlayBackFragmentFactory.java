package app.injection;

import com.milalia.eptt.android.fragment.PlayBackFragment;
import components.PlayBackFragmentComponent;
import injector.DpadPlayBackInjectorFactory;
import injector.AndroidInjector;
import app.text.Checks;

/**
 * Builds a PlayBackFragmentComponent for a fragment, choosing the component class by the variant
 * fixed at construction. Only variant 10 holds a real parent component and passes state into the
 * component it creates; every other variant returns a component constructed with no arguments.
 */
public final class PlayBackFragmentFactory implements DpadPlayBackInjectorFactory {
    // Selects which host component this factory was created for.
    public int variant;
    public final AppComponent appComponent;
    public final AndroidInjector parentComponent;

    public PlayBackFragmentFactory(AppComponent appComponent, VariantTenHost host) {
        // The only convenience constructor: it stores the VariantTenHost as the parent and fixes
        // variant 10.
        this(appComponent, host, 10);
    }

    @Override
    public final AndroidInjector create(Object o) {
        // All cases delegate to createForPlayBack, so the variant is examined there. The cast
        // raises ClassCastException for a non-PlayBackFragment.
        switch (variant) {
            case 0:
                return createForPlayBack((PlayBackFragment) o);
            case 1:
                return createForPlayBack((PlayBackFragment) o);
            case 2:
                return createForPlayBack((PlayBackFragment) o);
            case 3:
                return createForPlayBack((PlayBackFragment) o);
            case 4:
                return createForPlayBack((PlayBackFragment) o);
            case 5:
                return createForPlayBack((PlayBackFragment) o);
            case 6:
                return createForPlayBack((PlayBackFragment) o);
            case 7:
                return createForPlayBack((PlayBackFragment) o);
            case 8:
                return createForPlayBack((PlayBackFragment) o);
            case 9:
                return createForPlayBack((PlayBackFragment) o);
            case 10:
                return createForPlayBack((PlayBackFragment) o);
            case 11:
                return createForPlayBack((PlayBackFragment) o);
            case 12:
                return createForPlayBack((PlayBackFragment) o);
            case 13:
                return createForPlayBack((PlayBackFragment) o);
            case 14:
                return createForPlayBack((PlayBackFragment) o);
            case 15:
                return createForPlayBack((PlayBackFragment) o);
            case 16:
                return createForPlayBack((PlayBackFragment) o);
            case 17:
                return createForPlayBack((PlayBackFragment) o);
            case 18:
                return createForPlayBack((PlayBackFragment) o);
            case 19:
                return createForPlayBack((PlayBackFragment) o);
            case 20:
                return createForPlayBack((PlayBackFragment) o);
            case 21:
                return createForPlayBack((PlayBackFragment) o);
            case 22:
                return createForPlayBack((PlayBackFragment) o);
            case 23:
                return createForPlayBack((PlayBackFragment) o);
            case 24:
                return createForPlayBack((PlayBackFragment) o);
            case 25:
                return createForPlayBack((PlayBackFragment) o);
            case 26:
                return createForPlayBack((PlayBackFragment) o);
            case 27:
                return createForPlayBack((PlayBackFragment) o);
            case 28:
                return createForPlayBack((PlayBackFragment) o);
            default:
                // Reached for variant 29 and for any value outside 0 to 28.
                return createForPlayBack((PlayBackFragment) o);
        }
    }

    /**
     * Returns a new component on every call; nothing is cached between calls. The fragment is used
     * only for its null check and contributes no state to the result.
     */
    public final PlayBackFragmentComponent createForPlayBack(PlayBackFragment fragment) {
        // The variant and parent are read once into locals, so the whole switch works from the
        // same snapshot.
        int variant = this.variant;
        AndroidInjector parentComponent = this.parentComponent;
        switch (variant) {
            case 0:
                {
                    // getClass() is called purely to throw NullPointerException on a null fragment
                    // before any component is built. Every branch repeats this guard.
                    fragment.getClass();
                    // In these branches the parent passed to Checks.verify is whatever the
                    // three-argument constructor received, which the convenience constructor never
                    // sets.
                    Checks.verify(parentComponent);
                    return new VariantZeroPlayBackComponent();
                }
            case 1:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantOnePlayBackComponent();
                }
            case 2:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwoPlayBackComponent();
                }
            case 3:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantThreePlayBackComponent();
                }
            case 4:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantFourPlayBackComponent();
                }
            case 5:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantFivePlayBackComponent();
                }
            case 6:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantSixPlayBackComponent();
                }
            case 7:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantSevenPlayBackComponent();
                }
            case 8:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantEightPlayBackComponent();
                }
            case 9:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantNinePlayBackComponent();
                }
            case 10:
                {
                    fragment.getClass();
                    // The cast requires a VariantTenHost parent; any other parent with variant 10
                    // fails here with ClassCastException.
                    VariantTenHost host = (VariantTenHost) parentComponent;
                    AppComponent appComponent = this.appComponent;
                    // Only this component is given the AppComponent and the host, so only variant
                    // 10 yields a component wired to real dependencies.
                    return new VariantTenPlayBackComponent(appComponent, host);
                }
            case 11:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantElevenPlayBackComponent();
                }
            case 12:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwelvePlayBackComponent();
                }
            case 13:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantThirteenPlayBackComponent();
                }
            case 14:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantFourteenPlayBackComponent();
                }
            case 15:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantFifteenPlayBackComponent();
                }
            case 16:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantSixteenPlayBackComponent();
                }
            case 17:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantSeventeenPlayBackComponent();
                }
            case 18:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantEighteenPlayBackComponent();
                }
            case 19:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantNineteenPlayBackComponent();
                }
            case 20:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentyPlayBackComponent();
                }
            case 21:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentyOnePlayBackComponent();
                }
            case 22:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentyTwoPlayBackComponent();
                }
            case 23:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentyThreePlayBackComponent();
                }
            case 24:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentyFourPlayBackComponent();
                }
            case 25:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentyFivePlayBackComponent();
                }
            case 26:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentySixPlayBackComponent();
                }
            case 27:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentySevenPlayBackComponent();
                }
            case 28:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    return new VariantTwentyEightPlayBackComponent();
                }
            default:
                {
                    fragment.getClass();
                    Checks.verify(parentComponent);
                    // The default branch builds the variant-29 component, so out-of-range variants
                    // also produce that type.
                    return new VariantTwentyNinePlayBackComponent();
                }
        }
    }

    /**
     * The canonical constructor, with no validation: a null parent or any int variant is stored as
     * given.
     */
    public PlayBackFragmentFactory(AppComponent appComponent, AndroidInjector parentComponent, int variant) {
        this.variant = variant;
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }
}
