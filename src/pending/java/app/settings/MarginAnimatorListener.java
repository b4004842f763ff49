/*
 * On each animation frame, this sets the content view's left or right margin, chosen by the
 * sheet's edge, to AnimationMath.lerp of endMargin, the animated fraction and 0.
 */
package app.settings;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import animation.AnimationMath;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	public final SideSheetBehavior sideSheet;
	public final ViewGroup.MarginLayoutParams layoutParams;
	public final int endMargin;
	public final View contentView;


	public MarginAnimatorListener( SideSheetBehavior sheet, ViewGroup.MarginLayoutParams params, int margin, View view ) {
		sideSheet = sheet; layoutParams = params; endMargin = margin; contentView = view;
		return;
	}

	@Override public void onAnimationUpdate( ValueAnimator animation ) {
		int currentMargin = AnimationMath.lerp( endMargin, animation.getAnimatedFraction(), 0 );
		if ( sideSheet.a.edge == 0 ) {

			layoutParams.leftMargin = currentMargin;
		} else {

			layoutParams.rightMargin = currentMargin;
		}

		// Changing the layout params does not move the view by itself; requestLayout applies the
		// new margin.
		contentView.requestLayout();
	} // AnimatorUpdateListener

} // MarginAnimatorListener
