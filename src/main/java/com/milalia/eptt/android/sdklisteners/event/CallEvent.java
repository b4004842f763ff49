/*
 * Abstract base for call events that carries an event name and the emergency call it concerns. It
 * also chooses which talker name to display, so every subclass uses the same naming rule.
 */
package com.milalia.eptt.android.sdklisteners.event;

import app.text.Checks;

import androidx.annotation.Keep;

import com.milalia.eptt.android.common.ui.ParticipantNames;
import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.Participant;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class CallEvent {
    private CallEvent(String name, EmergencyCall call) {
        this.name = name;
        this.call = call;
    }

    // The marker argument only tells this constructor apart from the private one.
    public CallEvent(String name, EmergencyCall call, DefaultConstructorMarker marker) {
        this(name, call);
    }
    public final String getName() { return name; }
    public final EmergencyCall getCall() { return call; }
    private final String name;
    private final EmergencyCall call;

    /**
     * Returns the given name when it is non-null and differs from the talker's own name; otherwise
     * it formats the participant. For example, a talker named "A" with name "B" gives "B", while a
     * null name or "A" gives the formatted participant. The talker's name is read only when name
     * is non-null.
     */
    public final String getCurrentTalkerDisplayName(Participant currentTalker, String name) {
        if (name != null && !Checks.areEqual(currentTalker.name, name)) {
            return name;
        }
        return ParticipantNames.formatParticipant(currentTalker);
    }
}
