package widget2;

import layout.LayoutContract;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base for constraint layouts that also satisfy LayoutContract.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {

	public static final int defaultMode = 0;

	/**
	 * Passes null context and attributes to ConstraintLayout.
	 */
	protected BaseConstraintLayout() { super( null, null ); }
}
