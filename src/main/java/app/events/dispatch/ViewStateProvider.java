package app.events.dispatch;

import com.milalia.eptt.android.viewState.ViewState;

/**
 * Provides the current {@link ViewState}.
 */
public interface ViewStateProvider {
    /**
     * Returns the current view state.
     *
     * @return current {@link ViewState}
     */
    ViewState getViewState();
}
