package app.gesture;

import android.graphics.PointF;
import android.view.View;
import android.widget.OverScroller;

import ui.geometry.FloatAnimator;
import ui.geometry.MatrixTransform;

import ui.motion.DbOperation;
import ui.animation.ZoomAnimTask;

/**
 * The rest of DbTaskFactory: the gesture-views library's animation steps (its GestureController,
 * TransformState and ZoomAnimTask), which the served library provides.
 */
public final class DbTaskFactory extends DbOperation {

	/**
	 * Used for animation stepping: kind 0 steps a controller, and any other kind steps a zoom
	 * animation task.
	 */
	public DbTaskFactory(Object target, View view, int kind2) {
		super(view);
		kind = kind2;
		this.target = target;
	}

	// kind 0 steps a controller's fling and zoom animation, any other kind a zoom animation task
	@Override
	public final boolean step() {
		boolean acted = true;
		switch(kind) {
		case 0:
			boolean updated = false;
			
			GestureController controller = (GestureController) target;
			
			if(!controller.scroller.isFinished()) {
			
    			// The scroller's change since the last step is added to the current transform
    			// position.
    			OverScroller scroller = controller.scroller;
    			int oldX = scroller.getCurrX();
				int oldY = scroller.getCurrY();
				boolean computed = scroller.computeScrollOffset();
				TransformState prevTransform = controller.transform;
				
				if(computed) {
    				int newX = scroller.getCurrX();
    				int newY = scroller.getCurrY();
    				int dx = newX - oldX;
    				int dy = newY - oldY;
    				float prevX = prevTransform.x;
    				float prevY = prevTransform.y;
    				float trimmedX = prevX + dx;
    				float trimmedY = prevY + dy;
    				
    				// Positions are clamped to the fling bounds only when no zoom animations are
    				// pending.
    				if(controller.settings.pendingAnims <= 0) {
    					PointF trimmed = GestureController.TMP_POINT;
    					controller.fling.clamp(trimmedX, trimmedY, 0, 0, trimmed);
    					trimmedX = trimmed.x;
    					trimmedY = trimmed.y;
    					
    				} 

    				prevTransform.translate(trimmedX, trimmedY);
    				
    				// the fling stops once the clamped position no longer moves
    				if(TransformState.equalsFloat(prevX, trimmedX) && TransformState.equalsFloat(prevY, trimmedY)) {
    					controller.stopAnimation();
    				}

    				updated = true;
				}
				
				// When the scroller finishes, the final transform is applied and an update is
				// scheduled.
				if(scroller.isFinished()) {
					controller.applyTransform(prevTransform, true);
					controller.scheduleUpdate();
				}
			}
		  
		    // A zoom animation runs alongside the fling; when it ends, the focus and start points
		    // reset to NaN.
		    if(controller.isBusy()) {
		    	FloatAnimator animator = controller.animator;
		    	animator.update();
		    	
		    	float currentValue = animator.currentValue;
		    	GestureController gc = controller;
		    	
		    	MatrixTransform.interpolateTransform(gc.transform, gc.startState, gc.focusX, gc.focusY, gc.endState, gc.animStartX, gc.animStartY, currentValue);
		    	
		    	if(!controller.isBusy()) {
    				controller.zoomAnimating = false;
    			
    				controller.focusX = Float.NaN;
    				controller.focusY = Float.NaN;
    			
    				controller.animStartX = Float.NaN;
    				controller.animStartY = Float.NaN;
    			
    				controller.scheduleUpdate();
		    	}
		    } else acted = updated;
		  
			
		    // Controllers are notified only on steps that changed something.
		    if(acted) controller.onUpdateFinished();
			return acted;

		default:
			
			ZoomAnimTask anim = (ZoomAnimTask) target;
			if(!anim.animator.finished) {
				
				FloatAnimator f = anim.animator;
				f.update();
				anim.value = f.currentValue;
				// The pending counters are released only once, on the step where the animator
				// finishes.
				if(f.finished && anim.pending) {
					anim.pending = false;
					
					GestureController gc = anim.controller;
					gc.settings.pendingAnims--;
					gc.settings.pendingTouches--;
					
					if(gc instanceof MapPin) {
						MapPin c = (MapPin) anim.controller;
					}
					
					gc.applyTransform(gc.transform, true);
					
				}
				
				return true;
				
			}
			
			// Returns false once the animator has finished.
			return false;
			
		}
			
	}
}
