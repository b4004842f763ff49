package picker

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.milalia.eptt.android.fragment.ImagePickerFragment

/**
 * When the picker's sheet shows, the fragment gets the sheet's behaviour, with the sheet callback
 * that fades the scrim and reports the hidden sheet, and the dialog's outside area as its scrim.
 */
class ImagePickerShowListener(
    private val bottomSheetDialog: BottomSheetDialog,
    private val fragment: ImagePickerFragment,
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        fragment.scrimView = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.touch_outside)
        val sheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        behavior.addBottomSheetCallback(fragment.bottomSheetCallback.value)
        fragment.bottomSheetBehavior = behavior
    }
}
