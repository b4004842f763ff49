/*
 * Builds the per-fragment injector for a RecentsListFragment, choosing between two parent injector
 * types by an integer variant. Construction fixes component, provider, delegate and variant.
 * create then casts its Object argument and hands off to createInjector, which checks the
 * fragment, casts delegate to the parent type the variant expects, and wraps it with component in
 * a new injector. The three-argument constructor sets variant 10 with a TabFragmentMembersInjector
 * parent. The two-argument constructor sets variant 5 with a CallComponent parent and no provider.
 * Every create call returns a newly constructed injector, and nothing is cached.
 */
package app.injection;

import java.util.Objects;

import app.di.members.FragmentScope;
import app.di.members.SessionScope;
import dagger.android.AndroidInjector;
import injector.DpadPlayBackInjectorFactory;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.RecentsListFragment;

/**
 * Implements DpadPlayBackInjectorFactory, whose create returns an AndroidInjector; the
 * SessionScope built by createInjector is returned through that type.
 */
public final class RecentsListInjectorProvider implements DpadPlayBackInjectorFactory {
    // Selects which parent injector type this factory builds for.
    public int variant;

    /**
     * Passed unchanged as the first argument of every injector that createInjector builds.
     */
    public final AppComponent component;

    /**
     * Read only by the LogHelper.requireNullObject check, which every variant except 10 runs. The
     * two-argument constructor sets it to null, and no built injector receives it.
     */
    public final AndroidInjector provider;

    /**
     * Parent injector, held under the FragmentScope type and cast on each createInjector call. A
     * delegate whose runtime type does not match the variant's expected type fails there with
     * ClassCastException, not at construction. Because variant is public and not final, changing
     * it after construction can create exactly that mismatch.
     */
    public final FragmentScope delegate;

    /**
     * Used for a TabFragmentMembersInjector parent. The ActivityInjector is stored as provider,
     * and variant becomes 10, the one case in createInjector that skips the provider check.
     */
    public RecentsListInjectorProvider(AppComponent component, ActivityInjector parentInjector, TabFragmentMembersInjector delegate) {
      this(component, parentInjector, delegate, 10);
    }

    /**
     * Example: with variant 10, create(f) casts f to RecentsListFragment and calls
     * createInjector(f), which returns new RecentsListFragmentMembersInjector(component,
     * delegate). A null argument passes the cast and is then rejected by Objects.requireNonNull
     * inside createInjector with NullPointerException. A non-null object of another class fails
     * the cast with ClassCastException.
     */
    @Override
    public final AndroidInjector create(Object instance) {
      // All 29 listed cases and the path after the switch make the same call, so the kind of
      // injector returned is decided only inside createInjector.
      switch (variant) {
        case 0: {
          return createInjector((RecentsListFragment) instance);
        }
        case 1: {
          return createInjector((RecentsListFragment) instance);
        }
        case 2: {
          return createInjector((RecentsListFragment) instance);
        }
        case 3: {
          return createInjector((RecentsListFragment) instance);
        }
        case 4: {
          return createInjector((RecentsListFragment) instance);
        }
        case 5: {
          return createInjector((RecentsListFragment) instance);
        }
        case 6: {
          return createInjector((RecentsListFragment) instance);
        }
        case 7: {
          return createInjector((RecentsListFragment) instance);
        }
        case 8: {
          return createInjector((RecentsListFragment) instance);
        }
        case 9: {
          return createInjector((RecentsListFragment) instance);
        }
        case 10: {
          return createInjector((RecentsListFragment) instance);
        }
        case 11: {
          return createInjector((RecentsListFragment) instance);
        }
        case 12: {
          return createInjector((RecentsListFragment) instance);
        }
        case 13: {
          return createInjector((RecentsListFragment) instance);
        }
        case 14: {
          return createInjector((RecentsListFragment) instance);
        }
        case 15: {
          return createInjector((RecentsListFragment) instance);
        }
        case 16: {
          return createInjector((RecentsListFragment) instance);
        }
        case 17: {
          return createInjector((RecentsListFragment) instance);
        }
        case 18: {
          return createInjector((RecentsListFragment) instance);
        }
        case 19: {
          return createInjector((RecentsListFragment) instance);
        }
        case 20: {
          return createInjector((RecentsListFragment) instance);
        }
        case 21: {
          return createInjector((RecentsListFragment) instance);
        }
        case 22: {
          return createInjector((RecentsListFragment) instance);
        }
        case 23: {
          return createInjector((RecentsListFragment) instance);
        }
        case 24: {
          return createInjector((RecentsListFragment) instance);
        }
        case 25: {
          return createInjector((RecentsListFragment) instance);
        }
        case 26: {
          return createInjector((RecentsListFragment) instance);
        }
        case 27: {
          return createInjector((RecentsListFragment) instance);
        }
        case 28: {
          return createInjector((RecentsListFragment) instance);
        }
      }
      // Reached for variant values without a case, such as 29 or a negative number; the result is
      // the same call that any listed case makes.
      return createInjector((RecentsListFragment) instance);
    }

