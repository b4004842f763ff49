/*
 * Applies each frame of a ValueAnimator to the target chosen by kind. For kind 0 the target is a
 * DrawerLayout whose scrim color is rebuilt from the same base color with an alpha from
 * AnimationMath.lerp of ScrimColors.scrimAlpha, the animated fraction and 0. Any other kind
 * expects an AudioSink target and sets its view's alpha to the animated value.
 */
package app.ui.drawer;

import app.accessibility.AudioSink;
import app.accessibility.PopupStateHandler;
import app.animation.AnimationMath;
import app.graphics.ColorHelper;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // 0: fades the drawer scrim, otherwise fades the popup's view
    public final int kind;
    public final Object target;

    public DrawerAnimationListener(int i10, Object obj) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                float animatedFraction = valueAnimator.getAnimatedFraction();
                drawerLayout.setScrimColor(ColorHelper.withAlpha(-1728053248, AnimationMath.lerp(ScrimColors.scrimAlpha, animatedFraction, 0)));
                return;
            default:
                PopupStateHandler popupStateHandler = (AudioSink) this.target;
                // getClass forces a NullPointerException here if the target is null.
                popupStateHandler.getClass();
                // The animator must produce Float values, or this cast throws ClassCastException.
                float f2 = (Float) valueAnimator.getAnimatedValue();
                popupStateHandler.view.setAlpha(f2);
                return;
        }
    }
}
