package app.gesture;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteClosable;
import android.graphics.PointF;
import android.view.View;
import android.widget.OverScroller;

import app.messagedb.MessageDatabase;
import app.messagedb.MessageDatabase2;

import ui.geometry.FloatAnimator;
import ui.geometry.MatrixTransform;

import ui.motion.DbOperation;
import ui.animation.ZoomAnimTask;

/**
 * One operation type for several jobs, chosen by kind: database tasks run through execute, and
 * animation steps run through step.
 */
public final class DbTaskFactory extends DbOperation {

	public final Object target;
	public final int kind;

	/**
	 * Used for animation stepping: kind 0 steps a controller, and any other kind steps a zoom
	 * animation task.
	 */
	public DbTaskFactory(Object target, View view, int kind2) {
		super(view);
		kind = kind2;
		this.target = target;
	}

	
	/**
	 * Kinds 1 to 5 name their database job; kind 0 is labelled getDebugInfo and builds the row
	 * count summary.
	 */
	public DbTaskFactory(MessageDatabase2 db, int kind) {
		super(kind == 1 ? "open" : kind == 2 ? "close" : kind == 3 ? "reopen" : kind == 4 ? "queryNumEntries" : kind == 5 ? "vacuum" : "getDebugInfo");
		this.kind = kind; 
		target = db;
	}

	/**
	 * Always kind 6, which execute handles in its default branch.
	 */
	public DbTaskFactory(MessageDatabase db) {
		super("reset");
		kind = 6;
		target = db;
	}

	@Override
	public final void execute() {
		// Each branch stores its result under this task's monitor and then wakes any waiting
		// thread.
		switch(kind) {
		case 0:
			long l0 = DatabaseUtils.queryNumEntries(((MessageDatabase2) target).db, "metadata");
			long l1 = DatabaseUtils.queryNumEntries(((MessageDatabase2) target).db, "messages");
			long l2 = DatabaseUtils.queryNumEntries(((MessageDatabase2) target).db, "mesgrxers");
			String s = "Message Database (Std):\nMetadata Count: ".concat(String.valueOf(l0)) + "\nMessage Count: " + String.valueOf(l1) + "\nParticipants Count: " + String.valueOf(l2);

			synchronized(this) {
				result = s;
				notifyAll();
			}

			break;
		case 1:
		    ((MessageDatabase2) target).db = ((MessageDatabase2) target).helper.getWritableDatabase();
		    ((MessageDatabase2) target).db.setLockingEnabled(false);
			
			synchronized(this) {
				result = true;
				notifyAll();
			}
			
			break;
		case 2:
			SQLiteClosable c1 = ((MessageDatabase2) target).db;
			if(c1 != null) c1.close();
			
			synchronized(this) {
				result = true;
				notifyAll();
			}

			break;
		// Reopening closes any existing handle first; a null handle is skipped.
		case 3:
			SQLiteClosable c2 = ((MessageDatabase2) target).db;
			if(c2 != null) c2.close();
			((MessageDatabase2) target).db = ((MessageDatabase2) target).helper.getWritableDatabase();
			((MessageDatabase2) target).db.setLockingEnabled(false);
			
			synchronized(this) {
				this.result = true;
				notifyAll();
			}
			
			break;
		case 4:
			long l4 = DatabaseUtils.queryNumEntries(((MessageDatabase2) target).db, "metadata");
			
			synchronized(this) {
				result = l4;
				notifyAll();
			}

			break;
		case 5:
			((MessageDatabase2) target).db.execSQL("VACUUM");
			
			synchronized(this) {
				result = true;
				notifyAll();
			}
			
			break;
		// All four tables are emptied before the vacuum, so the vacuum can reclaim their space.
		default:
			((MessageDatabase) target).db.delete("context", null, null);
			((MessageDatabase) target).db.delete("metadata", null, null);
			((MessageDatabase) target).db.delete("messages", null, null);
			((MessageDatabase) target).db.delete("mesgrxers", null, null);
			((MessageDatabase) target).db.vacuum();
			synchronized(this) {
				result = true;
				notifyAll();
			}
			break;
		}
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
