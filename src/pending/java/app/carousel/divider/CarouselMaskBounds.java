/*
 * Computes the far bottom and right limits of a carousel's drawing area from its layout manager.
 * mode decides which of the two limits has an inset subtracted. CarouselDividerDecoration reads
 * both limits when drawing.
 */
package app.carousel.divider;

import B0.h0_2;

import com.google.android.material.carousel.CarouselLayoutManager;

// Bounds of the area the carousel draws into, depending on the mode.
public final class CarouselMaskBounds extends MaskBoundsBase {
    public final CarouselLayoutManager layoutManager;
    public final int mode;

    public CarouselMaskBounds(int kind, CarouselLayoutManager lm, int mode) {
        super(kind);
        this.mode = mode;
        layoutManager = lm;
    }

    public final int getBottomBound() {
        h0_2 manager = layoutManager;
        switch(mode) {
            case 0:
                return manager.o;
            default:
                // Mode 0 returns o unchanged; other modes subtract F(). For example, o=800 and
                // F()=40 give 760.
                return manager.o - manager.F();
        }
    }

    /**
     * Uses the opposite pairing to getBottomBound: mode 0 subtracts H() from n, and other modes
     * return n as is.
     */
    public final int getRightBound() {
        h0_2 manager = layoutManager;
        switch(mode) {
            case 0:
                return manager.n - manager.H();
            default:
                return manager.n;
        }
    }
}
