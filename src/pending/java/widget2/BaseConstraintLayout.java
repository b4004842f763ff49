/*
 * Abstract ConstraintLayout that also implements LayoutContract; subclasses pass their context and
 * XML attributes through the protected constructor.
 */
package widget2;

import layout.LayoutContract;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {

	public static final int defaultMode = 0;

	/**
	 * Passes the subclass's context and attributes to ConstraintLayout.
	 */
	protected BaseConstraintLayout(Context context, AttributeSet attrs) { super( context, attrs ); }
}
