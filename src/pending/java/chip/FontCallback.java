/*
 * Reacts to typeface loading for one of two targets chosen by kind. For kind 0 it reapplies text
 * to a Chip and requests a new layout and redraw. For any other kind it marks a TextDrawableState
 * dirty and notifies its callback, if callbackRef still returns one.
 */
package chip;

import app.text.Checks;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import ui.StatefulTarget;
import ui.TextDrawableState;

public final class FontCallback extends Intrinsics {
    public final int kind;
    public final Object target;

    public FontCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface, boolean fontResolvedSynchronously) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) target;
                ChipDrawable drawable = chip.e;
                // Uses the drawable's text when shouldDrawText is set and the chip's current text
                // otherwise. Either way, setText, requestLayout and invalidate remeasure and
                // redraw the chip with the loaded font.
                chip.setText(drawable.shouldDrawText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Only loads reported as not resolved synchronously mark the state dirty; a
                // synchronous result causes no notification.
                if (!fontResolvedSynchronously) {
                    TextDrawableState state = (TextDrawableState) target;
                    state.textDirty = true;
                    StatefulTarget callback = (StatefulTarget) state.callbackRef.get();
                    if (callback != null) {
                        callback.notifyChanged();
                    }
                }
                return;
        }
    }

    @Override
    public final void onPhaseChanged(int apiPhase) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores phase changes. Other kinds treat any phase change the same as a
                // late font load.
                break;
            default:
                TextDrawableState state = (TextDrawableState) this.target;
                state.textDirty = true;
                StatefulTarget callback = (StatefulTarget) state.callbackRef.get();
                if (callback != null) {
                    callback.notifyChanged();
                }
        }
    }
}
