/*
 * Holds the drawing settings shared by drawables built from it, as an Android ConstantState.
 * newDrawable wraps this state in a PathState and marks it pathDirty before returning it. The copy
 * constructor copies every field: the shape appearance, tint lists and shadow helper are shared by
 * reference, while the padding Rect is copied. getChangingConfigurations reports 0, so no
 * configuration change is declared as affecting this state.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.shadow.ShadowHelper;

public class ShapeDrawableState extends Drawable.ConstantState {
    public float scale;
    public float interpolation;
    public float strokeWidth;
    /**
     * This is a Paint alpha in the range 0..255, and the default 255 is fully opaque.
     */
    public int alpha;
    public float parentElevation;
    public float elevation;
    public float translationZ;
    public int shadowMode;
    public int shadowRadius;
    public int shadowOffset;
    public int shadowRotation;
    public ShapeAppearance shapeAppearance;
    public ColorStateList fillTintList = null;
    public ColorStateList strokeTintList = null;
    public ColorStateList rippleTintList = null;
    public ColorStateList backgroundTintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public ShadowHelper shadowHelper;
    /**
     * Stays null unless set. Copies get their own Rect, so changing one state's padding leaves the
     * other's alone.
     */
    public Rect padding = null;
    public boolean tintShadow = false;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;

    public ShapeDrawableState(ShapeAppearance shapeAppearanceParam) {
        this.scale = 1.0f;
        this.interpolation = 1.0f;
        this.alpha = 255;
        this.parentElevation = 0.0f;
        this.elevation = 0.0f;
        this.translationZ = 0.0f;
        this.shadowMode = 0;
        this.shadowRadius = 0;
        this.shadowOffset = 0;
        this.shadowRotation = 0;
        this.shapeAppearance = shapeAppearanceParam;
        this.shadowHelper = null;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        PathState drawable = new PathState(this);
        drawable.pathDirty = true;
        return drawable;
    }

    /**
     * Fields are first reset to the same defaults as the other constructor, then overwritten from
     * other. The result matches other in every field.
     */
    public ShapeDrawableState(ShapeDrawableState other) {
        super();
        this.scale = 1.0f;
        this.interpolation = 1.0f;
        this.alpha = 255;
        this.parentElevation = 0.0f;
        this.elevation = 0.0f;
        this.translationZ = 0.0f;
        this.shadowMode = 0;
        this.shadowRadius = 0;
        this.shadowOffset = 0;
        this.shadowRotation = 0;
        this.tintShadow = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = other.shapeAppearance;
        this.shadowHelper = other.shadowHelper;
        this.strokeWidth = other.strokeWidth;
        this.fillTintList = other.fillTintList;
        this.strokeTintList = other.strokeTintList;
        this.tintMode = other.tintMode;
        this.backgroundTintList = other.backgroundTintList;
        this.alpha = other.alpha;
        this.scale = other.scale;
        this.shadowOffset = other.shadowOffset;
        this.shadowMode = other.shadowMode;
        this.tintShadow = other.tintShadow;
        this.interpolation = other.interpolation;
        this.parentElevation = other.parentElevation;
        this.elevation = other.elevation;
        this.translationZ = other.translationZ;
        this.shadowRadius = other.shadowRadius;
        this.shadowRotation = other.shadowRotation;
        this.rippleTintList = other.rippleTintList;
        this.paintStyle = other.paintStyle;
        // Padding is copied rather than shared because Rect is mutable, and a null padding stays
        // null.
        if (other.padding != null) {
            this.padding = new Rect(other.padding);
        }
    }
}
