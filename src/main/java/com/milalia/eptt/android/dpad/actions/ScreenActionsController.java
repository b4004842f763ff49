/*
 * Gathers the action groups of the D-pad screens into one shared set that keeps insertion order,
 * and lets groups be added or removed later. The constructor rejects any null parameter and takes
 * one group from each of the seven it receives. addAction and removeAction then change that same
 * set while holding its lock, so a check and the change that follows it run as one step for other
 * threads.
 */
package com.milalia.eptt.android.dpad.actions;

import app.actions.ActionGroup;
import app.text.Checks;

import com.milalia.eptt.android.dpad.activation.ActivationScreenAction;
import com.milalia.eptt.android.dpad.channels.ChannelScreenActions;
import com.milalia.eptt.android.dpad.contacts.ContactDpadScreenActions;
import com.milalia.eptt.android.dpad.incallscreen.IncallScreenActions;
import com.milalia.eptt.android.dpad.messaging.DpadMessageListActions;
import com.milalia.eptt.android.dpad.playback.PlaybackLayoutHolder;
import com.milalia.eptt.android.dpad.settings.PttButtonSettings;
import com.milalia.eptt.jcommon.Debugger;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ScreenActionsController {

    /**
     * A synchronized LinkedHashSet, so iteration follows insertion order. The constructor fills it
     * in this order: channel list, playback, contacts, message list, activation, in-call, PTT
     * button settings.
     */
    public final Set<ActionGroup> actions;

    public ScreenActionsController(
            ActivationScreenAction activationScreenAction,
            ChannelScreenActions channelScreenActions,
            ContactDpadScreenActions contactDpadScreenAction,
            DpadMessageListActions dpadMessListAction,
            PlaybackLayoutHolder playBackScreenActions,
            IncallScreenActions showCallScreenAction,
            PttButtonSettings pttButtonSettingActions
    ) {
        Checks.checkNotNullParameter("activationScreenAction", activationScreenAction);
        Checks.checkNotNullParameter("channelScreenActions", channelScreenActions);
        Checks.checkNotNullParameter("contactDpadScreenAction", contactDpadScreenAction);
        Checks.checkNotNullParameter("dpadMessListAction", dpadMessListAction);
        Checks.checkNotNullParameter("playBackScreenActions", playBackScreenActions);
        Checks.checkNotNullParameter("showCallScreenAction", showCallScreenAction);
        Checks.checkNotNullParameter("pttButtonSettingActions", pttButtonSettingActions);

        actions = Collections.synchronizedSet(new LinkedHashSet<>());

        Debugger.i("SAC", "init");

        {
            // Constructor adds go straight to the set and skip the screenId check that addAction
            // applies, so a group is dropped here only if the set already holds an equal one.
            final ActionGroup actionGroup = channelScreenActions.layout;
            actions.add(actionGroup);
        }

        {
            final ActionGroup actionGroup = playBackScreenActions.layout;
            actions.add(actionGroup);
        }

        {
            final ActionGroup actionGroup = contactDpadScreenAction.layout;
            actions.add(actionGroup);
        }

        {
            final ActionGroup actionGroup = dpadMessListAction.createLayout();
            actions.add(actionGroup);
        }

        {
            final ActionGroup actionGroup = activationScreenAction.layout();
            actions.add(actionGroup);
        }

        {
            final ActionGroup actionGroup = showCallScreenAction.getLayout();
            actions.add(actionGroup);
        }

        {
            final ActionGroup actionGroup = pttButtonSettingActions.layout;
            actions.add(actionGroup);
        }
    }

    /**
     * Adds the group unless any group already in the set has the same screenId. For example, with
     * a group for screen 5 present, a second group for screen 5 is ignored even if it is a
     * different object.
     */
    public final void addAction(ActionGroup group) {
        // The lock is needed because streaming a synchronized set iterates it, and the duplicate
        // check and the add must not be split by another thread.
        synchronized (actions) {
            // avoid duplicate by screen
            final boolean existsInSet = actions.stream().anyMatch(a -> a.screenId == group.screenId);
            if (!existsInSet) {
                actions.add(group);
            }
        }
    }

    public final void removeAction(ActionGroup group) {
        synchronized (actions) {
            // Matches by identity, so an equal but distinct group object is left in place.
            actions.removeIf(a -> a == group);
        }
    }
}
