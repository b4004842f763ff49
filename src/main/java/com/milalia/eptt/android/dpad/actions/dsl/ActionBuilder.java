package com.milalia.eptt.android.dpad.actions.dsl;

import app.actions.Action;
import app.text.Checks;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Collects actions built from spec blocks; addAction appends each result in call order.
 */
public final class ActionBuilder {

    public final ArrayList actions = new ArrayList();

    /**
     * Starts at -1, which here means no index has been set.
     */
    public int index = -1;

    // invokes the block on a fresh spec with default values,
    // then adds the resulting action to the 'actions' list
    public final void addAction(final Function1<? super app.actions.ActionBuilder, Unit> block) {
        Checks.checkNotNullParameter("block", block);

        Action action;

        {
            app.actions.ActionBuilder actionSpec;
            Function1<? super app.actions.ActionBuilder, Unit> invoke;

            actionSpec = new app.actions.ActionBuilder();
            // Id and title default to -1 so a block that leaves them unset is still visible as
            // unset in the built action.
            actionSpec.id = -1;
            actionSpec.title = -1;
            actionSpec.show = () -> true;

            invoke = block;
            invoke.invoke(actionSpec);

            // The action is built after the block runs, so it sees every value the block set on
            // the spec.
            action = new Action(actionSpec.id, actionSpec.title, actionSpec.icon, actionSpec.priority, actionSpec.show);
        }

        this.actions.add(action);
    }
}
