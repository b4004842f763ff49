/*
 * Callbacks for a drawer view's slide offset, state changes and two further per-view events.
 */
package widget.drawer.a11y;

import android.view.View;

public interface DrawerListener {

    void onDrawerSlide(View drawerView, float slideOffset);

    void c(View drawerView);

    void d(View drawerView);

    void onDrawerStateChanged(int newState);
}
