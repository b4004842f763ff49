/*
 * Holds two CropImageView instances as a view binding whose root view is the first one.
 */
package cropping;

import android.view.View;

import binding.RootViewBinding;

import com.canhub.cropper.CropImageView;

public final class CropViewPair implements RootViewBinding {
	public final CropImageView firstView;
	public final CropImageView secondView;

 public CropViewPair( CropImageView first, CropImageView second ) {
		firstView = first;
		secondView = second;
		return;
	}

	@Override public View getView() {
		return firstView;
	} // getView
} // CropViewPair
