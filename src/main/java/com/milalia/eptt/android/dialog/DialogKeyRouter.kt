package com.milalia.eptt.android.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.milalia.eptt.android.dpad.DpadPttActivity

/**
 * The key listener of a dialog fragment. While a dialog shows, its window takes the key events
 * the D-pad activity would dispatch, so each is handed to the activity's key hook first
 * (onKeyEventReceived, as the activity's dispatchKeyEvent does); the dialog still handles the key.
 */
internal class DialogKeyRouter(private val fragment: DialogFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            (fragment.activity as? DpadPttActivity)?.onKeyEventReceived(keyCode, event)
        }
        return false
    }
}
