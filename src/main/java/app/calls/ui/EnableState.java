/*
 * Pairs an enable flag with an InitStateValue as one value. The only constructor sets enable to
 * true, so every instance is enabled and instances differ only by initState. Equality compares
 * both fields, and hashCode combines enable, weighted by 31, with the hash of initState.state.
 */
package app.calls.ui;

import app.text.Checks;

public final class EnableState {
    public final boolean enable;
    public final InitStateValue initState;

    public EnableState(InitStateValue initState) {
        Checks.checkNotNullParameter("initState", initState);
        this.enable = true;
        this.initState = initState;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnableState)) {
            return false;
        }
        EnableState enableState = (EnableState) obj;
        if (this.enable != enableState.enable) {
            return false;
        }
        return Checks.areEqual(this.initState, enableState.initState);
    }

    @Override
    public final int hashCode() {
        return this.initState.state.hashCode() + (Boolean.hashCode(this.enable) * 31);
    }

    @Override
    public final String toString() {
        return "EnableState(enable=" + this.enable + ", initState=" + this.initState + ')';
    }
}
