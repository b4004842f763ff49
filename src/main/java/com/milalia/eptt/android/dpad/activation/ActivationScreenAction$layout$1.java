/*
 * Fills an ActionBuilder for the activation screen by setting its index to the screen's id and
 * adding one action per ScreenAction, with that action's id and title.
 */
package com.milalia.eptt.android.dpad.activation;

import com.milalia.eptt.android.dpad.actions.dsl.ActionBuilder;
import com.milalia.eptt.android.navigation.ESChatScreen;
import com.milalia.eptt.android.navigation.ScreenAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The activation screen's action layout: the four screen actions DpadActivationEmitter handles,
 * Imei, ClearActivationCode, Quit and Help, in its order.
 */
final class ActivationScreenAction$layout$1 implements Function1<ActionBuilder, Unit> {
    final ActivationScreenAction owner;

    ActivationScreenAction$layout$1(ActivationScreenAction owner) {
        this.owner = owner;
    }

    @Override
    public Unit invoke(ActionBuilder group) {
        group.index = ESChatScreen.Activation.getId();
        // The actions are added in the order this array lists them, which is their order in the
        // group.
        for (ScreenAction screenAction : new ScreenAction[] {
                ScreenAction.Imei, ScreenAction.ClearActivationCode, ScreenAction.Quit, ScreenAction.Help}) {
            // Each loop pass has its own effectively final screenAction, so each lambda copies the
            // id and title of its own entry.
            group.addAction(action -> {
                action.id = screenAction.getId();
                action.title = screenAction.getTitle();
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
