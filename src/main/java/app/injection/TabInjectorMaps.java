package app.injection;

import com.google.common.collect.ImmutableMap;
import com.milalia.eptt.android.dialog.BaseDialog;
import com.milalia.eptt.android.fragment.ChannelListFragment;
import com.milalia.eptt.android.fragment.ContactListFragment;
import com.milalia.eptt.android.fragment.GroupListFragment;
import com.milalia.eptt.android.fragment.GroupMembersFragment;
import com.milalia.eptt.android.fragment.InCallScreenFragment;
import com.milalia.eptt.android.fragment.MessagesListFragment;
import com.milalia.eptt.android.fragment.RecentsListFragment;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * The injector map of a TabFragment-level injector, as TabFragmentMembersInjector builds it: the
 * app component's entries, then the tab's eight child screens in the order of the switching
 * providers (base dialog, contacts, channels, messages, recents, group members, groups, in-call).
 */
final class TabInjectorMaps {
    private static final Class<?>[] CHILDREN = {BaseDialog.class, ContactListFragment.class,
            ChannelListFragment.class, MessagesListFragment.class, RecentsListFragment.class,
            GroupMembersFragment.class, GroupListFragment.class, InCallScreenFragment.class};

    private TabInjectorMaps() {}

    /** children[i] is the provider of the factory for the i-th child screen; null leaves it out. */
    static DispatchingAndroidInjector<Object> tabInjector(AppComponent component, Provider<?>... children) {
        ImmutableMap.Builder<Class<?>, Object> builder = ImmutableMap.builderWithExpectedSize(99);
        builder.putAll(component.injectorFactories);
        for (int i = 0; i < children.length && i < CHILDREN.length; i++) {
            if (children[i] != null) {
                builder.put(CHILDREN[i], children[i]);
            }
        }
        return DispatchingAndroidInjector_Factory.newInstance((ImmutableMap) builder.build(), ImmutableMap.of());
    }

    /** The app component's entries and the given child screens, each with its factory's provider. */
    static DispatchingAndroidInjector<Object> tabInjector(AppComponent component, Map<Class<?>, Provider<?>> children) {
        ImmutableMap.Builder<Class<?>, Object> builder = ImmutableMap.builderWithExpectedSize(99);
        builder.putAll(component.injectorFactories);
        builder.putAll(children);
        return DispatchingAndroidInjector_Factory.newInstance((ImmutableMap) builder.build(), ImmutableMap.of());
    }
}
