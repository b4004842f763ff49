package app.injection;

import app.di.members.FragmentScope;
import app.di.members.UserScope;
import app.voice.LogHelper;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import java.util.Objects;

/**
 * Builds the group members injector for one of 30 parent injectors; variant records which parent
 * the delegate is and picks the matching branch in injectGroupMembers.
 */
public final class GroupMembersInjector4 implements dagger.android.AndroidInjector.Factory {
  // Selects which parent injector the created group members injector is built for.
  public int variant;
  /**
   * Passed unchanged to every injector this class creates.
   */
  public final AppComponent graph;
  /**
   * Set only by the ActivityInjector constructor (variant 10) and the four-argument constructor;
   * every other constructor leaves it null.
   */
  public final dagger.android.AndroidInjector source;
  /**
   * Stored under the common FragmentScope type and cast back to its concrete type by variant.
   */
  public final FragmentScope delegate;

  /**
   * Each single-delegate constructor fixes variant to the number of its matching case; variant 0
   * casts delegate to TabFragmentInjector14.
   */
  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector14 delegate) {
    this.variant = 0;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      MessageListPresenter delegate) {
    this.variant = 2;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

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

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjectorMap delegate) {
    this.variant = 27;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      ViewModelHolderFourth delegate) {
    this.variant = 28;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      FragmentProviderMap delegate) {
    this.variant = 25;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentPartialInjector delegate) {
    this.variant = 26;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      ComponentFactoryMap delegate) {
    this.variant = 23;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      ActivityMapInjector delegate) {
    this.variant = 17;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector12 delegate) {
    this.variant = 21;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      InjectorMapFactory delegate) {
    this.variant = 15;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      ActivityProviderMap2 delegate) {
    this.variant = 14;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector7 delegate) {
    this.variant = 13;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      ComponentBindingMapProvider delegate) {
    this.variant = 8;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      FragmentInjectorMap3 delegate) {
    this.variant = 1;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector11 delegate) {
    this.variant = 20;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector9 delegate) {
    this.variant = 18;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector5 delegate) {
    this.variant = 11;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector10 delegate) {
    this.variant = 19;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  /**
   * Variant 29 has no case of its own and is served by the default branch.
   */
  public GroupMembersInjector4(AppComponent graph,
      TabFragmentBasicInjector delegate) {
    this.variant = 29;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector13 delegate) {
    this.variant = 24;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      CallComponent delegate) {
    this.variant = 5;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector8 delegate) {
    this.variant = 16;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      FragmentRegistry delegate) {
    this.variant = 7;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector delegate) {
    this.variant = 3;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      FragmentInjectorMap delegate) {
    this.variant = 6;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      InjectorFactoryMap delegate) {
    this.variant = 22;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector4 delegate) {
    this.variant = 9;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentInjector2 delegate) {
    this.variant = 4;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  public GroupMembersInjector4(AppComponent graph,
      TabFragmentMembersInjector2 delegate) {
    this.variant = 12;
    this.graph = graph;
    this.source = null;
    this.delegate = delegate;
  }

  /**
   * The caller must keep variant and delegate in step. Any variant outside 0 to 28 falls to the
   * default branch, which casts delegate to TabFragmentBasicInjector.
   */
  public GroupMembersInjector4(AppComponent graph, dagger.android.AndroidInjector source,
      FragmentScope delegate, int variant) {
    this.variant = variant;
    this.graph = graph;
    this.source = source;
    this.delegate = delegate;
  }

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
   * Returns a new child injector built from graph and the typed delegate. A null fragment throws
   * NullPointerException before anything is built.
   */
  public final UserScope injectGroupMembers(GroupMembersFragment fragment) {
    switch (variant) {
      case 0:
        Objects.requireNonNull(fragment);
        // Every branch except variant 10 passes source to this check; those constructors always
        // store null there.
        LogHelper.requireNullObject(source);
        TabFragmentInjector14 tabFragmentInjector14 = (TabFragmentInjector14) delegate;
        return new GroupMembersFragmentInjector(graph, tabFragmentInjector14);
      case 1:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        FragmentInjectorMap3 fragmentInjectorMap3 = (FragmentInjectorMap3) delegate;
        return new GroupMembersFragmentInjector2(graph, fragmentInjectorMap3);
      case 2:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        MessageListPresenter tabMembersInjectorImpl = (MessageListPresenter) delegate;
        return new GroupMembersFragmentInjectorAlt(graph, tabMembersInjectorImpl);
      case 3:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector tabFragmentInjector = (TabFragmentInjector) delegate;
        return new GroupMembersInjector5(graph, tabFragmentInjector);
      case 4:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector2 tabFragmentInjector2 = (TabFragmentInjector2) delegate;
        return new GroupMembersFragmentInjector3(graph, tabFragmentInjector2);
      case 5:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        CallComponent callComponent = (CallComponent) delegate;
        return new GroupMembersInjector6(graph, callComponent);
      case 6:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        FragmentInjectorMap fragmentInjectorMap = (FragmentInjectorMap) delegate;
        return new GroupMembersFragmentInjector4(graph, fragmentInjectorMap);
      case 7:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        FragmentRegistry fragmentRegistry = (FragmentRegistry) delegate;
        return new GroupMembersFragmentInjector5(graph, fragmentRegistry);
      case 8:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        ComponentBindingMapProvider componentBindingMapProvider = (ComponentBindingMapProvider) delegate;
        return new GroupMembersInjector7(graph, componentBindingMapProvider);
      case 9:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector4 tabFragmentInjector4 = (TabFragmentInjector4) delegate;
        return new GroupMembersInjector8(graph, tabFragmentInjector4);
      case 10:
        // This branch does not check source, because variant 10 is built with a real
        // ActivityInjector in source.
        Objects.requireNonNull(fragment);
        TabFragmentMembersInjector tabFragmentMembersInjector = (TabFragmentMembersInjector) delegate;
        return new GroupMembersInjector9(graph, tabFragmentMembersInjector);
      case 11:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector5 tabFragmentInjector5 = (TabFragmentInjector5) delegate;
        return new GroupMembersBoundInjector(graph, tabFragmentInjector5);
      case 12:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentMembersInjector2 tabFragmentMembersInjector2 = (TabFragmentMembersInjector2) delegate;
        return new GroupMembersAltBoundInjector(graph, tabFragmentMembersInjector2);
      case 13:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector7 tabFragmentInjector7 = (TabFragmentInjector7) delegate;
        return new GroupMembersFragmentInjector6(graph, tabFragmentInjector7);
      case 14:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        ActivityProviderMap2 activityProviderMap2 = (ActivityProviderMap2) delegate;
        return new GroupMembersFragmentInjector7(graph, activityProviderMap2);
      case 15:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        InjectorMapFactory injectorMapFactory = (InjectorMapFactory) delegate;
        return new GroupMembersFragmentInjector8(graph, injectorMapFactory);
      case 16:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector8 tabFragmentInjector8 = (TabFragmentInjector8) delegate;
        return new GroupMembersFragmentInjector9(graph, tabFragmentInjector8);
      case 17:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        ActivityMapInjector activityMapInjector = (ActivityMapInjector) delegate;
        return new GroupMembersFragmentAltInjector(graph, activityMapInjector);
      case 18:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector9 tabFragmentInjector9 = (TabFragmentInjector9) delegate;
        return new GroupMembersFragmentInjector10(graph, tabFragmentInjector9);
      case 19:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector10 tabFragmentInjector10 = (TabFragmentInjector10) delegate;
        return new GroupMembersFragmentInjector11(graph, tabFragmentInjector10);
      case 20:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector11 tabFragmentInjector11 = (TabFragmentInjector11) delegate;
        return new GroupMembersFragmentAltInjector2(graph, tabFragmentInjector11);
      case 21:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector12 tabFragmentInjector12 = (TabFragmentInjector12) delegate;
        return new GroupMembersFragmentInjector12(graph, tabFragmentInjector12);
      case 22:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        InjectorFactoryMap injectorFactoryMap = (InjectorFactoryMap) delegate;
        return new GroupMembersFragmentInjector13(graph, injectorFactoryMap);
      case 23:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        ComponentFactoryMap componentFactoryMap = (ComponentFactoryMap) delegate;
        return new GroupMembersInjector10(graph, componentFactoryMap);
      case 24:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjector13 tabFragmentInjector13 = (TabFragmentInjector13) delegate;
        return new GroupMembersInjectorB(graph, tabFragmentInjector13);
      case 25:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        FragmentProviderMap fragmentProviderMap = (FragmentProviderMap) delegate;
        return new GroupMembersMembersInjector(graph, fragmentProviderMap);
      case 26:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentPartialInjector tabFragmentPartialInjector = (TabFragmentPartialInjector) delegate;
        return new GroupMembersFragmentInjectorStub(graph, tabFragmentPartialInjector);
      case 27:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentInjectorMap tabFragmentInjectorMap = (TabFragmentInjectorMap) delegate;
        return new GroupMembersInjector11(graph, tabFragmentInjectorMap);
      case 28:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        ViewModelHolderFourth tabMembersInjectorLightImpl = (ViewModelHolderFourth) delegate;
        return new GroupMembersInjector12(graph, tabMembersInjectorLightImpl);
      // Reached by variant 29 and by any other value not listed above.
      default:
        Objects.requireNonNull(fragment);
        LogHelper.requireNullObject(source);
        TabFragmentBasicInjector tabFragmentBasicInjector = (TabFragmentBasicInjector) delegate;
        return new GroupMembersFragmentInjector14(graph, tabFragmentBasicInjector);
    }
  }
}
