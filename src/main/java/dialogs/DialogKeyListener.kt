package dialogs

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.milalia.eptt.android.dpad.messaging.DpadImagePickerFragment

/**
 * A D-pad dialog's key listener: the dialog's key presses go to the D-pad device, as the
 * activity's do. Kind 2 (the only one used) is the image picker's dialog ([target] is the
 * DpadImagePickerFragment).
 */
class DialogKeyListener(private val kind: Int, private val target: Any) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        val fragment = target as DpadImagePickerFragment
        return fragment.dpadDevice.dispatchKeyEvent(event, fragment.dialog?.currentFocus, fragment.lifecycleScope)
    }
}