    /**
     * Returns a SessionScope for both parent kinds: RecentsListInjector2 for variant 5 and
     * RecentsListFragmentMembersInjector for every other value. Each call constructs a new object
     * from component and the cast delegate, so calling it twice for one fragment yields two
     * separate injectors.
     */
    public final SessionScope createInjector(RecentsListFragment fragment) {
      // In every branch the fragment is only null-checked; it is never passed to the built
      // injector.
      switch (variant) {
        case 0: {
          // Runs before any cast, so a null fragment raises NullPointerException even when
          // delegate has the wrong type.
          Objects.requireNonNull(fragment);
          // Runs before the delegate cast, so whatever it does with provider happens before a
          // ClassCastException could occur.
          LogHelper.requireNullObject(provider);
          // Like every variant but 5, variant 0 builds the injector from a TabFragmentMembersInjector.
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 1: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 2: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 3: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 4: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        // The only case whose parent is a CallComponent. This is the variant the two-argument
        // constructor sets with provider null, so when that constructor was used, the LogHelper
        // check here sees null.
        case 5: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          CallComponent parent = (CallComponent) delegate;
          // Example: new RecentsListInjectorProvider(c, call) followed by create(f) gives new
          // RecentsListInjector2(c, call).
          return new RecentsListInjector2(component, parent);
        }
        case 6: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 7: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 8: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 9: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        // The only branch without the LogHelper.requireNullObject call, so the provider supplied
        // by the three-argument constructor never reaches that check.
        case 10: {
          Objects.requireNonNull(fragment);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 11: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 12: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 13: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 14: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 15: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 16: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 17: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 18: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 19: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 20: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 21: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 22: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 23: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 24: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 25: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 26: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 27: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        case 28: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
        // Reached for variant 29 and for any
        // other unlisted value. For such values, delegate must still be a
        // TabFragmentMembersInjector.
        default: {
          Objects.requireNonNull(fragment);
          LogHelper.requireNullObject(provider);
          TabFragmentMembersInjector parent = (TabFragmentMembersInjector) delegate;
          return new RecentsListFragmentMembersInjector(component, parent);
        }
      }
    }






    /**
     * Fixes variant 5 and leaves provider null. The delegate must be a CallComponent, which
     * matches the cast in createInjector's case 5.
     */
    public RecentsListInjectorProvider(AppComponent component, CallComponent delegate) {
      this(component, null, delegate, 5);
    }
























    /**
     * Sets all four fields, and both other constructors delegate here. No argument is checked
     * here, so a delegate of the wrong type surfaces only when createInjector casts it.
     */
    public RecentsListInjectorProvider(AppComponent component, AndroidInjector provider, FragmentScope delegate, int variant) {
      this.variant = variant;
      this.component = component;
      this.provider = provider;
      this.delegate = delegate;
    }
}
