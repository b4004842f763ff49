/*
 * Value object holding the details of an ended call: who ended it, the reason and drop reason
 * codes, the group or private nature of the call, its contacts, participants and emergency call.
 * Two constructors fill it, and the second resets selected fields to defaults according to a bit
 * mask. equals, hashCode and toString cover all thirteen fields. A few accessors expose fields
 * under other names.
 */
package app.chat;

import app.text.Checks;

import com.milalia.eptt.android.service.EmergencyCall;
import com.milalia.eptt.core.common.GroupList;
import app.util.HashUtil;

import java.util.ArrayList;
import java.util.List;

public final class CallData { // call ended event
    public final boolean byMe;
    public final int reason;
    public final int dropReason;
    public final boolean canceled;
    public final boolean sendMessage;
    public final boolean emergencyAutoRetry;
    public final boolean isGroupCall;
    /**
     * This and callType are the only non-final fields, so reassigning either changes the result of
     * equals and hashCode.
     */
    public ArrayList contacts;
    public final GroupList.Entry group;
    public final List participantsArray;
    public final boolean isMobileOriginated;
    public final EmergencyCall call;
    public int callType;
    
    /**
     * Stores every argument as given with no null checks. contacts and participantsArray are kept
     * by reference, not copied.
     */
    public CallData(boolean byMe, int reason, int dropReason, boolean sendMessage, boolean emergencyAutoRetry, boolean isGroupCall, ArrayList contacts, GroupList.Entry group, List participantsArray, boolean isMobileOriginated, EmergencyCall call, boolean canceled, int callType) {
        this.byMe = byMe;
        this.reason = reason;
        this.dropReason = dropReason;
        this.sendMessage = sendMessage;
        this.emergencyAutoRetry = emergencyAutoRetry;
        this.isGroupCall = isGroupCall;
        this.contacts = contacts;
        this.group = group;
        this.participantsArray = participantsArray;
        this.isMobileOriginated = isMobileOriginated;
        this.call = call;
        this.canceled = canceled;
        this.callType = callType;
    }


    // default args constructor
    public CallData(boolean byMe, int reason, int dropReason, boolean sendMessage, boolean emergencyAutoRetry, boolean isGroupCall, ArrayList contacts, GroupList.Entry group, ArrayList participantsArray, boolean isMobileOriginated, EmergencyCall call, boolean canceled, int callType, int defaultsMask) { 
        // Bit 512 forces isMobileOriginated to false, bit 2048 forces canceled to false, and bit
        // 4096 sets callType to -1; other bits are ignored. Example: defaultsMask 4608 (512 +
        // 4096) yields isMobileOriginated false and callType -1, while canceled keeps the passed
        // value.
        this(byMe, reason, dropReason, sendMessage, emergencyAutoRetry, isGroupCall, contacts, group, participantsArray, ((defaultsMask & 512) != 0) ? false : isMobileOriginated, call, ((defaultsMask & 2048) != 0) ? false : canceled, ((defaultsMask & 4096) != 0) ? -1 : callType);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallData)) {
            return false;
        } else {
            // Reaching break compare means every field matched, so control skips return false and
            // lands on return true; the first mismatch leaves the nesting and returns false.
            compare: {
                CallData event = (CallData)other;
                if (byMe == event.byMe) {
                    if (reason == event.reason) {
                        if (dropReason == event.dropReason) {
                            if (sendMessage == event.sendMessage) {
                                if (emergencyAutoRetry == event.emergencyAutoRetry) {
                                    if (isGroupCall == event.isGroupCall) {
                                        // Reference fields go through Checks.equalsNullable, while
                                        // primitives are compared with ==.
                                        if (Checks.equalsNullable(contacts, event.contacts)) {
                                            if (Checks.equalsNullable(group, event.group)) {
                                                if (Checks.equalsNullable(participantsArray, event.participantsArray)) {
                                                    if (isMobileOriginated == event.isMobileOriginated) {
                                                        if (Checks.equalsNullable(call, event.call)) {
                                                            if (canceled == event.canceled) {
                                                                if (callType == event.callType) {
                                                                    break compare;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals checks them, with a factor of 31 between
        // steps.
        int result = Boolean.hashCode(byMe);
        result = HashUtil.combine(reason, result * 31, 31);
        result = HashUtil.combine(dropReason, result, 31);
        result = HashUtil.combineBoolean(sendMessage, result, 31);
        result = HashUtil.combineBoolean(emergencyAutoRetry, result, 31);
        result = HashUtil.combineBoolean(isGroupCall, result, 31);
        int hash;
        // A null reference field contributes 0, so a null list and a list whose hash is 0 give the
        // same hash; equals still tells them apart.
        if (contacts == null) {
            hash = 0;
        } else {
            hash = contacts.hashCode();
        }

        result = (result + hash) * 31;
        Object value = this.group;
        int valueHash;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        result = (result + valueHash) * 31;
        value = this.participantsArray;
        if (value == null) {
            valueHash = 0;
        } else {
            valueHash = value.hashCode();
        }

        result = HashUtil.combineBoolean(isMobileOriginated, (result + valueHash) * 31, 31);
        EmergencyCall emergencyCall = this.call;
        if (emergencyCall == null) {
            hash = 0;
        } else {
            hash = emergencyCall.hashCode();
        }

        // callType is added last with no further multiplier, and Integer.hashCode returns the
        // value itself, so callType -1 lowers the result by exactly one.
        return Integer.hashCode(callType) + HashUtil.combineBoolean(canceled, (result + hash) * 31, 31);
    }

    @Override
    public final String toString() {
        ArrayList contactList = contacts;
        int type = callType;
        // The printed label is CallEndedEvent rather than the class name, so logs show this type
        // under that name.
        return "CallEndedEvent(byMe=" + byMe + ", reason=" + reason + ", dropReason=" + dropReason + ", sendMessage=" + sendMessage + ", emergencyAutoRetry=" + emergencyAutoRetry + ", isGroupCall=" + isGroupCall + ", contacts=" + contactList + ", group=" + group + ", participantsArray=" + participantsArray + ", isMobileOriginated=" + isMobileOriginated + ", call=" + call + ", canceled=" + canceled + ", callType=" + type + ")";
    }


    // The names the call-end snackbar reads the call data by.

    /** A call with no group: an ad hoc (private) call. */
    public final boolean isPrivate() {
        return !isGroupCall;
    }

    /** Whether the ended call was an emergency call; false when the call is not known. */
    public final boolean isEmergency() {
        return call != null && call.isEmergency();
    }

    /** The call end reason. */
    public final int getReasonCode() {
        return reason;
    }

    /** Whether the snackbar offers to send a message to the call's party. */
    public final boolean getDoMessage() {
        return sendMessage;
    }
}
