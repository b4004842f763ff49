/*
 * Immutable event carrying an activation code. The code is checked for null when the event is
 * built. Equality and hashing depend only on that code.
 */
package app.intents;

import app.text.Checks;

import app.voice.LogHelper;

import com.milalia.eptt.android.intents.IntentEvent;

public final class ActivateEvent extends IntentEvent {
    public final String activationCode;

    public ActivateEvent(String activationCode) {
        super(null);
        // Checked before assignment, so hashCode can dereference the code without its own null
        // test.
        Checks.checkParameterNotNull("activationCode", activationCode);
        this.activationCode = activationCode;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another ActivateEvent whose code
        // Checks.areEqual accepts is equal.
        if (this != other) {
            if (other instanceof ActivateEvent) {
                ActivateEvent otherActivateEvent = (ActivateEvent) other;
                if (Checks.areEqual(this.activationCode, otherActivateEvent.activationCode)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.activationCode.hashCode();
    }

    @Override
    public final String toString() {
        // Passes the prefix builder, the code and a closing parenthesis to LogHelper to form the
        // debug text.
        return LogHelper.appendTwoStrings(new StringBuilder(
                        "Activate(activationCode="), this.activationCode, ")");
    }
}
