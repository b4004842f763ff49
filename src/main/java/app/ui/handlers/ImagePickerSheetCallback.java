/*
 * Bottom-sheet callback for ImagePickerFragment that fades the fragment's scrim while the sheet
 * slides and notifies the fragment once the sheet is hidden.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.milalia.eptt.android.fragment.ImagePickerFragment;

public final class ImagePickerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ImagePickerFragment fragment;

    public ImagePickerSheetCallback(ImagePickerFragment imagePickerFragment) {
        this.fragment = imagePickerFragment;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View bottomSheet, float slideOffset) {
        View view;
        view = this.fragment.scrimView;
        if (view != null) {
            // Negative offsets run from -1 (hidden) to 0 (collapsed), so alpha becomes offset + 1;
            // for example, -0.25 gives 0.75. Any offset at or above 0 keeps full opacity.
            view.setAlpha(slideOffset < 0.0f ? slideOffset + 1.0f : 1.0f);
        }
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View bottomSheet, int newState) {
        // 5 is the hidden state of the sheet
        if (newState == 5) {
            this.fragment.onBottomSheetDismissed();
        }
    }
}
