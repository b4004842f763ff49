/*
 * Holds the channel list's D-pad action state: the two use cases, a listener notifier, the current
 * filter, and the action group built for this instance.
 */
package com.milalia.eptt.android.dpad.channels;

import app.actions.ActionGroup;
import app.channel.filter.ChannelFilterState;
import app.events2.ActionDispatcher;
import listeners.ListenerNotifier;
import app.network.ConfigurationUseCase;
import app.text.Checks;

import com.milalia.eptt.android.domain.channels.ChannelListUseCase;

public final class ChannelScreenActions {

    public final ChannelListUseCase channelListUseCase;
    public final ConfigurationUseCase commonUseCase;

    public final ListenerNotifier<Object> listState;

    public ChannelFilterState filterState;

    public final ActionGroup layout;

    public ChannelScreenActions(final ChannelListUseCase channelListUseCase, final ConfigurationUseCase commonUseCase) {
        Checks.checkNotNullParameter("channelListUseCase", channelListUseCase);
        Checks.checkNotNullParameter("commonUseCase", commonUseCase);
        this.channelListUseCase = channelListUseCase;
        this.commonUseCase = commonUseCase;
        listState = new ListenerNotifier<>();
        // The filter starts with both of its flags false.
        filterState = new ChannelFilterState(false, false);
        // Built last, after every other field is set, because the group is created with this
        // instance. It is built once and kept for the object's lifetime.
        layout = com.milalia.eptt.android.dpad.actions.dsl.ActionDslKt.action_group(new ChannelListActionGroup(this));
    }
}
