/*
 * One Provider class builds any of nine object types, chosen by index, each from five dependency
 * Providers. get() calls the five providers in a fixed order and casts each result to the
 * parameter type expected at that position. It then passes them to a constructor, so every call
 * returns a new instance. Indices 0 to 7 map to fixed types, and any other index, including a
 * negative one, builds a SelectedContactsViewModel. The providers must be given in the chosen
 * type's constructor order, or a cast throws ClassCastException when get() runs.
 */
package app.menu2;

import app.calls.ui.SelectedContactsViewModel;
import dispatch.CoroutineDispatchers;
import com.milalia.eptt.android.tunables.UiTunables;
import javax.inject.Provider;
import app.messaging.ContactLookup;
import app.network.ConfigurationUseCase;
import app.network.DeliveryStatusUpdate;
import app.network.EventLoggerUseCase;
import app.talnedor.bridge.ListenerRegistry;
import app.network.MessageUseCase;
import usecase.OauthUseCase;
import app.network.PermissionUseCase;
import app.network.SignOutNavigator;
import app.presence.GroupMemberListUseCase;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.milalia.eptt.android.dialog.DialogFactory;
import com.milalia.eptt.android.dpad.navigation.ESChatNavigationGraph;
import com.milalia.eptt.android.dpad.navigation.toolbar.ESChatToolbarController;
import com.milalia.eptt.android.domain.DialogUseCase;
import com.milalia.eptt.android.domain.DefaultCalleeUseCase;
import com.milalia.eptt.android.domain.EmailSupportUseCase;
import com.milalia.eptt.android.domain.FatalCrashUseCase;
import com.milalia.eptt.android.domain.GroupListUseCase;
import com.milalia.eptt.android.domain.RecoverAppOnFatal;
import com.milalia.eptt.android.domain.RefreshPresenceUseCase;
import com.milalia.eptt.android.domain.channels.ChannelListUseCase;
import com.milalia.eptt.android.managers.TabFragmentManager;
import com.milalia.eptt.android.messaging.RemoteContactMessagingUseCase;
import com.milalia.eptt.android.navigation.ESChatNavigation;
import com.milalia.eptt.android.sdklisteners.ESChatEventListener;
import com.milalia.eptt.android.sdklisteners.ListManagerEventListener;
import com.milalia.eptt.android.viewmodel.AddContactToGroupViewModel;
import com.milalia.eptt.android.viewmodel.ContactListViewModel;

/**
 * Implements the raw Provider type, so get() returns Object and callers cast to whatever their
 * index builds.
 */
public final class UseCaseProvider implements Provider {
    /**
     * The five slots are positional, and their meaning changes with index. For example, first
     * supplies a ConfigurationUseCase for index 0 but a Context for index 2.
     */
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    /**
     * Fixed at construction, so a given instance always yields the same type.
     */
    public final int index;

    public UseCaseProvider(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public Object get() {
        // Example: with index 4, first to fifth must supply ConfigurationUseCase,
        // ListenerRegistry, GroupListUseCase, UiTunables and ESChatEventListener in that order,
        // and a TabFragmentManager comes back.
        switch (index) {
            case 0:
                // Third supplies the contact list use case and fourth the channel list use case,
                // matching the parameter order of ChannelContextMenu's constructor rather than its
                // field order.
                return new ChannelContextMenu(
                        (ConfigurationUseCase) first.get(),
                        (DefaultCalleeUseCase) second.get(),
                        (com.milalia.eptt.android.domain.ContactListUseCase) third.get(),
                        (ChannelListUseCase) fourth.get(),
                        (DialogUseCase) fifth.get());
            case 1:
                return new SignOutNavigator(
                        (DialogFactory) first.get(),
                        (PermissionUseCase) second.get(),
                        (ConfigurationUseCase) third.get(),
                        (ESChatNavigation) fourth.get(),
                        (OauthUseCase) fifth.get());
            // Context and CoroutineScope appear for other indices in different slots, so each
            // provider must match this index's positions.
            case 2:
                return new FatalCrashUseCase(
                        (Context) first.get(),
                        (CoroutineDispatchers) second.get(),
                        (EmailSupportUseCase) third.get(),
                        (CoroutineScope) fourth.get(),
                        (EventLoggerUseCase) fifth.get());
            case 3:
                return new ESChatNavigationGraph(
                        (Context)first.get(),
                        (ESChatNavigation) second.get(),
                        (ESChatToolbarController) third.get(),
                        (RecoverAppOnFatal) fourth.get(),
                        (ConfigurationUseCase) fifth.get());
            case 4:
                return new TabFragmentManager(
                        (ConfigurationUseCase) first.get(),
                        (ListenerRegistry) second.get(),
                        (GroupListUseCase) third.get(),
                        (UiTunables) fourth.get(),
                        (ESChatEventListener) fifth.get());
            // Each dependency provider is invoked once per get() call. Whether it hands back a
            // shared or a new object depends on that provider.
            case 5:
                return new RemoteContactMessagingUseCase(
                        (Context) first.get(),
                        (MessageUseCase) second.get(),
                        (ConfigurationUseCase) third.get(),
                        (CoroutineScope) fourth.get(),
                        (CoroutineDispatchers) fifth.get());
            case 6:
                return new AddContactToGroupViewModel(
                        (DeliveryStatusUpdate) first.get(),
                        (GroupMemberListUseCase) second.get(),
                        (com.milalia.eptt.android.domain.ContactListUseCase) third.get(),
                        (ESChatEventListener) fourth.get(),
                        (ListManagerEventListener) fifth.get());
            case 7:
                return new ContactListViewModel(
                        (com.milalia.eptt.android.domain.ContactListUseCase) first.get(),
                        (ChannelListUseCase) second.get(),
                        (ConfigurationUseCase) third.get(),
                        (ESChatEventListener) fourth.get(),
                        (RefreshPresenceUseCase) fifth.get());
            // Any index outside 0 to 7 lands here, so a mistyped index builds this view model
            // instead of failing.
            default:
                return new SelectedContactsViewModel(
                        (ConfigurationUseCase) first.get(),
                        (GroupListUseCase) second.get(),
                        (com.milalia.eptt.android.domain.ContactListUseCase) third.get(),
                        (ContactLookup) fourth.get(),
                        (MessageUseCase) fifth.get());
        }
    }
}
