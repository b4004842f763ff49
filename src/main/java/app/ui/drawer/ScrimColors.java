/*
 * Holds the alpha channel of the scrim base color that DrawerAnimationListener interpolates from.
 */
package app.ui.drawer;

import android.graphics.Color;

public abstract class ScrimColors {
    public static final int scrimAlpha = Color.alpha(-1728053248);
}
