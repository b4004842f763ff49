/*
 * Floating action button implementation that shows depth through the view's own elevation and a
 * StateListAnimator instead of a drawn shadow. The background is a RippleDrawable around a shape
 * drawable. When a stroke width is given, a gradient border layer is placed under that shape
 * drawable. Padding is needed only when the view's o flag is set, in which case the base class
 * fills it in, or when padding is enabled and the button is smaller than minSize. Several of the
 * base class hooks are left empty here.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

import compat.ColorResolver;
import compat.ColorResourceRefs;
import app.utils.RippleColors;
import shadow.MapDelegateHolder;
import app.shape.PathState;

public final class LollipopFabImpl extends FabImplBase {
	/**
	 * Holds the animator this object last installed. The view's animator is compared with it, so
	 * an animator set on the view by someone else is not replaced.
	 */
	public StateListAnimator stateListAnimator;

	public LollipopFabImpl(FloatingActionButton fab, MapDelegateHolder delegateHolder) {
		super(fab, delegateHolder);
	}

	@Override
	public final void onCompatShadowChanged() {
		this.updatePadding();
	}

	@Override
	public final void onStateChanged(final int[] states) {
	}

	@Override
	public final void refreshShadow() {
	}

	@Override
	public final void setupStateAnimators(float elevation, float hoveredTranslationZ, float pressedTranslationZ) {
		final int sdk = Build.VERSION.SDK_INT;
		final View view = this.fab;
		// On the first call both sides are null, so the animator is installed. A later call
		// rebuilds it only if the view still holds the one made here.
		if (view.getStateListAnimator() == this.stateListAnimator) {
			final StateListAnimator stateListAnimator = new StateListAnimator();
			// StateListAnimator runs the first entry whose states match. The order here is
			// therefore the priority: pressed, then focused, hovered and enabled, then the default
			// and disabled entries.
			stateListAnimator.addState(FabImplBase.PressedState, this.createAnimatorSet(elevation, pressedTranslationZ));
			stateListAnimator.addState(FabImplBase.FocusedState, this.createAnimatorSet(elevation, hoveredTranslationZ));
			stateListAnimator.addState(FabImplBase.HoveredState, this.createAnimatorSet(elevation, hoveredTranslationZ));
			stateListAnimator.addState(FabImplBase.EnabledState, this.createAnimatorSet(elevation, hoveredTranslationZ));

			final AnimatorSet enabledSet = new AnimatorSet();
			final ArrayList animList = new ArrayList<>();
			animList.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0L));
			// On SDK 24 and below, one extra step first animates translationZ to its current value
			// over 100 ms, before the drop to 0.
			if (sdk <= 24) {
				animList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ()).setDuration(100L));
			}

			animList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0.0F).setDuration(100L));
			// The steps run in sequence: elevation is set instantly, then translationZ settles to
			// 0.
			enabledSet.playSequentially((Animator[]) animList.toArray(new Animator[0]));
			enabledSet.setInterpolator(MOTION_INTERPOLATOR);
			stateListAnimator.addState(FabImplBase.DefaultState, enabledSet);
			stateListAnimator.addState(FabImplBase.DisabledState, this.createAnimatorSet(0.0F, 0.0F));
			this.stateListAnimator = stateListAnimator;
			view.setStateListAnimator(this.stateListAnimator);
		}

		if (this.requiresPadding()) {
			this.updatePadding();
		}
	}

	/**
	 * Sets elevation to y instantly and at the same time animates translationZ to z over 100 ms.
	 */
	public final AnimatorSet createAnimatorSet(final float y, final float z) {
		final AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(this.fab, "elevation", y).setDuration(0L)).with(ObjectAnimator.ofFloat(this.fab, View.TRANSLATION_Z, z).setDuration(100L));
		set.setInterpolator(MOTION_INTERPOLATOR);
		return set;
	}

	@Override
	public final float getElevation() {
		return this.fab.getElevation();
	}

	@Override
	public final void onRemoved() {
	}

	@Override
	public final void getPadding(final Rect rect) {
		if (((FloatingActionButton) this.delegate.view).o) {
			super.getPadding(rect);
		} else if (this.paddingEnabled && this.fab.getSizeDimension() < this.minSize) {
			// The missing size is split evenly between the sides using integer division. For
			// example, minSize 48 and size 40 give 4 px per side, and size 41 gives 3 px.
			final int n = (this.minSize - this.fab.getSizeDimension()) / 2;
			rect.set(n, n, n, n);
		} else {
			rect.set(0, 0, 0, 0);
		}
	}

	@Override
	public final void setBackgroundTint(final ColorStateList supportBackgroundTintList, final PorterDuff.Mode supportBackgroundTintMode, final ColorStateList rippleColor, final int stroke) {
		// A new shape drawable is made on every call. The tint mode is applied only when one is
		// given.
		this.shadowDrawable = this.createShadowDrawable();
		this.shadowDrawable.setTintList(supportBackgroundTintList);
		if (supportBackgroundTintMode != null) {
			this.shadowDrawable.setTintMode(supportBackgroundTintMode);
		}

		this.shadowDrawable.init(this.fab.getContext());
		Drawable backgroundDrawable = this.shadowDrawable;
		if (stroke > 0) {
			final Context context = this.fab.getContext();
			final RippleBorderDrawable border = new RippleBorderDrawable(Objects.requireNonNull(this.shapeAppearance));
			final Object colorLock = ColorResourceRefs.lock;
			final int outerTopColor = ColorResolver.getColor(context, 2131099760);
			final int innerTopColor = ColorResolver.getColor(context, 2131099759);
			final int outerBottomColor = ColorResolver.getColor(context, 2131099757);
			final int innerBottomColor = ColorResolver.getColor(context, 2131099758);
			border.outerTopColor = outerTopColor;
			border.innerTopColor = innerTopColor;
			border.outerBottomColor = outerBottomColor;
			border.innerBottomColor = innerBottomColor;
			final float width = stroke;
			// The stroke is painted at 1.3333 times the border width, so stroke 3 gives 4.0.
			// Nothing is redrawn when the width is unchanged.
			if (border.borderWidth != width) {
				border.borderWidth = width;
				border.paint.setStrokeWidth(width * 1.3333F);
				border.shaderDirty = true;
				border.invalidateSelf();
			}
			if (supportBackgroundTintList != null) {
				// The tint color is resolved for the border's current state. If the list has no
				// match, the previous tintColor is kept.
				border.tintColor = supportBackgroundTintList.getColorForState(border.getState(), border.tintColor);
			}
			border.tint = supportBackgroundTintList;
			border.shaderDirty = true;
			border.invalidateSelf();
			this.borderDrawable = border;
			final RippleBorderDrawable borderDrawable = this.borderDrawable;
			final PathState shadowDrawable = this.shadowDrawable;
			Objects.requireNonNull(borderDrawable);
			Objects.requireNonNull(shadowDrawable);
			// LayerDrawable draws its first layer at the bottom, so the border sits under the
			// shape drawable.
			backgroundDrawable = new LayerDrawable(new Drawable[]{borderDrawable, shadowDrawable});
		} else {
			// Cleared so a border from an earlier call with a stroke does not stay.
			this.borderDrawable = null;
		}

		// The ripple has no mask and wraps whichever background was chosen above. It also becomes
		// the background drawable.
		this.rippleDrawable = new RippleDrawable(RippleColors.resolve(rippleColor), backgroundDrawable, null);
		this.backgroundDrawable = rippleDrawable;
	}

	@Override
	public final void setRippleColor(final ColorStateList rippleColor) {
		// Updates the color on the existing ripple. Without one, the base class handles it.
		if (this.rippleDrawable instanceof RippleDrawable) {
			((RippleDrawable) this.rippleDrawable).setColor(RippleColors.resolve(rippleColor));
		} else {
			super.setRippleColor(rippleColor);
		}

	}

	@Override
	public final boolean requiresPadding() {
		// Uses the same conditions as the first two branches of getPadding.
		return ((FloatingActionButton) delegate.view).o || (paddingEnabled && fab.getSizeDimension() < minSize);
	}

	public final PathState createShadowDrawable() {
		// Throws if shapeAppearance is null.
		return new ScheduledAction(Objects.requireNonNull(this.shapeAppearance));
	}
}
