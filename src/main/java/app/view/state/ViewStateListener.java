/*
 * Callback contract for view state changes: each call carries the state left and the state
 * entered.
 */
package app.view.state;

import com.milalia.eptt.android.viewState.ViewState;

public interface ViewStateListener {

    void onStateChanged(ViewState oldState, ViewState newState);
}
