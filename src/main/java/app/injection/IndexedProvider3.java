/*
 * Provider that builds a new injector factory on every get call, picking the class by a fixed
 * index and giving each the same three fields of the TabFragmentMembersInjector it holds.
 */
package app.injection;

import javax.inject.Provider;

public final class IndexedProvider3 implements javax.inject.Provider {
  /**
   * Fixed at construction; values 0 to 6 pick a specific factory, and any other value, negative
   * ones included, falls to the default.
   */
  public final int index;
  public final TabFragmentMembersInjector graph;

  public IndexedProvider3(TabFragmentMembersInjector graph, int index) {
    this.index = index;
    this.graph = graph;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0: return new DialogFactory(graph.appComponent, graph.activityComponent, graph.tabFragmentMembersInjector);
      case 1: return new ContactListArgsFactory(graph.appComponent, graph.activityComponent, graph.tabFragmentMembersInjector);
      case 2: return new ChannelListInjector2(graph.appComponent, graph.activityComponent, graph.tabFragmentMembersInjector);
      case 3: return new FragmentFactory(graph.appComponent, graph.activityComponent, graph.tabFragmentMembersInjector);
      case 4: return new RecentsListInjectorProvider(graph.appComponent, graph.activityComponent, graph.tabFragmentMembersInjector);
      // Three arguments match only GroupMembersInjector4's three-argument constructor, so the
      // factory returned for index 5 has variant 10.
      case 5: return new GroupMembersInjector4(graph.appComponent, graph.activityComponent, graph.tabFragmentMembersInjector);
      case 6: return new FragmentInjectorSwitch(graph.appComponent, graph.activityComponent, graph.tabFragmentMembersInjector);
      // Covers 7 and every value outside 0 to 6; for example, index 9 or -1 both yield an
      // InCallScreenInjectorFactory.
      default: return new InCallScreenInjectorFactory(graph.appComponent, graph.activityComponent, graph.tabFragmentMembersInjector);
    }
  }
}
