/*
 * Supplies edge-dependent geometry and gesture tests for a side sheet, mirroring each check for
 * the two edges. The values come from the SideSheetBehavior, and computeSlideOffset and
 * shouldSettleHidden build on getSheetWidth and getHiddenOffset.
 */
package app.settings;

import sheet.SheetDelegate;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

// An edge value of 0 selects the left-edge sheet, any other value the right-edge sheet.
public final class EdgeSideSheetCallback extends SheetDelegate {

	@Override public boolean isDraggingOut( float x_velocity ) {

		if ( edge == 0 ) {
			// A positive x velocity counts on edge 0 and a negative one elsewhere; zero is false
			// for both.
			return ( x_velocity > 0.0F );
		}

		return x_velocity < 0.0F;
	}
	@Override public boolean shouldSettleHidden( View child ) {
		if ( edge == 0 ) {
			// The halfway point uses integer division: with width 200 and hidden offset -100, the
			// sheet settles hidden once its right edge is below 150.
			return child.getRight() < ( getSheetWidth() - getHiddenOffset() ) / 2;
		}

		return child.getLeft() > ( getSheetWidth() + getHiddenOffset() )
			/ 2;
	}



	public final int edge;
	public final SideSheetBehavior sideSheet;


	public EdgeSideSheetCallback( SideSheetBehavior sheet, int edgeGravity ) {
		edge = edgeGravity;
		sideSheet = sheet;
	}


	@Override
	public int getSheetWidth() {
	if ( edge == 0 ) {
			return Math.max( 0, sideSheet.r + sideSheet.s );
		}

		return Math.max( 0, getHiddenOffset() - sideSheet.p - sideSheet.s );
	} // getSheetWidth

	@Override public int getHiddenOffset() {
	if ( edge == 0 ) {
			return -sideSheet.p - sideSheet.s;
		}

		return sideSheet.q;

	} // getHiddenOffset



	/**
	 * Both edges run the same test: vx -600 with vy 200 passes, while vx 600 with vy 700 fails
	 * because vertical motion dominates.
	 */
	@Override public boolean isFastHorizontalFling( float x_velocity, float y_velocity ) {
		if ( edge == 0 ) {

			if ( Math.abs( x_velocity ) > Math.abs( y_velocity ) * 1 ) {

				if ( Math.abs( x_velocity ) > 500 ) {
					return true;
				}
			}
			return false;
		}

		if ( Math.abs( x_velocity ) > Math.abs( y_velocity ) * 1 ) {

			if ( Math.abs( x_velocity ) > 500 ) {
				return true;
			}
		}
		return false;
	} // isFastHorizontalFling


	@Override public boolean isPastThreshold( View child, float x_velocity ) {
	if ( edge == 0 ) {

			float projectedLeft = child.getLeft() + sideSheet.o * x_velocity;
			return Math.abs( projectedLeft ) > 1 * 0.5F;
		}
		float projectedRight = child.getRight() + sideSheet.o * x_velocity;
		return Math.abs( projectedRight ) > 1 * 0.5F;

	} // isPastThreshold


	@Override public float computeSlideOffset( int left ) {
	if ( edge == 0 ) {
			float hiddenOffset = getHiddenOffset();
			// hiddenOffset is a float, so the division is fractional: hidden offset -100, width
			// 200 and left 50 give 150 / 300 = 0.5.
			return ( left - hiddenOffset ) / ( getSheetWidth() - hiddenOffset );
		}

		float hiddenOffset = getHiddenOffset();
		return ( hiddenOffset - left ) / ( hiddenOffset - getSheetWidth() );
	} // computeSlideOffset

} // EdgeSideSheetCallback
