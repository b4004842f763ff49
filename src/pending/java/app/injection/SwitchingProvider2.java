/*
 * Provider whose fixed id decides which factory get() builds. Each call constructs a new object
 * from the TabFragmentInjector4's component and self fields, with no caching. Ids 0 to 6 map to
 * distinct factory classes, and any other id yields InCallScreenInjectorFactory.
 */
package app.injection;

import javax.inject.Provider;

public final class SwitchingProvider2 implements javax.inject.Provider {
public final int id;
public final TabFragmentInjector4 component;

public SwitchingProvider2(TabFragmentInjector4 component, int id) {
this.id = id;
this.component = component;
}

@Override
public final Object get() {
int i = this.id;
TabFragmentInjector4 tabFragmentInjector4 = this.component;
switch (i) {
case 0:
return new app.injection.DialogFactory(tabFragmentInjector4.component, tabFragmentInjector4.self);
case 1:
return new ContactListArgsFactory(tabFragmentInjector4.component, tabFragmentInjector4.self);
case 2:
// The only two-argument constructor of ChannelListInjector2 is its CallComponent one, so this
// result carries id 5 and its create builds ChannelListFragmentInjector3.
return new ChannelListInjector2(tabFragmentInjector4.component, tabFragmentInjector4.self);
case 3:
return new FragmentFactory(tabFragmentInjector4.component, tabFragmentInjector4.self);
case 4:
return new RecentsListInjectorProvider(tabFragmentInjector4.component, tabFragmentInjector4.self);
case 5:
return new GroupMembersInjector4(tabFragmentInjector4.component, tabFragmentInjector4.self);
case 6:
return new FragmentInjectorSwitch(tabFragmentInjector4.component, tabFragmentInjector4.self);
default:
return new InCallScreenInjectorFactory(tabFragmentInjector4.component, tabFragmentInjector4.self);
}
}
}
