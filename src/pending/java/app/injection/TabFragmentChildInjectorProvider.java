package app.injection;

import javax.inject.Provider;

/**
 * InCallDependency's provider of its child screens' injector factories: index 0 to 7 is the base
 * dialog, contacts, channels, messages, recents, group members, groups and in-call screen, each
 * factory in the program's variant (10) with the activity component as its parent.
 */
public final class TabFragmentChildInjectorProvider implements Provider<Object> {
    public final InCallDependency dependency;
    public final int index;

    public TabFragmentChildInjectorProvider(InCallDependency dependency, int index) {
        this.dependency = dependency;
        this.index = index;
    }

    @Override
    public Object get() {
        AppComponent app = dependency.appComponent;
        ActivityComponent parent = dependency.activityComponent;
        switch (index) {
            case 0: return new DialogFactory(app, parent, dependency, 10);
            case 1: return new ContactListArgsFactory(app, parent, dependency, 10);
            case 2: return new ChannelListInjector2(app, parent, dependency, 10);
            case 3: return new FragmentFactory(app, parent, dependency, 10);
            case 4: return new RecentsListInjectorProvider(app, parent, dependency, 10);
            case 5: return new GroupMembersInjector4(app, parent, dependency, 10);
            case 6: return new FragmentInjectorSwitch(app, parent, dependency, 10);
            default: return new InCallScreenInjectorFactory(app, parent, dependency, 10);
        }
    }
}
