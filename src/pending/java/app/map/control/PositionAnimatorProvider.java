/*
 * One getter that returns a PositionAnimator; each implementer decides where it comes from.
 */
package app.map.control;

import animation.PositionAnimator;

public interface PositionAnimatorProvider {
    PositionAnimator getPositionAnimator();
}
