/*
 * Supplies a view outline from one of three sources chosen by kind: a Chip's drawable, the rounded
 * bounds of a ClippedOutlineHelper, or the path of a PlainOutlineHelper. When a helper has nothing
 * to offer, the outline is left untouched. The Chip case instead sets the outline fully
 * transparent.
 */
package chip;

import app.shape.ClippedOutlineHelper;
import app.shape.OutlineHelper;
import app.shape.PlainOutlineHelper;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class OutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object target;

    public OutlineProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) target;
                // chip.e is read as the ChipDrawable that writes the outline; when it is null,
                // alpha 0 makes the outline fully transparent.
                if (chip.e != null) {
                    chip.e.getOutline(outline);
                } else {
                    outline.setAlpha(0.0f);
                }
                return;
            case 1:
                ClippedOutlineHelper clippedHelper = (ClippedOutlineHelper) target;
                // No outline is set until a model exists and the bounds are non-empty.
                if (clippedHelper.model == null || clippedHelper.bounds.isEmpty()) {
                    return;
                }
                RectF rect = clippedHelper.bounds;

                // Bounds are truncated to int, so a left of 3.7 becomes 3, and shadowInset is
                // passed as the corner radius.
                outline.setRoundRect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom, clippedHelper.shadowInset);
                return;
            default:
                OutlineHelper pathHelper = (PlainOutlineHelper) target;
                // An empty path leaves the outline as it was.
                if (pathHelper.path.isEmpty()) {
                    return;
                }
                outline.setPath(pathHelper.path);
                return;
        }
    }
}
