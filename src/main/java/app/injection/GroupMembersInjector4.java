/*
 * Creates the injector for a GroupMembersFragment as a Dagger AndroidInjector.Factory. create
 * routes every call to injectGroupMembers, which null-checks the fragment, checks source in every
 * variant except 10, then casts delegate according to variant. Variant 5 casts to CallComponent
 * and returns a GroupMembersInjector6, and every other value casts to TabFragmentMembersInjector
 * and returns a GroupMembersInjector9. Both results are built from graph and delegate only; the
 * fragment itself is not passed on. variant is public and not final, so writing it after
 * construction changes which branch later calls take.
 */
package app.injection;

import app.di.members.FragmentScope;
import app.di.members.UserScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import java.util.Objects;

/**
 * Builds the group members injector for the D-pad tab injector or a CallComponent; variant records which parent
 * the delegate is and picks the matching branch in injectGroupMembers.
 */
public final class GroupMembersInjector4 implements dagger.android.AndroidInjector.Factory {
  // Selects which parent injector the created group members injector is built for.
  public int variant;
  /**
   * Passed unchanged as the first constructor argument to every injector that injectGroupMembers
   * returns.
   */
  public final AppComponent graph;
  /**
   * Set only by the ActivityInjector constructor (variant 10) and the four-argument constructor;
   * every other constructor leaves it null.
   */
  public final dagger.android.AndroidInjector source;
  /**
   * Typed as FragmentScope, but injectGroupMembers casts it to CallComponent for variant 5 and to
   * TabFragmentMembersInjector for every other value, so its runtime class must fit the variant or
   * that cast throws ClassCastException.
   */
  public final FragmentScope delegate;



  /**
   * Variant 10 is the only case that keeps an ActivityInjector and the only branch that skips the
   * source check.
   */
  public GroupMembersInjector4(AppComponent graph, ActivityInjector source,
      TabFragmentMembersInjector delegate) {
    this.variant = 10;
    this.graph = graph;
    this.source = source;
    this.delegate = delegate;
  }



















  /**
   * Builds the variant 5 case, the only variant whose branch casts delegate to CallComponent and
   * returns a GroupMembersInjector6; source is left null here, and that branch still runs the
   * source check on it.
   */
  public GroupMembersInjector4(AppComponent graph,
      CallComponent delegate) {
    this.variant = 5;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }









  /**
   * The caller must keep variant and delegate in step. Any variant outside 0 to 28 falls to the
   * default branch, which casts delegate to TabFragmentMembersInjector.
   */
  public GroupMembersInjector4(AppComponent graph, dagger.android.AndroidInjector source,
      FragmentScope delegate, int variant) {
    // Nothing compares variant with delegate's type at this point: for example, variant 5 with a
    // TabFragmentMembersInjector delegate constructs without error and fails only later at the
    // CallComponent cast in injectGroupMembers, unless that object is also a CallComponent.
    this.variant = variant;
    this.graph = graph;
    this.source = source;
    this.delegate = delegate;
  }

  /**
   * Every branch, default included, does the same thing, so only the argument's runtime type
   * matters here: anything other than a GroupMembersFragment throws ClassCastException before
   * injectGroupMembers runs, while null passes the cast and is rejected there.
   */
  @Override
  public final dagger.android.AndroidInjector create(Object fragment) {
    switch (variant) {
      case 0:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 1:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 2:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 3:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 4:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 5:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 6:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 7:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 8:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 9:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 10:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 11:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 12:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 13:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 14:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 15:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 16:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 17:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 18:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 19:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 20:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 21:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 22:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 23:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 24:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 25:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 26:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 27:
        return injectGroupMembers((GroupMembersFragment) fragment);
      case 28:
        return injectGroupMembers((GroupMembersFragment) fragment);
      default:
        return injectGroupMembers((GroupMembersFragment) fragment);
    }
  }

  /**
   * Returns a newly built injector on each call, chosen by variant. Each branch runs its steps in
   * a fixed order: the fragment null check, then the source check, then the delegate cast. A null
   * fragment therefore throws NullPointerException before source or delegate are looked at.
   */
  public final UserScope injectGroupMembers(GroupMembersFragment fragment) {
    switch (variant) {
      case 0:
        // Fails fast with NullPointerException when create was given null; fragment is used for
        // nothing else in the branch.
        Objects.requireNonNull(fragment);
        // Every branch except variant 10 runs this check on source; instances from the
        // two-argument constructor reach it with source null, and four-argument ones with whatever
        // source was passed.
        LogHelper.requireNullObject(source);
        // Variants 0 to 4, 6 to 9, 11 to 28 and the default all repeat this cast and return a
        // GroupMembersInjector9; only the local variable's name differs.
        TabFragmentMembersInjector tabFragmentInjector14 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector14);
      case 1:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector fragmentInjectorMap3 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, fragmentInjectorMap3);
      case 2:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabMembersInjectorImpl = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabMembersInjectorImpl);
      case 3:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector);
      case 4:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector2 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector2);
      // The single branch that returns a GroupMembersInjector6; an instance from the two-argument
      // constructor holds a CallComponent delegate, so the cast below succeeds.
      case 5:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        CallComponent callComponent = (CallComponent) delegate;
        return new GroupMembersInjector6(graph, callComponent);
      case 6:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector fragmentInjectorMap = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, fragmentInjectorMap);
      case 7:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector fragmentRegistry = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, fragmentRegistry);
      case 8:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector componentBindingMapProvider = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, componentBindingMapProvider);
      case 9:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector4 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector4);
      case 10:
        // This branch does not check source, because variant 10 is built with a real
        // ActivityInjector in source.
        Objects.requireNonNull(fragment);
        // Apart from the skipped check, this returns the same kind of GroupMembersInjector9 as
        // variants 0 to 4 and 6 to 28.
        TabFragmentMembersInjector tabFragmentMembersInjector = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentMembersInjector);
      case 11:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector5 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector5);
      case 12:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentMembersInjector2 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentMembersInjector2);
      case 13:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector7 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector7);
      case 14:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector activityProviderMap2 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, activityProviderMap2);
      case 15:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector injectorMapFactory = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, injectorMapFactory);
      case 16:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector8 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector8);
      case 17:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector activityMapInjector = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, activityMapInjector);
      case 18:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector9 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector9);
      case 19:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector10 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector10);
      case 20:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector11 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector11);
      case 21:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector12 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector12);
      case 22:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector injectorFactoryMap = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, injectorFactoryMap);
      case 23:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector componentFactoryMap = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, componentFactoryMap);
      case 24:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjector13 = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjector13);
      case 25:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector fragmentProviderMap = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, fragmentProviderMap);
      case 26:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentPartialInjector = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentPartialInjector);
      case 27:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentInjectorMap = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentInjectorMap);
      case 28:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabMembersInjectorLightImpl = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabMembersInjectorLightImpl);
      // Reached for negative variants and for any above 28, for example 29 or -1. It behaves like
      // variant 0, so an unknown value still builds a GroupMembersInjector9 as long as delegate is
      // a TabFragmentMembersInjector.
      default:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector tabFragmentBasicInjector = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentBasicInjector);
    }
  }
}
