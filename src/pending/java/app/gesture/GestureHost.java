/*
 * Receives gesture-detector callbacks and applies them to a shared GestureController, whose
 * settings, transform, pinch, fling and scroller state it reads and changes. Down and scroll go
 * straight to the controller. Taps become clicks, long presses become long clicks, and a double
 * tap toggles the zoom. A fling starts the scroller and posts the fling animation. Scaling works
 * in order: onScaleBegin sets scaling and pinch.active, onScale scales the matrix and may run a
 * pinch-out exit zoom, and onScaleEnd resets pinch state. The double-tap, fling and scale-begin
 * paths require the controller to be a MapPin.
 */
package app.gesture;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.voice.LogHelper;

import com.alexvasilkov.gestures.Settings;

import ui.geometry.GravityLayout;
import ui.geometry.MatrixTransform;

import ui.motion.PinchState;
import ui.motion.FlingState;
import ui.motion.ZoomBounds;
import taskqueue.DbOperation;
public final class GestureHost implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
	
	
	public final GestureController controller;
	
	public GestureHost(GestureController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		// Zoom is handled in onDoubleTapEvent instead, on the lift of the second tap.
		return false;
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent e) {
		MapPin m = (MapPin) controller;
		m.getClass();
		TransformState transform;

		GravityParams settings = m.settings;
		if(settings.isEnabled()) {
			// Acts only on ACTION_UP and never during a scale, so a double tap that turns into a
			// pinch does not also zoom.
			if(settings.doubleTapZoom && e.getActionMasked() == MotionEvent.ACTION_UP && !m.scaling) {
				float x = e.getX();
				float y = e.getY();

				ZoomBounds bounds = m.buttonManager.zoomBounds;
				transform = m.transform;
				bounds.calculate(transform);
				
				float fitZoom = m.buttonManager.bounds.fitZoom;
				
				// a fit zoom that is not positive (or NaN) falls back to the minimum zoom
				if(!(fitZoom > 0)) fitZoom = bounds.minZoom;

				// The toggle point lies halfway between max and fit zoom. Example: max 4 and fit 1
				// give 2.5, so zoom 1.2 goes to 4 and zoom 3 goes back to 1.
				float middlePoint = (bounds.maxZoom + fitZoom) * 0.5f;

				float newZoomTo = transform.zoom < middlePoint ? bounds.maxZoom : fitZoom;

				TransformState newTransform = new TransformState();
				newTransform.set(transform);
				// The zoom is set about the tap position on a copy, so the live transform is left
				// as it is until applyTransform takes the new one.
				newTransform.setZoom(newZoomTo, x, y);


				m.applyTransform(newTransform, true);
				return true;
			}
		}
		
		return false;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		controller.onDown(e);
		return false;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		MapPin c = (MapPin) controller;
		
		c.getClass();
		GravityParams settings = c.settings;
		
		// A fling needs the global enable and the fling switch; the next check also needs panning
		// and a controller that is not busy.
		if(!settings.isEnabled() || !settings.flingEnabled) return false;
		
		settings = c.settings;
		if(settings.isEnabled() && settings.panEnabled && !c.isBusy()) {
			// While the pinch is locked the fling is still consumed (true is returned) but nothing
			// is started.
			if(!c.pinch.isLocked()) {
				c.stopAnimation();
				
				FlingState fling = c.fling;
				
				TransformState transform = c.transform;
				
				fling.start(transform);

				// The start point is mapped through the inverse of the fling rotation about its
				// pivot before it is added to the fling bounds.
				float[] tmpPoints = FlingState.tmpPoints;
				
				tmpPoints[0] = transform.x;
				tmpPoints[1] = transform.y;

				float rotation = fling.rotation;
				
				if(rotation != 0.0f) {
					Matrix matrix = FlingState.tmpMatrix;
					
					matrix.setRotate(-rotation, fling.pivotX, fling.pivotY);
					matrix.mapPoints(tmpPoints);
				}

				fling.bounds.union(tmpPoints[0], tmpPoints[1]);
				// The scroller gets 90% of the detector velocity, converted by toFlingVelocity,
				// with no limits on either axis.
				c.scroller.fling(Math.round(transform.x), Math.round(transform.y),
						c.toFlingVelocity(velocityX * 0.9f),
						c.toFlingVelocity(velocityY * 0.9f),
						Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);

				// Any pending post of flingAnim is removed before it is reposted 10 ms later, so
				// at most one post of it waits on the view.
				DbOperation op = c.flingAnim;
				View view = (View) op.view;
				view.removeCallbacks(op);
				view.postOnAnimationDelayed(op, 10L);

				c.scheduleUpdate();
				
			}
			
			return true;
		}
		
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		GestureController ctrl =  controller;
		if(ctrl.settings.isLongPressEnabled()) ctrl.view.performLongClick();

	}

	@Override
	public final boolean onScale(ScaleGestureDetector detector) {
		GestureController ctrl = controller; 
		if(ctrl.settings.isEnabled() && ctrl.settings.scaleEnabled && !ctrl.isBusy()) {
			float factor = detector.getScaleFactor();
			// A NaN scale or focus from the detector is rejected before it can reach the matrix.
			if(Float.isNaN(factor) || Float.isNaN(detector.getFocusX()) || Float.isNaN(detector.getFocusY())) return false;
			
			PinchState pinch = ctrl.pinch;
			
			GestureController controller2 = pinch.controller;
			
			GravityParams settings = controller2.settings;
			
			Settings.ExitType exitType;
			
			if(settings.isEnabled()) {
				exitType = settings.exitType;
			} else {
				exitType = Settings.ExitType.NONE;
			}
			
			// exceeded rules out the exit zoom for this gesture. It is set when exit is off or
			// limited to another type, when the pinch is blocked, or when zoom is above the bounds
			// threshold; only onScaleEnd clears it.
			if(exitType == Settings.ExitType.ALL || exitType == Settings.ExitType.ZOOM)  {
				if(!pinch.blocked) {
					GestureController owner = pinch.controller;
					TransformState tstate = owner.transform;
					ZoomBounds bounds = owner.buttonManager.zoomBounds;
					
					bounds.calculate(tstate);
					
					if(TransformState.compareFloats(tstate.zoom, bounds.threshold) > 0) {
						pinch.exceeded = true;
					}
				} else {
					pinch.exceeded = true;
				}
			} else {
				pinch.exceeded = true;
			}
			
			TransformState transform2 = controller2.transform;
			
			// pinching the content below 75% of its size starts the exit zoom
			if(!pinch.exceeded && !pinch.isLocked() && pinch.isEnabled() && factor < 1.0f && (pinch.scaleAccum *= factor) < 0.75f) {
				pinch.zooming = true;
				pinch.startZoom = transform2.zoom;
				controller2.settings.pendingAnims++;
				if(controller2 instanceof MapPin) {
					MapPin pin = (MapPin) controller2;
				}
			}
			
			if(pinch.zooming) {
				// Zoom relative to where the exit began, clamped to 0.01 to 1. Example: start 2,
				// current 1.5 and factor 0.8 give 0.6.
				pinch.zoom = (transform2.zoom * factor) / pinch.startZoom;
				Matrix tmpMatrix = MatrixTransform.tmpMatrix;
				float _zoom = Math.min(pinch.zoom, 1.0f);
				pinch.zoom = Math.max(0.01f, _zoom);

				Point point = PinchState.tmpPoint;

				// During the exit the scale is centred on the gravity point from settings, not on
				// the finger focus.
				GravityLayout.gravityToPoint(controller2.settings, point);
				
				// Returning to full relative size restores the starting zoom exactly; the finish
				// call below then ends the exit zoom.
				if(pinch.zoom == 1.0f) {
					transform2.setZoom(pinch.startZoom, point.x, point.y);
				} else {
					float safeFactor = LogHelper.scaleOffset(factor, 1.0f, 0.75f, 1.0f);

					TransformState.checkFloat(safeFactor);
					Matrix matrix = transform2.matrix;
					TransformState.checkFloat(point.x);
					TransformState.checkFloat(point.y);
					
					matrix.postScale(safeFactor, safeFactor, point.x, point.y);
					transform2.applyToMatrix(true, false);
				}

				pinch.update();
				
				if(pinch.zoom == 1.0f) {
					pinch.finish();
					return true;
				}
			}

			// Ordinary scaling about the finger focus still runs during an exit zoom that has not
			// finished, provided the pinch is not locked.
			if(!pinch.isLocked()) {
				ctrl.focusX = detector.getFocusX();
				float focusY = detector.getFocusY();
				ctrl.focusY = focusY;
				float focusX = ctrl.focusX;

				TransformState transform = ctrl.transform;
				TransformState.checkFloat(factor);
				Matrix matrix = transform.matrix;
				TransformState.checkFloat(focusX);
				TransformState.checkFloat(focusY);
				matrix.postScale(factor, factor, focusX, focusY);
				transform.applyToMatrix(true, false);
				ctrl.scaled = true;
			}
			return true;
	
		}
		
		return false;
	}

	@Override
	public final boolean onScaleBegin(ScaleGestureDetector detector) {
		MapPin c = (MapPin) controller;
		
		c.getClass();
		GravityParams settings = c.settings;
		
		// scaling gates onDoubleTapEvent and onScaleEnd. Returning false tells the detector not to
		// continue with this scale gesture.
		c.scaling = settings.isEnabled() && settings.scaleEnabled;
		if(c.scaling) {
			PinchState pinch = c.pinch;
			pinch.active = true;
		}
		
		return c.scaling;
		
	}

	@Override
	public final void onScaleEnd(ScaleGestureDetector detector) {
		GestureController ctrl = controller;
		// Pinch state is reset only for a gesture that began scaling; an exit zoom still running
		// is finished here, and scaleEnded is set in every case.
		if(ctrl.scaling) {
			ctrl.pinch.active = false;
			ctrl.pinch.exceeded = false;
			if(ctrl.pinch.zooming) ctrl.pinch.finish();
		}

		ctrl.scaling = false;
		ctrl.scaleEnded = true;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return controller.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public final void onShowPress(MotionEvent e) {
		
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		// Clicks depend on the double-tap setting. With double-tap zoom on, the click waits for
		// confirmation so that a second tap can still become a zoom; otherwise it fires on tap up.
		GestureController gc = controller;
		
		if(gc.settings.isEnabled() && gc.settings.doubleTapZoom) gc.view.performClick();
		return false;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		GestureController gc = controller;
		if(!gc.settings.isEnabled() || !gc.settings.doubleTapZoom) gc.view.performClick();
		return false;
		
	}
}
