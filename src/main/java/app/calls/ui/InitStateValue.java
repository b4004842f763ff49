/*
 * Wraps one InitViewModel startup state so it can be posted as a value. Two wrappers are equal
 * when they hold the very same state, compared by reference, and a null state hashes to 0.
 */
package app.calls.ui;

import com.milalia.eptt.android.viewmodel.InitViewModel;

/**
 * One posted startup step of InitViewModel; observers read its state.
 */
public final class InitStateValue {
    public final InitViewModel.InitState.State state;

    public InitStateValue(InitViewModel.InitState.State state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof InitStateValue && ((InitStateValue) obj).state == state);
    }

    @Override
    public int hashCode() {
        return state == null ? 0 : state.hashCode();
    }

    @Override
    public String toString() {
        return "InitState(state=" + state + ')';
    }
}
