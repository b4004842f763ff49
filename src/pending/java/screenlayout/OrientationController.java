package screenlayout;

import com.milalia.eptt.android.fragment.MapFragment;
import com.milalia.eptt.android.viewState.ViewState;

/**
 * Controls which fragment one screen region shows.
 */
public interface OrientationController {
    /**
     * Helper function to show a fragment with default params
     */
    public static void showFragmentWithDefaults(OrientationController controller, ViewState viewState, boolean addToBackStack, int flags) {
        // Flag bit 2 forces addToBackStack to false; clearViewState is always false.
        controller.showFragment(viewState, (flags & 2) != 0 ? false : addToBackStack, false);
    }

    Integer getContainerId();

    void dismiss();

    ViewState getViewState();

    /**
     * Pop the fragment/view controlled by this controller.
     */
    void popFragment(boolean popEntireStack);

    /**
     * Show a destination fragment for the given view state.
     */
    void showFragment(ViewState viewState, boolean addToBackStack, boolean clearViewState);

    void attachMapFragment(MapFragment mapFragment);

    void reset();
}
