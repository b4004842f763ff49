/*
 * Controller that lets a call start only with speakerphone off, yet makes PTT pressable with
 * speakerphone on or a default callee set.
 */
package app.call;

public final class ContactCallController extends GroupCallController {
    @Override
    public final boolean canStartCall() {
        return !getCallManager().isSpeakerphoneOn();
    }

    @Override
    public final boolean isPttPressable() {
        return getCallManager().isSpeakerphoneOn() || getDefaultCallee().hasDefaultCallee();
    }

    @Override
    public final String toString() {
        return "OCCM";
    }
}
