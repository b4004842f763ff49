/*
 * The view clips to its outline unless forceCompatClipping is set; in that case outline clipping
 * is turned off and the whole view is redrawn instead.
 */
package app.shape;

import android.view.View;

import chip.OutlineProvider;

public final class PlainOutlineHelper extends OutlineHelper {
    public PlainOutlineHelper(View view) {
        attachOutlineProvider(view);
    }

    private void attachOutlineProvider(View view) {
        view.setOutlineProvider(new OutlineProvider(2, this));
    }

    @Override // app.shape.OutlineHelper
    public final void updateOutline(View view) {
        view.setClipToOutline(!this.forceCompatClipping);
        if (this.forceCompatClipping) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    @Override // app.shape.OutlineHelper
    public final boolean isClipEnabled() {
        return this.forceCompatClipping;
    }
}
