/*
 * Immutable value pairing a contact entry with a flag telling whether a call should be started;
 * equality and hashing use both fields.
 */
package app.network;

import app.text.Checks;

import com.milalia.eptt.core.common.ContactList;

public final class CsCallTarget {

    public final boolean startCsCall;
    public final ContactList.Entry entry;

    public CsCallTarget(ContactList.Entry entry, boolean startCsCall) {
        this.startCsCall = startCsCall;
        this.entry = entry;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CsCallTarget)) {
            return false;
        }
        CsCallTarget that = (CsCallTarget) other;
        if (this.startCsCall != that.startCsCall) {
            return false;
        }
        if (!Checks.isEqual(entry, that.entry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null entry adds 0, so a target without an entry still hashes; for example, flag true
        // with a null entry gives 1231 * 31 = 38161.
        return (Boolean.hashCode(startCsCall) * 31) + (entry == null ? 0 : entry.hashCode());
    }

    @Override
    public final String toString() {
        return "CircuitSwitchCall(startCsCall=" + startCsCall + ", entry=" + entry + ")";
    }
}
