package screenlayout;

import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.viewState.ViewState;

/**
 * Controls which fragment the right screen region shows.
 */
public interface OrientationController {
    /**
     * Helper function to show a right fragment with default params
     */
    public static void showRightFragmentWithDefaults(OrientationController controller, ViewState viewState, boolean needHidePager, int flags) {
        // Flag bit 2 forces needHidePager to false; alwaysUpdate is always false.
        controller.showRightFragment(viewState, (flags & 2) != 0 ? false : needHidePager, false);
    }

    Integer getTitleResId();

    void hideRightFragments();

    ViewState getRightViewState();

    /**
     * Pop the fragment/view controlled by this controller.
     */
    void popRightFragment(boolean active);

    /**
     * Show a destination fragment for the given view state.
     */
    void showRightFragment(ViewState state, boolean needHidePager, boolean alwaysUpdate);

    void setMapFragment(MapFragment mapFragment);

    void checkRightFragment();
}
