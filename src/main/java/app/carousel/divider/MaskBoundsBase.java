/*
 * Abstract base that stores one immutable integer kind, set once by each subclass constructor.
 */
package app.carousel.divider;

public abstract class MaskBoundsBase {
    public final int kind;

    public MaskBoundsBase(int kind) {
        this.kind = kind;
    }
}
